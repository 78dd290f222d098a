/*
 * Delivers the raw sensitive-words response string, unparsed, to the callback's listener on the
 * main thread; it is skipped when there is no listener.
 */
package com.zeus.core.impl;

class SensitiveWordsSuccessRunnable implements Runnable {
    final SensitiveWordsRequestCallback callback;
    final String result;

    SensitiveWordsSuccessRunnable(SensitiveWordsRequestCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onSuccess(result);
        }
    }
}

/*
 * Delivers a sensitive-words request failure to the callback's listener with code 15001 and the
 * request's message, running on the main thread.
 */
package com.zeus.core.impl;

class SensitiveWordsFailRunnable implements Runnable {
    final SensitiveWordsRequestCallback callback;
    final String message;

    SensitiveWordsFailRunnable(SensitiveWordsRequestCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            callback.listener.onFailed(15001, message);
        }
    }
}

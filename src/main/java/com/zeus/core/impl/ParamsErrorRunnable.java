/*
 * Runnable that reports a parameter error to a sensitive-words check listener as failure code
 * 15001 with a fixed message; a null listener turns it into a no-op.
 */
package com.zeus.core.impl;

import com.zeus.core.api.base.OnSensitiveWordsCheckListener;

class ParamsErrorRunnable implements Runnable {
    final ZeusPlatformImpl platform;
    final OnSensitiveWordsCheckListener listener;

    ParamsErrorRunnable(ZeusPlatformImpl platform, OnSensitiveWordsCheckListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(15001, "params error");
        }
    }
}

/*
 * Runnable that fails a sensitive-words check with code 15001 and a fixed message about special
 * characters, doing nothing when the listener is null.
 */
package com.zeus.core.impl;

import com.zeus.core.api.base.OnSensitiveWordsCheckListener;

class SpecialCharsFailRunnable implements Runnable {
    final ZeusPlatformImpl platform;
    final OnSensitiveWordsCheckListener listener;

    SpecialCharsFailRunnable(ZeusPlatformImpl platform, OnSensitiveWordsCheckListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(15001, "包含特殊文字");
        }
    }
}

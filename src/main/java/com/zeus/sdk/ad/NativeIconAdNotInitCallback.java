/*
 * Packs a native icon ad listener into a Runnable, so whoever refuses the load decides when, and
 * on which thread, the game is told of the failure.
 */
package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the game's native icon ad listener that the load was refused: zeus ads sdk no init.
 */
class NativeIconAdNotInitCallback implements Runnable {
    final AresAdSdk sdk;
    final INativeIconAdListener listener;

    NativeIconAdNotInitCallback(AresAdSdk sdk, INativeIconAdListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null listener makes run do nothing, so callers need no check.
        if (listener != null) {
            listener.onAdFailed("zeus ads sdk no init.");
        }
    }
}

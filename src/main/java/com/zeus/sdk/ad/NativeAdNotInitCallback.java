/*
 * Packs a native ad listener into a Runnable, so whoever refuses the load chooses when, and on
 * which thread, the game hears the failure.
 */
package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.INativeAdListener;

/**
 * Tells the game's native ad listener that the load was refused: zeus ads sdk no init.
 */
class NativeAdNotInitCallback implements Runnable {
    final AresAdSdk sdk;
    final INativeAdListener listener;

    NativeAdNotInitCallback(AresAdSdk sdk, INativeAdListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null listener turns run into nothing, so callers need no check.
        if (listener != null) {
            listener.onAdFailed("zeus ads sdk no init.");
        }
    }
}

/*
 * Packs a native icon ad listener into a Runnable, so the caller that refuses the load decides
 * when, and on which thread, the failure is delivered.
 */
package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.INativeIconAdListener;

/**
 * Tells the game's native icon ad listener that the load was refused: activity is null.
 */
class LegacyNativeIconAdNullActivityCallback implements Runnable {
    final AresAdSdk sdk;
    final INativeIconAdListener listener;

    LegacyNativeIconAdNullActivityCallback(AresAdSdk sdk, INativeIconAdListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        // With a null listener run does nothing, so callers need not check.
        if (listener != null) {
            listener.onAdFailed("activity is null.");
        }
    }
}

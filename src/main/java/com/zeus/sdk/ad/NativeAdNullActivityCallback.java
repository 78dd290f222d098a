/*
 * Packs a native ad listener into a Runnable, so the caller that refuses the load picks when, and
 * on which thread, the failure is reported.
 */
package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.INativeAdListener;

/**
 * Tells the game's native ad listener that the load was refused: activity is null.
 */
class NativeAdNullActivityCallback implements Runnable {
    final AresAdSdk sdk;
    final INativeAdListener listener;

    NativeAdNullActivityCallback(AresAdSdk sdk, INativeAdListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void run() {
        // With a null listener run does nothing, so callers skip the check.
        if (listener != null) {
            listener.onAdFailed("activity is null.");
        }
    }
}

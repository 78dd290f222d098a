/*
 * Lifecycle events of one native ad, from load through close or failure.
 */
package com.zeus.sdk.ad.base;

public interface INativeAdListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}

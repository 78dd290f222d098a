/*
 * The UC ads report their own refusals with code -1 and NGA request failures with NGA's code.
 */
package com.zeus.ads.api.plugin;

/**
 * Result of loading an ad.
 */
public interface OnAdLoadListener {

    void onAdLoaded();

    void onAdError(int code, String msg);
}

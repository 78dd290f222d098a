/*
 * Interstitial ad contract: set report parameters, load (optionally as full-screen video), query
 * availability, destroy.
 */
package com.zeus.sdk.ad;

/**
 * 描述:tt ad interstitial ad base.
 */
public interface TTBaseInterstitialAd {

    void setParams(String eventType, boolean isReward);

    void loadAd();

    boolean hasInterstitialAd();

    void loadAd(boolean isFullScreenVideoAd);

    void destroyAd();
}

/*
 * Banner ad contract: pass event type and reward flag, load, destroy.
 */
package com.zeus.sdk.ad;

/**
 * 描述:tt banner base.
 */
public interface TTBaseBannerAd {

    void setParams(String eventType, boolean isReward);

    void loadAd();

    void destroyAd();
}

/*
 * Plain holder filled field by field by each ad class's event helper and passed to
 * ZeusAdsAnalytics.adEvent, where toString feeds the debug log.
 */
package com.zeus.ads.impl.analytics.api.entity;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;

/**
 * One ad event of an ad plugin ("sdk_request_ad", "show_ad", ...); msg only for failures.
 */
public class AdsEventInfo {
    public String eventName;
    public String scene;
    public AdType adType;
    public AdPlatform adPlat;
    public String adPosId;
    /**
     * On request failures it reads "code=..., msg=..." with the NGA values, and on other events it
     * is null.
     */
    public String msg;

    @Override
    public String toString() {
        return "AdsEventInfo{eventName='" + eventName + "', scene='" + scene + "', adType=" + adType
                + ", adPlat=" + adPlat + ", adPosId='" + adPosId + "', msg='" + msg + "'}";
    }
}

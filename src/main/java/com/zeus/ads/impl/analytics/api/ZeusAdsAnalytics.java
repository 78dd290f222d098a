/*
 * Logs an ad plugin's event, copies it into an AdEvent and records that through AnalyticsManager,
 * once for each call.
 */
package com.zeus.ads.impl.analytics.api;

import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.core.utils.LogUtils;

/**
 * The ad plugins' events, handed to the SDK's analytics services.
 */
public final class ZeusAdsAnalytics {

    private static final String TAG = ZeusAdsAnalytics.class.getName();

    private ZeusAdsAnalytics() {
    }

    public static void adEvent(AdsEventInfo info) {
        LogUtils.d(TAG, "[ad event] " + info);
        AdEvent event = new AdEvent();
        event.setAdEvent(info.eventName);
        event.setAdScene(info.scene);
        // Enums go out by name(), and null stays null, so an event with no type or platform is
        // still recorded, just without those fields.
        event.setAdType(info.adType == null ? null : info.adType.name());
        event.setAdPlat(info.adPlat == null ? null : info.adPlat.name());
        event.setAdPosId(info.adPosId);
        AnalyticsManager.getInstance().recordEvent(event);
    }
}

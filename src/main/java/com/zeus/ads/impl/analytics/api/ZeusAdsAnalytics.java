package com.zeus.ads.impl.analytics.api;

import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.utils.LogUtils;

/**
 * The ad plugins' events. They are written to the SDK log; no analytics service of this build
 * takes ad events yet.
 */
public final class ZeusAdsAnalytics {

    private static final String TAG = ZeusAdsAnalytics.class.getName();

    private ZeusAdsAnalytics() {
    }

    public static void adEvent(AdsEventInfo info) {
        LogUtils.d(TAG, "[ad event] " + info);
    }
}

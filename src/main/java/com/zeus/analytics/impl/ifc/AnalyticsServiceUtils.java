/*
 * Gives the services a static way to read the player's state; each call builds a new AnalyticsInfo
 * from the cache and does not run AnalyticsManager.init.
 */
package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.internal.AnalyticsManager;

/**
 * What the analytics services read of the player's state.
 */
public final class AnalyticsServiceUtils {

    private AnalyticsServiceUtils() {
    }

    public static AnalyticsInfo getAnalyticsInfo() {
        return AnalyticsManager.getInstance().getAnalyticsInfo();
    }
}

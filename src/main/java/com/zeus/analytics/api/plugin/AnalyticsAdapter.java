/*
 * Supplies an IAnalytics implementation that does nothing: every event overload, init and destroy
 * ignore their arguments. A caller can hold one in place of a real plugin without null checks and
 * simply sends no reports.
 */
package com.zeus.analytics.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.entity.AnalyticsParams;

import java.util.List;
import java.util.Map;

/**
 * Implementation of a Analytics plugin that does nothing.
 *
 */
public class AnalyticsAdapter implements IAnalytics {

    @Override
    public void destroy() {
    }

    @Override
    public void event(List<Map<String, String>> list) {
    }

    @Override
    public void event(List<Map<String, String>> list, String eventCode) {
    }

    @Override
    public void event(Map<String, String> map) {
    }

    @Override
    public void event(Map<String, String> map, String eventCode) {
    }

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        // NONE marks that no real analytics channel is behind this instance.
        return AnalyticsChannel.NONE;
    }

    @Override
    public void init(Context context, AnalyticsParams params) {
    }
}

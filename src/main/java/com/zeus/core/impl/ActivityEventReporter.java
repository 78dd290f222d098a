package com.zeus.core.impl;

import com.zeus.core.utils.LogUtils;

/**
 * Notes the game activity's events as AresSDK reports them; the last one is kept until release.
 */
public final class ActivityEventReporter {

    private static final String TAG = ActivityEventReporter.class.getName();
    private static final ActivityEventReporter INSTANCE = new ActivityEventReporter();

    private String lastEvent;

    private ActivityEventReporter() {
    }

    public static ActivityEventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String event) {
        lastEvent = event;
        LogUtils.d(TAG, "[activity event] " + event);
    }

    public void release() {
        lastEvent = null;
    }
}

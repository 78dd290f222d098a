/*
 * Singleton that only writes activity event names to the debug log. It keeps no state, so the
 * order and frequency of reports do not matter.
 */
package com.zeus.core.impl;

import com.zeus.core.utils.LogUtils;

/**
 * Notes the game activity's events as AresSDK reports them, in the SDK log.
 */
public final class ActivityEventReporter {

    private static final String TAG = ActivityEventReporter.class.getName();
    private static final ActivityEventReporter INSTANCE = new ActivityEventReporter();

    private ActivityEventReporter() {
    }

    public static ActivityEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The event text is logged as given; nothing is queued or sent anywhere.
     */
    public void report(String event) {
        LogUtils.d(TAG, "[activity event] " + event);
    }

    /** Nothing is kept between reports, so nothing is released. */
    public void release() {
    }
}

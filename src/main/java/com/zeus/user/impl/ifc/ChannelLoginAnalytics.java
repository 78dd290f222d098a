/*
 * Static and never instantiated. loginAnalytics drops empty events and passes the rest to
 * AnalyticsManager while holding the class lock, so events from several threads are recorded one
 * at a time.
 */
package com.zeus.user.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.internal.AnalyticsManager;

/**
 * The channel's login steps, handed to the analytics services.
 */
public final class ChannelLoginAnalytics {

    private ChannelLoginAnalytics() {
    }

    /**
     * Drops null events and events without a name.
     */
    public static synchronized void loginAnalytics(LoginEvent loginEvent) {
        if (loginEvent == null || loginEvent.getEvent() == null) {
            return;
        }
        AnalyticsManager.getInstance().recordEvent(loginEvent);
    }
}

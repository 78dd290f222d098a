/*
 * Turns each LoginEventInfo into a LoginEvent with the same user id and detail and a fixed event
 * name looked up in EVENTS. It then hands the event to ChannelLoginAnalytics.loginAnalytics, which
 * takes that class's lock while this class's lock is still held.
 */
package com.zeus.user.plugin;

import com.zeus.analytics.entity.LoginEventInfo;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.user.impl.ifc.ChannelLoginAnalytics;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Ares SDK's login steps, handed on as the channel's login events.
 */
public final class ChannelUserAnalytics {

    /**
     * The event name of each login step.
     */
    private static final Map<LoginEventInfo.LoginEvent, String> EVENTS = new EnumMap<>(LoginEventInfo.LoginEvent.class);

    static {
        EVENTS.put(LoginEventInfo.LoginEvent.LOGIN, "login");
        EVENTS.put(LoginEventInfo.LoginEvent.LOGIN_SUCCESS, "login_success");
        EVENTS.put(LoginEventInfo.LoginEvent.LOGIN_FAILED, "login_failed");
        EVENTS.put(LoginEventInfo.LoginEvent.LOGIN_CHANNEL_SUCCESS, "login_channel_success");
        EVENTS.put(LoginEventInfo.LoginEvent.LOGIN_CHANNEL_FAILED, "login_channel_failed");
        EVENTS.put(LoginEventInfo.LoginEvent.LOGOUT, "logout");
    }

    private ChannelUserAnalytics() {
    }

    public static synchronized void analytics(LoginEventInfo eventInfo) {
        if (eventInfo == null || eventInfo.getLoginEvent() == null) {
            return;
        }
        LoginEvent event = new LoginEvent();
        event.setUserId(eventInfo.getUserId());
        // Example: LOGIN_SUCCESS becomes "login_success". A step missing from EVENTS gets null
        // from the map and is set with a null name, which loginAnalytics drops when getEvent
        // returns it.
        event.setEvent(EVENTS.get(eventInfo.getLoginEvent()));
        event.setDetail(eventInfo.getDetail());
        ChannelLoginAnalytics.loginAnalytics(event);
    }
}

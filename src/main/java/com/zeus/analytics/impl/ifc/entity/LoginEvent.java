/*
 * Data holder for one login step, which AnalyticsManager.recordEvent hands to every service; its
 * user id also decides whether a new user is remembered.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * One login step, named by its event string.
 */
public class LoginEvent {

    /**
     * A non-empty id that differs from the cached one is saved together with the current time as
     * the user's create time; an empty or repeated id changes nothing.
     */
    private String userId;
    private String event;
    private String detail;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "LoginEvent{userId='" + userId + "', event='" + event + "', detail='" + detail + "'}";
    }
}

/*
 * Carries one login-related event: which LoginEvent stage occurred, the user id and a free-form
 * detail string, each null until it is set.
 */
package com.zeus.analytics.entity;

public class LoginEventInfo {

    /**
     * Plain constants with no attached string, so toString shows the name itself, e.g.
     * LOGIN_CHANNEL_FAILED.
     */
    public enum LoginEvent {
        LOGIN, LOGIN_FAILED, LOGIN_CHANNEL_FAILED, LOGIN_CHANNEL_SUCCESS, LOGIN_SUCCESS, LOGOUT
    }

    private String userId;
    private LoginEvent loginEvent;
    private String detail;

    public String getDetail() {
        return detail;
    }

    public LoginEvent getLoginEvent() {
        return loginEvent;
    }

    public String getUserId() {
        return userId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLoginEvent(LoginEvent loginEvent) {
        this.loginEvent = loginEvent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LoginEventInfo{" +
                "userId='" + userId + '\'' +
                ", loginEvent=" + loginEvent +
                ", detail='" + detail + '\'' +
                '}';
    }
}

/*
 * A plain mutable holder. Each field starts as null, and the setters store values without checks,
 * so readers such as ZeusUserManager get whatever the channel code set, including null. It has no
 * synchronization, so it is filled on one thread before being handed on.
 */
package com.zeus.user.impl.ifc.entity;

/**
 * The account the channel logged in: its name, the channel's user id and name, and the
 * channel's session data (for UC, the sid) that the server checks.
 */
public class ChannelUserInfo {

    private String channelName;
    private String channelUserId;
    private String channelUserName;
    /**
     * This is the only field ZeusUserManager forwards on an account switch.
     */
    private String channelExtraInfo;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public String getChannelExtraInfo() {
        return channelExtraInfo;
    }

    public void setChannelExtraInfo(String channelExtraInfo) {
        this.channelExtraInfo = channelExtraInfo;
    }
}

/*
 * Enumerates the push channels, each carrying the lowercase name that getChannel returns, with
 * NONE for no channel.
 */
package com.zeus.message.api;

/**
 * 渠道名
 *
 */

public enum PushChannel {
    NONE("none"),HUAWEI("huawei"),OPPO("oppo"),VIVO("vivo"),XIAOMI("xiaomi");

    PushChannel(String channel) {
        this.channel = channel;
    }
    String channel;

    public String getChannel() {
        return channel;
    }
}

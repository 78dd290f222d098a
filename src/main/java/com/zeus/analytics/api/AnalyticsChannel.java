/*
 * Lists the analytics backends, each paired with the lowercase string that getChannel returns.
 */
package com.zeus.analytics.api;

/**
 * 日志渠道
 */
public enum AnalyticsChannel {
    /**
     * 无日志采集
     */
    NONE("none"),
    /**
     * 阿里云日志
     */
    ALIYUN("aliyun");

    String channel;

    AnalyticsChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}

/*
 * Lists the launch types, each with the short string that getType returns.
 */
package com.zeus.analytics.api;

/**
 * 启动类型
 */
public enum LaunchType {
    /**
     * 图标点击
     */
    DESKTOP("icon");

    String type;

    LaunchType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

/*
 * Builds the common block of an upload by wrapping a BaseEventInfo instead of extending it. Each
 * setter passes one value, with its snake_case upload key, to that object's put, and toJSONObject
 * returns what the same object builds. Setters may be called in any order and any number of times.
 * What a repeated key ends up holding is decided by BaseEventInfo.put.
 */
package com.zeus.analytics.es.core.info;

import org.json.JSONObject;

/**
 * The "common" part of an upload: the user, the app and the device; times in seconds.
 */
public class CommonInfo {

    /**
     * Holds every common field; because it is private, values can only go in through the setters
     * below, unlike the event classes that extend BaseEventInfo and inherit put.
     */
    private final BaseEventInfo info = new BaseEventInfo();

    /**
     * Delegates to the wrapped info; nothing is added or checked here.
     */
    public JSONObject toJSONObject() {
        return info.toJSONObject();
    }

    public void setUserId(String userId) {
        info.put("user_id", userId);
    }

    /**
     * Seconds, per the class comment; AnalyticsInfo.getUserCreateTime holds milliseconds from
     * System.currentTimeMillis, so a value taken from there must be divided by 1000 first, e.g.
     * 1700000000000 becomes 1700000000.
     */
    public void setUserCreateTime(long userCreateTime) {
        info.put("user_create_time", userCreateTime);
    }

    public void setUserSource(String userSource) {
        info.put("user_source", userSource);
    }

    public void setNewUser(boolean newUser) {
        info.put("new_user", newUser);
    }

    public void setAppKey(String appKey) {
        info.put("app_key", appKey);
    }

    public void setChannel(String channel) {
        info.put("channel", channel);
    }

    public void setChannelTag(String channelTag) {
        info.put("channel_tag", channelTag);
    }

    public void setAppVersionName(String appVersionName) {
        info.put("app_version_name", appVersionName);
    }

    public void setDeviceId(String deviceId) {
        info.put("device_id", deviceId);
    }

    public void setAndroidId(String androidId) {
        info.put("android_id", androidId);
    }

    public void setImei(String imei) {
        info.put("imei", imei);
    }

    public void setOaid(String oaid) {
        info.put("oaid", oaid);
    }

    public void setOperator(String operator) {
        info.put("operator", operator);
    }

    public void setManufacturer(String manufacturer) {
        info.put("manufacturer", manufacturer);
    }

    public void setModel(String model) {
        info.put("model", model);
    }

    public void setOs(String os) {
        info.put("os", os);
    }

    public void setSdkVersion(String sdkVersion) {
        info.put("sdk_version", sdkVersion);
    }

    public void setReyunDeviceId(String reyunDeviceId) {
        info.put("reyun_device_id", reyunDeviceId);
    }

    public void setReyunAppKey(String reyunAppKey) {
        info.put("reyun_app_key", reyunAppKey);
    }
}

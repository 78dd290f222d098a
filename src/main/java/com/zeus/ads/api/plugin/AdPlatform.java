/*
 * Passed to ad callbacks, and its name() is recorded with analytics events.
 */
package com.zeus.ads.api.plugin;

/**
 * The ad platforms an ad can come from.
 */
public enum AdPlatform {
    UC_AD,
    XIAOMI_AD,
    TT_AD,
    HUAWEI_AD
}

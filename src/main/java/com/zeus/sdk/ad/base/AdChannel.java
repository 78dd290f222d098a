/*
 * Looked up by name, so an unmatched platform name makes valueOf throw.
 */
package com.zeus.sdk.ad.base;

/**
 * The ad platform an ad came from; the names match com.zeus.ads.api.plugin.AdPlatform.
 */
public enum AdChannel {
    GDT_AD,
    TT_AD,
    XIAOMI_AD,
    HUAWEI_AD,
    UC_AD
}

/*
 * Plugins answer isSupport for it, and its name() is recorded with analytics events.
 */
package com.zeus.ads.api.plugin;

/**
 * The ad types an ad plugin can serve.
 */
public enum AdType {
    SPLASH,
    BANNER,
    INTERSTITIAL,
    FULLSCREEN_VIDEO,
    NATIVE,
    VIDEO
}

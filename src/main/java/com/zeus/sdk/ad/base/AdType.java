/*
 * Ad kinds the game asks for; closeAd treats NONE as every lasting ad.
 */
package com.zeus.sdk.ad.base;

public enum AdType {
    NONE,
    BANNER,
    EXIT,
    GAME_CENTER,
    INTERSTITIAL,
    INTERSTITIAL_VIDEO,
    NATIVE,
    NATIVE_ICON,
    VIDEO,
    SPLASH
}

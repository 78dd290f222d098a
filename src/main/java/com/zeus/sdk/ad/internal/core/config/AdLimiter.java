/*
 * Reads two settings from AccountManager's metadata once, on the first getter call or an explicit
 * init, and caches them in static fields. Every method holds the class lock, so a reader never
 * sees a half-finished load.
 */
package com.zeus.sdk.ad.internal.core.config;

import com.zeus.core.internal.config.AccountManager;

/**
 * The no-ad limits shipped as settings: ZEUS_AD_NO_AD_AMOUNT, the amount paid (yuan) from which
 * a player sees no ad tip (0 or unset: no such amount), and ZEUS_AD_TIP, whether the ad tip is
 * shown at all.
 */
public final class AdLimiter {

    private static float noAdAmount;
    private static boolean adTipEnabled;
    private static boolean loaded;

    private AdLimiter() {
    }

    public static synchronized void init() {
        Object amount = AccountManager.getMetaData().get("ZEUS_AD_NO_AD_AMOUNT");
        try {
            // A value such as "6" gives 6.0; a missing key or text such as "abc" gives 0.
            noAdAmount = amount == null ? 0 : Float.parseFloat(String.valueOf(amount));
        } catch (NumberFormatException e) {
            noAdAmount = 0;
        }
        // Only "true", in any letter case, enables the tip; a missing key becomes the text "null"
        // and reads as false.
        adTipEnabled = Boolean.parseBoolean(String.valueOf(AccountManager.getMetaData().get("ZEUS_AD_TIP")));
        loaded = true;
    }

    public static synchronized float getNoAdAmount() {
        if (!loaded) {
            init();
        }
        return noAdAmount;
    }

    public static synchronized boolean isAdTipEnabled() {
        if (!loaded) {
            init();
        }
        return adTipEnabled;
    }
}

/*
 * Writes d, i and e log lines under one fixed tag, but only while AccountManager reports debug
 * mode; otherwise each call does nothing.
 */
package com.zeus.core.utils;

import android.util.Log;

import com.zeus.core.internal.config.AccountManager;

/**
 * Log lines meant for the game's developers, written only in debug mode (ZEUS_DEBUG_MODE).
 */
public final class CPDebugLogUtils {

    private static final String TAG = "ZeusCPDebug";

    private CPDebugLogUtils() {
    }

    /**
     * The debug flag is read on every call, so a change to it takes effect on the next line
     * logged; String.valueOf prints a null message as null.
     */
    public static void d(String msg) {
        if (AccountManager.isDebugMode()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (AccountManager.isDebugMode()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (AccountManager.isDebugMode()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}

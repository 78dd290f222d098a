package com.zeus.core.utils;

import android.util.Log;

import com.zeus.core.internal.config.AccountManager;

/**
 * The log meant for the game's developers: what the SDK did with their calls, written in debug
 * mode only.
 */
public final class CPDebugLogUtils {

    private static final String TAG = "ZeusCPDebug";

    private CPDebugLogUtils() {
    }

    public static void d(String msg) {
        if (AccountManager.isDebugMode()) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (AccountManager.isDebugMode()) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (AccountManager.isDebugMode()) {
            Log.e(TAG, msg);
        }
    }
}

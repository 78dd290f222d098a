/*
 * Reads one int or string setting through the SDKParams built from the manifest meta-data.
 */
package com.zeus.core.impl.utils;

import com.zeus.core.internal.config.AccountManager;

/**
 * Reads one of the shipped settings (the channel's parameters among them).
 */
public final class ParamsUtils {

    private ParamsUtils() {
    }

    public static int getInt(String key) {
        // Each call builds a fresh SDKParams from the current meta-data and reads one key from it.
        return AccountManager.getSDKParams().getInt(key);
    }

    public static String getString(String key) {
        return AccountManager.getSDKParams().getString(key);
    }
}

/*
 * Stores and reads primitive values and strings in one app-private SharedPreferences file, named
 * by SP_NAME, through static helpers that each reopen that file from the given Context. Reads fall
 * back to a fixed default (false, 0, 0.0f, 0L or an empty string) whenever the context is null or
 * the key is empty, and in that case writes, remove and clear do nothing. Every change goes
 * through apply(), which updates the in-memory copy at once and writes to disk in the background,
 * so a read right after a save already sees the new value.
 */
package com.zeus.core.impl.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class SPUtils {

    /**
     * Shared by every method, so all keys live in one namespace and clear() wipes all of them
     * together.
     */
    private static final String SP_NAME = "sp_zeus_core";

    /**
     * Drops every key in the file, not just ones written by a particular caller; a null context is
     * ignored.
     */
    public static void clear(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().clear().apply();
        }
    }

    /**
     * Returns false both when the key is absent and when the arguments are rejected, so callers
     * cannot tell these cases apart; a key stored under another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static boolean getBoolean(Context context, String key) {
        boolean defaultValue = false;
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            return sp.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    public static float getFloat(Context context, String key) {
        float defaultValue = 0.0f;
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            return sp.getFloat(key, defaultValue);
        }

        return defaultValue;
    }

    public static int getInt(Context context, String key) {
        int defaultValue = 0;
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            return sp.getInt(key, defaultValue);
        }

        return defaultValue;
    }

    public static long getLong(Context context, String key) {
        long defaultValue = 0L;
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            return sp.getLong(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * An empty result can mean the key is absent, the arguments were rejected, or an empty string
     * was actually saved.
     */
    public static String getString(Context context, String key) {
        String defaultValue = "";
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            return sp.getString(key, defaultValue);
        }

        return defaultValue;
    }

    public static void remove(Context context, String key) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().remove(key).apply();
        }
    }

    public static void saveBoolean(Context context, String key,
                                   boolean value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static void saveFloat(Context context, String key, float value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putFloat(key, value).apply();
        }
    }

    public static void saveInt(Context context, String key, int value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putInt(key, value).apply();
        }
    }

    public static void saveLong(Context context, String key, long value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putLong(key, value).apply();
        }
    }

    /**
     * Passing a null value to putString removes the key, so a later getString returns the empty
     * default.
     */
    public static void saveString(Context context, String key, String value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            SharedPreferences sp = context.getSharedPreferences(SP_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putString(key, value).apply();
        }
    }

}

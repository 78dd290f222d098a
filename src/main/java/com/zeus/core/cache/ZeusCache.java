/*
 * Singleton facade over SPUtils that passes the stored context into every typed read and write, so
 * callers need no Context of their own. All reads and writes go through the one context set by
 * init.
 */
package com.zeus.core.cache;

import android.content.Context;

import com.zeus.core.impl.utils.SPUtils;

/**
 * Process-wide key/value cache of the SDK, kept in SPUtils' preferences. init must run first;
 * before it, reads give SPUtils' defaults and writes are dropped.
 */
public final class ZeusCache {

    private static final ZeusCache INSTANCE = new ZeusCache();

    /**
     * Null until init runs. Every call passes it to SPUtils unchanged.
     */
    private Context context;

    private ZeusCache() {
    }

    public static ZeusCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so an Activity passed in is not
        // held for the life of the process. A null argument throws here.
        this.context = context.getApplicationContext();
    }

    public boolean getBoolean(String key) {
        return SPUtils.getBoolean(context, key);
    }

    public void saveBoolean(String key, boolean value) {
        SPUtils.saveBoolean(context, key, value);
    }

    public int getInt(String key) {
        return SPUtils.getInt(context, key);
    }

    public void saveInt(String key, int value) {
        SPUtils.saveInt(context, key, value);
    }

    public long getLong(String key) {
        return SPUtils.getLong(context, key);
    }

    public void saveLong(String key, long value) {
        SPUtils.saveLong(context, key, value);
    }

    public String getString(String key) {
        return SPUtils.getString(context, key);
    }

    public void saveString(String key, String value) {
        SPUtils.saveString(context, key, value);
    }

    public void delete(String key) {
        SPUtils.remove(context, key);
    }
}

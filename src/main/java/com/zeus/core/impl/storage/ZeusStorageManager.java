package com.zeus.core.impl.storage;

import com.zeus.core.cache.ZeusCache;

/**
 * The SDK's stored flags, kept in ZeusCache.
 */
public final class ZeusStorageManager {

    private static final ZeusStorageManager INSTANCE = new ZeusStorageManager();

    private ZeusStorageManager() {
    }

    public static ZeusStorageManager getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return ZeusCache.getInstance().getBoolean(key);
    }
}

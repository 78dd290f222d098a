/*
 * Serves stored booleans and the A/B testing group from ZeusCache through one eagerly created
 * instance.
 */
package com.zeus.core.impl.storage;

import com.zeus.core.cache.ZeusCache;

/**
 * The SDK's stored switches and A/B testing group, kept in ZeusCache.
 */
public final class ZeusStorageManager {

    private static final String AB_TESTING_TAG = "zeus_ab_testing_tag";
    /**
     * Created when the class loads, so getInstance always returns this same object with no
     * locking.
     */
    private static final ZeusStorageManager INSTANCE = new ZeusStorageManager();

    private ZeusStorageManager() {
    }

    public static ZeusStorageManager getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return ZeusCache.getInstance().getBoolean(key);
    }

    public String getABTestingTag() {
        // The group is stored as a string under the fixed key AB_TESTING_TAG.
        return ZeusCache.getInstance().getString(AB_TESTING_TAG);
    }
}

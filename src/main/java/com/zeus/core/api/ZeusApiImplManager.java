/*
 * Creates SDK implementation classes by name through reflection and caches each result. A class
 * that cannot be created is cached as null, so each name is tried only once.
 */
package com.zeus.core.api;

import android.app.Application;

import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the implementations of the SDK's API by class name, once each; an implementation that
 * is not in the build gives null.
 */
public final class ZeusApiImplManager {

    private static final String TAG = ZeusApiImplManager.class.getName();

    /**
     * Keyed by class name. A null value records a failed load, so later calls skip reflection.
     */
    private static final Map<String, Object> IMPLS = new HashMap<>();
    private static ClassLoader classLoader = ZeusApiImplManager.class.getClassLoader();

    private ZeusApiImplManager() {
    }

    public static void init(Application application) {
        // Call this before the first lookup: instances already cached keep the loader that created
        // them.
        classLoader = application.getClassLoader();
    }

    public static synchronized Object getApiImplObject(String className) {
        if (!IMPLS.containsKey(className)) {
            Object impl = null;
            try {
                // The class needs a public no-argument constructor. Any failure, including a
                // missing class, is logged and then cached as null below.
                impl = Class.forName(className, true, classLoader).newInstance();
            } catch (Exception e) {
                LogUtils.w(TAG, "[no implementation] " + className);
            }
            IMPLS.put(className, impl);
        }
        return IMPLS.get(className);
    }
}

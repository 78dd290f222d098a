/*
 * A singleton whose init hands AresSDK's context to ZeusPlatform.
 */
package com.zeus.sdk.module;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.sdk.AresSDK;

/**
 * Starts the platform's services on the game's activity (ZeusPlatform, which sets up the
 * platform implementation with its exit and privacy steps).
 */
public final class ServiceInitializer {

    private static final ServiceInitializer INSTANCE = new ServiceInitializer();

    private ServiceInitializer() {
    }

    public static ServiceInitializer getInstance() {
        return INSTANCE;
    }

    public void init() {
        // The context is read from AresSDK at call time, not stored, so ZeusPlatform gets whatever
        // AresSDK holds when init runs.
        ZeusPlatform.getInstance().init(AresSDK.getInstance().getContext());
    }
}

/*
 * Static entry point that gives ZeusApiImplManager the host app's class loader. Call it before any
 * implementation lookup, so that lookups use that loader.
 */
package com.zeus.core.impl.app;

import android.app.Application;

import com.zeus.core.api.ZeusApiImplManager;

/**
 * Registers the host Application, so the SDK's implementations load with its class loader.
 */
public final class ApplicationRegistry {

    private ApplicationRegistry() {
    }

    public static void register(Application application) {
        ZeusApiImplManager.init(application);
    }
}

/*
 * No-op IZeusApplication whose methods all have empty bodies, so a subclass overrides only the
 * application callbacks it handles.
 */
package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * <p>Description: IZeusApplication的空实现</p>
 */

public class ZeusApplicationAdapter implements IZeusApplication {
    @Override
    public void onProxyAttachBaseContext(Application application, Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onProxyCreate(Application application) {

    }

    @Override
    public void onProxyLowMemory() {

    }

    @Override
    public void onProxyTerminate() {

    }

    /**
     * The level is ignored here; an overriding subclass gets the raw value
     * Application.onTrimMemory received.
     */
    @Override
    public void onProxyTrimMemory(int level) {

    }
}

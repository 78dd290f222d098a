/*
 * Callbacks that mirror Application lifecycle events, each prefixed onProxy; ZeusApplicationProxy
 * loads an implementation by class name and forwards ZeusApplication's events to it.
 */
package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * <p>Description: 代理application</p>
 */

public interface IZeusApplication {

    /**
     * Application生命周期
     */
    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyCreate(Application application);

    void onProxyLowMemory();

    void onProxyTerminate();

    void onProxyTrimMemory(int level);
}

/*
 * Relays Application-level callbacks from a proxying host application to the static
 * AppContextProvider, logging each one first. The attachBaseContext call is logged at info level
 * and every other callback at debug level. The class keeps no state beyond its log tag, so each
 * call is a plain log-then-forward step.
 */
package com.zeus.core.impl;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zeus.core.api.base.IZeusApplication;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.utils.LogUtils;

public class ZeusApplicationImpl implements IZeusApplication {
    /**
     * The full class name is used as the log tag for every message written here.
     */
    private static final String TAG = ZeusApplicationImpl.class.getName();

    @Override
    public void onProxyAttachBaseContext(Application application, Context context) {
        LogUtils.i(TAG, "[Application attachBaseContext] " + application + ",base:" + context);
        AppContextProvider.attachBaseContext(application, context);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
        LogUtils.d(TAG, "[Application onConfigurationChanged] " + configuration);
        AppContextProvider.onConfigurationChanged(configuration);
    }

    @Override
    public void onProxyCreate(Application application) {
        LogUtils.d(TAG, "[Application onCreate] " + application);
        AppContextProvider.onCreate(application);
    }

    @Override
    public void onProxyLowMemory() {
        LogUtils.d(TAG, "[Application onLowMemory] ");
        AppContextProvider.onLowMemory();
    }

    @Override
    public void onProxyTerminate() {
        LogUtils.d(TAG, "[Application onTerminate] ");
        AppContextProvider.onTerminate();
    }

    @Override
    public void onProxyTrimMemory(int level) {
        LogUtils.d(TAG, "[Application onTrimMemory] " + level);
        AppContextProvider.onTrimMemory(level);
    }
}

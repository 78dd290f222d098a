/*
 * Application base class whose every lifecycle callback first calls super, then logs, then
 * forwards to the matching static method of ZeusApplicationProxy.
 */
package com.zeus.core.api.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.zeus.core.api.proxy.ZeusApplicationProxy;

/**
 * <p>Description: Base Application</p>
 */

@SuppressWarnings("unused")
public class ZeusApplication extends Application {

    private static final String TAG = ZeusApplication.class.getName();

    /**
     * Android delivers attachBaseContext before onCreate, so the proxy loads its implementation
     * here and it is ready for every later callback; super runs first so the base context is
     * attached before the proxy receives it.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.d(TAG, "[attachBaseContext] " + base);
        ZeusApplicationProxy.attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "[onConfigurationChanged] " + newConfig);
        ZeusApplicationProxy.onConfigurationChanged(newConfig);
    }

    /**
     * The proxy creates its main-thread Handler during this call, so runOnMainThread posts nothing
     * before it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "[onCreate] ");
        ZeusApplicationProxy.onCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d(TAG, "[onLowMemory] ");
        ZeusApplicationProxy.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.d(TAG, "[onTerminate] ");
        ZeusApplicationProxy.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d(TAG, "[onTrimMemory] " + level);
        ZeusApplicationProxy.onTrimMemory(level);
    }

}

/*
 * Static bridge between ZeusApplication and an IZeusApplication implementation looked up by class
 * name. attachBaseContext must run first: it initialises logging and ZeusApiImplManager, then
 * loads the implementation, and every other callback forwards only when that lookup returned an
 * object. onCreate also creates a main-looper Handler, which both runOnMainThread overloads post
 * to.
 */
package com.zeus.core.api.proxy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.base.IZeusApplication;
import com.zeus.core.utils.LogUtils;

/**
 * <p>Description: Zeus自有ApplicationProxy代理实现</p>
 */

@SuppressWarnings("unused")
public class ZeusApplicationProxy {

    private static final String TAG = ZeusApplicationProxy.class.getName();

    /**
     * Class name passed to ZeusApiImplManager.getApiImplObject; if that yields null, every proxied
     * callback becomes a no-op.
     */
    private static final String I_ZEUS_APPLICATION = "com.zeus.core.impl.ZeusApplicationImpl";
    private static IZeusApplication sZeusApplication;

    /**
     * Created in onCreate; until then both runOnMainThread overloads drop their runnable without
     * running it.
     */
    private static Handler sMainThreadHandler;

    public static void attachBaseContext(Application app, Context base) {
        Log.d(TAG, "[Application attachBaseContext] " + app + ",base:" + base);
        LogUtils.init();
        // The manager is initialised with the application before the lookup below, which goes
        // through that same manager.
        ZeusApiImplManager.init(app);
        sZeusApplication = (IZeusApplication) ZeusApiImplManager.getApiImplObject(I_ZEUS_APPLICATION);
        if (sZeusApplication != null) {
            sZeusApplication.onProxyAttachBaseContext(app, base);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "[Application onConfigurationChanged] " + newConfig);
        if (sZeusApplication != null) {
            sZeusApplication.onProxyConfigurationChanged(newConfig);
        }
    }

    public static void onCreate(Application app) {
        Log.d(TAG, "[Application onCreate] " + app);
        sMainThreadHandler = new Handler(Looper.getMainLooper());
        if (sZeusApplication != null) {
            sZeusApplication.onProxyCreate(app);
        }
    }

    public static void onLowMemory() {
        Log.d(TAG, "[Application onLowMemory] ");
        if (sZeusApplication != null) {
            sZeusApplication.onProxyLowMemory();
        }
    }

    public static void onTerminate() {
        Log.d(TAG, "[Application onTerminate] ");
        if (sZeusApplication != null) {
            sZeusApplication.onProxyTerminate();
        }
    }

    public static void onTrimMemory(int level) {
        Log.d(TAG, "[Application onTrimMemory] " + level);
        if (sZeusApplication != null) {
            sZeusApplication.onProxyTrimMemory(level);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (sMainThreadHandler != null) {
            sMainThreadHandler.post(runnable);
        }
    }


    /**
     * The delay is in milliseconds and is passed to Handler.postDelayed.
     */
    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        if (sMainThreadHandler != null) {
            sMainThreadHandler.postDelayed(runnable, delayMillis);
        }
    }
}

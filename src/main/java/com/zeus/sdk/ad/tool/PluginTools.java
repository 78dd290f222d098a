/*
 * Static pass-throughs to the host SDK. The getters forward to AppContextProvider, ZeusSDK and
 * AccountManager. post hands tasks to AdScheduler's main-thread handler. setActivityCallback
 * registers an adapter that turns each lifecycle event into the matching IActivityCallback call.
 */
package com.zeus.sdk.ad.tool;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.ZeusSDK;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.sdk.ad.internal.core.schedule.AdScheduler;
import com.zeus.sdk.base.IActivityCallback;

/**
 * What the ad SDK takes from the host SDK: the application, its settings and versions, a task
 * queue, and the game screen's callbacks.
 */
public final class PluginTools {

    private PluginTools() {
    }

    public static Application getApplication() {
        return AppContextProvider.getApplication();
    }

    /**
     * Returns the ZeusSDK version, whatever the method's name says.
     */
    public static int getAresSdkVersion() {
        return ZeusSDK.getInstance().getZeusSdkVersion();
    }

    public static boolean isNeedPackage() {
        return AccountManager.isNeedPackage();
    }

    public static boolean isIncludeAd() {
        return AccountManager.isAddAd();
    }

    public static void post(Runnable task) {
        // A zero delay still queues the task, so it runs on a later turn of the main loop and
        // never inside this call.
        post(task, 0);
    }

    public static void post(Runnable task, long delayMillis) {
        // A delayed task waits in AdScheduler's queue until it runs or is dropped by AdScheduler's
        // release or init.
        AdScheduler.getInstance().post(task, delayMillis);
    }

    /**
     * The callback gets the game screen's lifecycle from ActivityLifecycleManager.
     */
    public static void setActivityCallback(final IActivityCallback callback) {
        // Each call adds another listener and none is removed here, so registering twice delivers
        // every event twice.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                // The Activity is dropped, because IActivityCallback.onCreate takes no arguments.
                callback.onCreate();
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onResume() {
                callback.onResume();
            }

            @Override
            public void onPause() {
                callback.onPause();
            }

            @Override
            public void onStop() {
                callback.onStop();
            }

            @Override
            public void onRestart() {
                callback.onRestart();
            }

            @Override
            public void onDestroy() {
                callback.onDestroy();
            }

            @Override
            public void onNewIntent(Intent intent) {
                callback.onNewIntent(intent);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                callback.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // This is the only renamed call: the plural lifecycle name maps to the callback's
                // singular onRequestPermissionResult.
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                callback.onConfigurationChanged(newConfig);
            }

            @Override
            public boolean onBackPressed() {
                // The callback returns nothing, so this always answers false, whatever the
                // callback did.
                callback.onBackPressed();
                return false;
            }
        });
    }
}

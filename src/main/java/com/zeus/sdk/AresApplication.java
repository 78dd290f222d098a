/*
 * Relays process-level Application callbacks to the AresSDK instance. Each override calls the
 * framework's super method first and then the matching AresSDK method, so the SDK sees every event
 * after Android's own handling.
 */
package com.zeus.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class AresApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes both the Application and the newly attached base Context.
        AresSDK.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AresSDK.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AresSDK.getInstance().onCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AresSDK.getInstance().onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AresSDK.getInstance().onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AresSDK.getInstance().onTrimMemory(level);
    }
}

/*
 * Registered with the application, it relays just two lifecycle events, resume and destroy, to the
 * AresAdSdk singleton and leaves the other five callbacks empty.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Every activity of the app, for the ad SDK: the resumed one is the ads' activity, and a
 * destroyed one takes its ads with it.
 */
class AdActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final AresAdProxyApplication application;

    AdActivityLifecycleCallbacks(AresAdProxyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, so the activity that came to the front last replaces any earlier
        // one.
        AresAdSdk.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Passes the destroyed instance on unchanged; which ads go with it is decided by the SDK,
        // not here.
        AresAdSdk.getInstance().onActivityDestroy(activity);
    }
}

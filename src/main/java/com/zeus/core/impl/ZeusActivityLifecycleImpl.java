/*
 * Forwards each host activity lifecycle callback to the ActivityLifecycleManager singleton, which
 * is fetched again on every call, so this class keeps no state of its own. Callbacks reach the
 * manager in the order the host activity delivers them. onCreate is the only method here that
 * hands over the Activity itself; every later call passes either no activity reference or only the
 * callback's own arguments.
 */
package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.base.IZeusActivityLifecycle;

public class ZeusActivityLifecycleImpl implements IZeusActivityLifecycle {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the manager's boolean unchanged, so the host receives exactly what the manager
     * decided about the back press.
     */
    @Override
    public boolean onBackPressed() {
        return ActivityLifecycleManager.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        ActivityLifecycleManager.getInstance().onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Activity activity) {
        ActivityLifecycleManager.getInstance().onCreate(activity);
    }

    @Override
    public void onDestroy() {
        ActivityLifecycleManager.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ActivityLifecycleManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        ActivityLifecycleManager.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.getInstance().onRestart();
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.getInstance().onResume();
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.getInstance().onStart();
    }

    @Override
    public void onStop() {
        ActivityLifecycleManager.getInstance().onStop();
    }
}

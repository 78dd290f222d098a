/*
 * No-op base implementation of IZeusActivityLifecycle. Its defaults leave every event unhandled,
 * so a subclass changes behaviour only for the callbacks it overrides.
 */
package com.zeus.core.impl.base.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.base.IZeusActivityLifecycle;

/**
 * <p>Description: IZeusActivityLifecycle的空实现</p>
 * A module overrides only the callbacks it needs.
 */
public class ActivityLifecycleAdapter implements IZeusActivityLifecycle {

    /**
     * The activity is not stored here; a subclass that needs it later must keep its own reference.
     */
    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent newIntent) {
    }

    @Override
    public boolean onBackPressed() {
        // False passes the back press on to the next service in
        // ActivityLifecycleDelegate.onBackPressed. Return true only when the press was consumed,
        // because that stops every later service from seeing it.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}

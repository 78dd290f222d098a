/*
 * Gives a plugin an empty body for every activity lifecycle, result and permission callback of
 * IActivityCallback, so a subclass overrides only the few it reacts to and every other call
 * returns at once with no effect.
 */
package com.zeus.sdk;

import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.sdk.base.IActivityCallback;

/**
 * An IActivityCallback that ignores every callback; a plugin overrides the ones it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    /**
     * The grant array arrives only through an override; left as is, a plugin that asked for
     * permissions never learns the outcome.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}

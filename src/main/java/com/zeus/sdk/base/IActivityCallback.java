/*
 * Twelve methods, one per Activity event, none of them returning a value. onCreate gets no
 * Activity, and onBackPressed's void result cannot mark the back press as handled.
 */
package com.zeus.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * A part of the SDK that takes the game activity's callbacks from AresSDK.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onCreate();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}

/*
 * Relays host activity lifecycle events to the ad SDK's registered lifecycle listeners. Each
 * IActivityCallback method writes a debug line to both LogUtils and CPDebugLogUtils. It then walks
 * helper.lifecycles in iteration order and calls the same-named method with the arguments
 * unchanged. The list is read from the shared helper on every event, so listeners added to or
 * removed from it later are reached by the next callback. onDestroy is the one event that does
 * more: after notifying listeners it asks AresAdSdk to close ads with AdType.NONE.
 */
package com.zeus.sdk.ad;

import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.lifecycle.IActivityLifecycle;
import com.zeus.sdk.base.IActivityCallback;

/**
 * Holds only the helper reference; it owns no listeners itself and can be created only from within
 * this package.
 */
class ActivityCallbackDispatcher implements IActivityCallback {

    /**
     * Source of the listener list; the dispatcher never changes the list, it only iterates it.
     */
    final ActivityCallbackHelper helper;

    ActivityCallbackDispatcher(ActivityCallbackHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onActivityResult] ");
        CPDebugLogUtils.d("[onActivityResult] ");
        // A null list means nothing is registered yet, and the event is dropped after logging
        // instead of being delivered.
        if (helper.lifecycles != null) {
            // Listeners run in list order on the caller's thread, each finishing before the next
            // one is called.
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onBackPressed] ");
        CPDebugLogUtils.d("[onBackPressed] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onConfigurationChanged] ");
        CPDebugLogUtils.d("[onConfigurationChanged] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public void onCreate() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onCreate] ");
        CPDebugLogUtils.d("[onCreate] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onCreate();
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onDestroy] ");
        CPDebugLogUtils.d("[onDestroy] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onDestroy();
            }
        }
        // Runs after every listener has seen onDestroy, and also when the list is null, so each
        // destroy ends with a close request for AdType.NONE.
        AresAdSdk.getInstance().closeAd(AdType.NONE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onNewIntent] ");
        CPDebugLogUtils.d("[onNewIntent] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onPause] ");
        CPDebugLogUtils.d("[onPause] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onPause();
            }
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onRequestPermissionResult] ");
        CPDebugLogUtils.d("[onRequestPermissionResult] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onRestart() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onRestart] ");
        CPDebugLogUtils.d("[onRestart] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onResume] ");
        CPDebugLogUtils.d("[onResume] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onStart] ");
        CPDebugLogUtils.d("[onStart] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        LogUtils.d(ActivityCallbackHelper.TAG, "[onStop] ");
        CPDebugLogUtils.d("[onStop] ");
        if (helper.lifecycles != null) {
            for (IActivityLifecycle lifecycle : helper.lifecycles) {
                lifecycle.onStop();
            }
        }
    }
}

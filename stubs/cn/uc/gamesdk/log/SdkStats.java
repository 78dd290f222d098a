/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.uc.gamesdk.log;

import android.util.Log;

/** Init statistics, written to logcat. */
public final class SdkStats {

    private static final String TAG = "SdkStats";

    private SdkStats() {
    }

    public static void recordInitStart(long time) {
        Log.d(TAG, "init start " + time);
    }

    public static void recordInitSuccess() {
        Log.d(TAG, "init success");
    }

    public static void recordInitFailure() {
        Log.d(TAG, "init failure");
    }

    public static void recordInitSkipped(String reason) {
        Log.d(TAG, "init skipped: " + reason);
    }

    public static void recordPreloadStart() {
        Log.d(TAG, "preload start");
    }

    public static void recordPreloadEnd() {
        Log.d(TAG, "preload end");
    }
}

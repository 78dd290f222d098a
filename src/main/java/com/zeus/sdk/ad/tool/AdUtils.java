/*
 * Holds the ad SDK's version as constants and offers a restart, which relaunches the launcher
 * activity and then kills the current process.
 */
package com.zeus.sdk.ad.tool;

import android.content.Context;
import android.content.Intent;

/**
 * Version of the ad SDK, and the app restart.
 */
public final class AdUtils {

    private static final int SDK_VERSION_CODE = 10606;
    private static final String SDK_VERSION_NAME = "v1.6.6";

    private AdUtils() {
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static String getAdSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    /**
     * Starts the app's launcher screen in a new task and ends this process, so the app starts
     * again from scratch.
     */
    public static void restartApp() {
        Context context = PluginTools.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // CLEAR_TASK together with NEW_TASK drops the app's old activities, so the launcher
            // screen starts alone.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launch);
        }
        // This runs even when there is no launch intent; in that case the app just ends and
        // nothing starts again.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

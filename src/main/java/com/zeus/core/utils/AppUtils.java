/*
 * Static helpers over Context and PackageManager. The version, name and signature reads turn
 * failures into "" or 0. Besides those reads there are a version-name trimmer, two process checks,
 * and exitApp, which finishes the platform's activity and then kills the process.
 */
package com.zeus.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zeus.core.api.ZeusPlatform;

/**
 * Facts about the installed app, read from the package manager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Flags 0 request no extra data. RuntimeException is caught as well, so any PackageManager
     * failure reads as null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        // A null context gives "". versionName itself can be null when the package does not
        // declare one.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Keeps the leading "major.minor.patch" digits of a version name ("1.2.3-beta" gives "1.2.3").
     */
    public static String handleVersionName(String versionName) {
        if (versionName == null) {
            return "";
        }
        // Example: "10.4_rc" gives "10.4". "v1.2" does not match at the start, so it is returned
        // whole. The pattern is compiled on each call.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)*").matcher(versionName);
        return matcher.find() ? matcher.group() : versionName;
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** MD5 (hex) of the app's first signing certificate, or "" when it can't be read. */
    public static String getSign(Context context) {
        try {
            // GET_SIGNATURES returns the signing certificates; only the first one, signatures[0],
            // is hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(info.signatures[0].toByteArray())) {
                // The signed byte goes straight to %02x. The formatter prints a negative byte as
                // its unsigned 8-bit value, so 0xAB still comes out as ab, matching Md5Utils.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getProcessName(Context context) {
        // Reads the name through Application.getProcessName, which needs API 28 or later.
        return android.app.Application.getProcessName();
    }

    /**
     * The main process is the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                // Looks for this process's pid. If the manager or the list is null, or the pid is
                // not listed, the method falls through to true.
                if (process.pid == android.os.Process.myPid()) {
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        // A process that cannot be identified counts as the main one.
        return true;
    }

    /**
     * Closes the game screen and ends the app's process.
     */
    public static void exitApp() {
        Activity activity = ZeusPlatform.getInstance().getActivity();
        if (activity != null) {
            activity.finish();
        }
        // Ends only the current process; any other process of the app keeps running.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

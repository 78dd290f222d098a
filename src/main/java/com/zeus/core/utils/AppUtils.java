package com.zeus.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, read from the package manager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = context == null ? null : getPackageInfo(context);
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
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("^\\d+(\\.\\d+)*").matcher(versionName);
        return matcher.find() ? matcher.group() : versionName;
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * MD5 of the app's signing certificate, "" when it cannot be read.
     */
    public static String getSign(Context context) {
        try {
            android.content.pm.Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null || signatures.length == 0 ? ""
                    : com.zeus.core.internal.util.Md5Utils.md5(signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}

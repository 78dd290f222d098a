/*
 * Every check and request goes through missing, which lists the permissions not granted yet.
 * checkPermission is true when that list is empty, and a request sends only that list, under one
 * fixed request code.
 */
package com.zeus.sdk.ad.internal.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.zeus.sdk.ad.base.AdChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions the ad platforms need. A request asks only for what is not granted yet.
 */
public final class PermissionHelper {

    /**
     * The request is made with this code, so its result comes back with the same code.
     */
    private static final int REQUEST_CODE = 0x4144;

    private PermissionHelper() {
    }

    /**
     * The helper holds nothing between calls: init and destroy have nothing to set up or free.
     */
    public static void init() {
    }

    public static void destroy() {
    }

    public static boolean checkPermission(Context context, String[] permissions) {
        return missing(context, permissions).isEmpty();
    }

    /**
     * Returns the state before asking, so it is false whenever a request was made, even if the
     * user grants the permission afterwards.
     */
    public static boolean checkAndRequestPermission(Activity activity, String[] permissions) {
        boolean granted = checkPermission(activity, permissions);
        if (!granted) {
            requestPermission(activity, permissions);
        }
        return granted;
    }

    public static void requestPermission(Activity activity, String[] permissions) {
        List<String> missing = missing(activity, permissions);
        // A null activity, or nothing missing, sends no request.
        if (activity != null && !missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Every platform needs the same permissions here.
     */
    public static void requestPermission(Activity activity, String[] permissions, AdChannel adChannel) {
        requestPermission(activity, permissions);
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                // A null context counts every permission as missing; a null array gives an empty
                // list, which checkPermission reports as granted.
                if (context == null || context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing;
    }
}

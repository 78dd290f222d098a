/*
 * Static readers of device facts: build fields, the Android ID and three phone ids. The phone ids
 * share one private reader that checks the permission, picks the TelephonyManager call by a
 * selector, and turns a refusal or a null into an empty string.
 */
package com.zeus.core.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about the device. The phone ids need READ_PHONE_STATE; without it, or where the system
 * refuses them, they are "".
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The OAID needs a vendor identifier service that this build does not ship.
     */
    public static String getOaid() {
        return "";
    }

    public static String getManufacture() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The API level as an int, for comparing against Build.VERSION_CODES; getOSVersion gives the
     * release name as text.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getIMEI(Context context) {
        return phoneId(context, 0);
    }

    public static String getICCID(Context context) {
        return phoneId(context, 1);
    }

    public static String getIMSI(Context context) {
        return phoneId(context, 2);
    }

    /**
     * which chooses the call: 0 the device id, 1 the SIM serial number, and any other value the
     * subscriber id, so getIMSI's 2 lands in the last branch.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String phoneId(Context context, int which) {
        // Without the permission the method returns before touching TelephonyManager, so no
        // SecurityException is raised here.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = which == 0 ? manager.getDeviceId() : which == 1 ? manager.getSimSerialNumber() : manager.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}

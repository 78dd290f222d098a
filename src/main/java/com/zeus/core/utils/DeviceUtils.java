package com.zeus.core.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about the device. An identifier the app may not read (IMEI, OAID) is "".
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getAndroidId(Context context) {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Apps cannot read the IMEI since Android 10.
     */
    public static String getIMEI(Context context) {
        return "";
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

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}

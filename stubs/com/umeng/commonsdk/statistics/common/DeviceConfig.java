/*
 * Stand-in for Umeng's device facts (vendor SDK not shipped): the device id is the Android ID,
 * the MAC address is not readable by apps.
 */
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

import com.zeus.core.utils.DeviceUtils;

public class DeviceConfig {

    private DeviceConfig() {
    }

    public static String getDeviceIdForGeneral(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static String getMac(Context context) {
        return "";
    }
}

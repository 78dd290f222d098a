package com.zeus.core.impl.internal.device.identity.fallback;

import android.os.Build;

/**
 * A device id from the build's fields, for devices without a usable IMEI or Android ID: the same
 * on every run on one device model and build.
 */
public final class FallbackIdProvider {

    private FallbackIdProvider() {
    }

    public static String getFallbackDeviceId() {
        return Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT + Build.FINGERPRINT;
    }
}

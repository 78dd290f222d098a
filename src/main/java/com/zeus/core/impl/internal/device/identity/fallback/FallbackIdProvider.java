/*
 * Concatenates the build fingerprint, manufacturer, model and hardware, so every device of the
 * same build gets the same id.
 */
package com.zeus.core.impl.internal.device.identity.fallback;

import android.os.Build;

/**
 * A device id built from the build facts, for devices without a usable Android ID.
 */
public final class FallbackIdProvider {

    private FallbackIdProvider() {
    }

    public static String getFallbackDeviceId() {
        return Build.FINGERPRINT + Build.MANUFACTURER + Build.MODEL + Build.HARDWARE;
    }
}

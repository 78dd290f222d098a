/*
 * A synchronized flag guards LocationManager.requestLocation, so repeated start calls trigger a
 * single lookup until stop clears the flag.
 */
package com.zeus.core.internal.service;

import com.zeus.core.location.LocationManager;

/**
 * Locates the player by IP when the platform starts.
 */
public final class LocationService {

    private LocationService() {
    }

    private static boolean started;

    /** Both platform starts (ZeusPlatform and AresSDK) call this; the lookup runs once. */
    public static synchronized void start() {
        if (!started) {
            started = true;
            LocationManager.requestLocation();
        }
    }

    /** The IP lookup is a single request: stopping lets the next start look again. */
    public static synchronized void stop() {
        // Does not cancel a request already in flight; it only lets the next start call look
        // again.
        started = false;
    }
}

package com.zeus.core.internal.service;

import com.zeus.core.location.LocationManager;

/**
 * Locates the player by IP when the platform starts.
 */
public final class LocationService {

    private LocationService() {
    }

    public static void start() {
        LocationManager.requestLocation();
    }

    /** The IP lookup is a single request, so nothing keeps running to be stopped. */
    public static void stop() {
    }
}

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
}

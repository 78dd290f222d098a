/*
 * Keeps a millisecond offset between the server clock and the device clock and applies it to the
 * current time. It also formats a time as a yyyyMMdd number.
 */
package com.zeus.core.impl.utils;

/**
 * Standard (server) time: the device clock corrected by the offset to the last server Date
 * header the SDK saw. Until a server has answered it is the device clock.
 */
public final class DateUtils {

    /**
     * Starts at 0, so the device clock is used until the first server time arrives; it is volatile
     * so every thread sees the latest offset.
     */
    private static volatile long serverOffset;

    private DateUtils() {
    }

    public static long getStandardTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static void onServerTime(long serverTime) {
        if (serverTime > 0) {
            // For example, a server time 1500 ms ahead of the device gives an offset of +1500;
            // zero or negative times are ignored and the old offset stays.
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    /**
     * The day of a time in ms as yyyyMMdd, e.g. 20240105.
     */
    public static long getDateOfYearMonthDay(long time) {
        // Formatted in the device's default time zone with US digits, then parsed into a long.
        return Long.parseLong(new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date(time)));
    }
}

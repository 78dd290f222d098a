/*
 * Holds two process-wide start-up flags: one set once the native core is up, one set when the
 * platform initialises and cleared when the game's activity goes away.
 */
package com.zeus.core.impl.internal.state;

/**
 * Start-up state: the SDK is "zeus init" once its native core has started and "init" once the
 * platform has been initialised on the game's activity.
 */
public final class InitState {

    /**
     * Both flags are volatile, so a flag set on one thread is seen at once by readers on other
     * threads.
     */
    private static volatile boolean zeusInit;
    private static volatile boolean platformInit;

    private InitState() {
    }

    public static boolean isInit() {
        return platformInit;
    }

    public static boolean isZeusInit() {
        return zeusInit;
    }

    public static void markInit() {
        zeusInit = true;
    }

    public static void onPlatformInit() {
        platformInit = true;
    }

    /** The game's activity is gone: the platform must be initialised again. */
    public static void reset() {
        // Only the platform flag is cleared; zeusInit stays true for the rest of the process.
        platformInit = false;
    }
}

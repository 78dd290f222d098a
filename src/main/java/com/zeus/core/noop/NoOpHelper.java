package com.zeus.core.noop;

/**
* <br>空操作 Helper
**/
public class NoOpHelper {

    /**
     * 空操作
     */
    public static void doNothing() {
        // No Code
    }
}

/*
 * Reports the outcome of ad SDK initialisation to the game.
 */
package com.zeus.sdk.ad.base;

public interface IAdListener {

    /**
     * 0 on success, 1101 without an activity.
     */
    void onInitResult(int code, String msg);
}

/*
 * Kinds of ad event passed to onAdCallback, from request to reward verdict.
 */
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    REQUEST_AD,
    READY_AD,
    SHOW_AD,
    CLICK_AD,
    CLOSE_AD,
    ERROR_AD,
    PLAY_FINISH,
    ON_REWARD,
    ON_REWARD_FAILED
}

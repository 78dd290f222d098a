/*
 * Implemented by the ads side and asked when the game is about to exit.
 */
package com.zeus.core.api.base;

/**
 * Lets the ads module show its exit ad; true means the ad took over the exit.
 */
public interface OnShowExitAdListener {

    boolean onShowExitAd();
}

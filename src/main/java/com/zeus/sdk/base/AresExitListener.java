/*
 * It has a single method, so it can be supplied as a lambda.
 */
package com.zeus.sdk.base;

/**
 * Told that the game may exit now.
 */
public interface AresExitListener {
    void onGameExit();
}

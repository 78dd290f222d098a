/*
 * One method serves every pay step, and the code tells the steps apart.
 */
package com.zeus.sdk.base;

/**
 * Hears each pay step's code (37 when pay is called, then the result codes).
 */
public interface AresPayListener {
    void onResult(int code, String msg);
}

/*
 * It has a single method, so a lambda can serve as the listener.
 */
package com.zeus.sdk.base;

/**
 * Hears the platform's events: 1 login success, 2 exit called, 3 pay called.
 */
public interface AresOnEventListener {
    void onEvent(int code, String msg);
}

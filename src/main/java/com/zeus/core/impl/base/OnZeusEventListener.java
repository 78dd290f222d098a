/*
 * Receives SDK events as an integer code plus a string of parameters.
 */
package com.zeus.core.impl.base;

/**
 * Hears the SDK's events (1 exit; 3 to 6 pay).
 */
public interface OnZeusEventListener {
    void onEvent(int event, String params);
}

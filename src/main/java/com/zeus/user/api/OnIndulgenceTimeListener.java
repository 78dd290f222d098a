/*
 * A single callback, onTimeOut, that carries no data about the limit.
 */
package com.zeus.user.api;

/**
 * Anti-addiction: told when a minor's play time for the day has run out.
 */
public interface OnIndulgenceTimeListener {

    void onTimeOut();
}

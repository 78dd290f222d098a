/*
 * Has only a failure method, taking a numeric code and a message.
 */
package com.zeus.user.api.activities;

/**
 * The answer to a channel gold request.
 */
public interface OnGiveGoldListener {
    void onFailed(int code, String msg);
}

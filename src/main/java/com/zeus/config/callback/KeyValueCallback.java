/*
 * Receives the outcome of a key-value config load: the map on success, or a code and message on
 * failure.
 */
package com.zeus.config.callback;

import java.util.HashMap;

/**
 * Result of loading the key-value config, from the cache or from the server.
 */
public interface KeyValueCallback {

    void onSuccess(HashMap<String, String> map);

    void onFailed(int code, String msg);
}

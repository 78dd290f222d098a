/*
 * Receives the outcome of a condition config load: the entries on success, or a code and message
 * on failure.
 */
package com.zeus.config.callback;

import com.zeus.config.entity.ConfigInfo;

import java.util.List;

/**
 * Result of loading the condition config, from the cache or from the server.
 */
public interface ConditionCallback {

    void onSuccess(List<ConfigInfo> list);

    void onFailed(int code, String msg);
}

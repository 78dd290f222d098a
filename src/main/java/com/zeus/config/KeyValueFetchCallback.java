/*
 * Replaces the manager's whole keyValues map with the fetched result. A null map keeps the current
 * values, but an empty non-null map clears them. Failures only log a warning.
 */
package com.zeus.config;

import com.zeus.config.callback.KeyValueCallback;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;

class KeyValueFetchCallback implements KeyValueCallback {

    final ConfigManager configStore;

    KeyValueFetchCallback(ConfigManager configStore) {
        this.configStore = configStore;
    }

    @Override
    public void onSuccess(HashMap<String, String> map) {
        if (map != null) {
            configStore.keyValues = map;
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(ConfigManager.TAG, "[fetch remote key-value config failed] code=" + code + ",msg=" + msg);
    }
}

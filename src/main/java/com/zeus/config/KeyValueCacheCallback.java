/*
 * Replaces the manager's whole keyValues map with the cached result. A null map keeps the current
 * values, while an empty map still replaces them. Failures only log a warning.
 */
package com.zeus.config;

import com.zeus.config.callback.KeyValueCallback;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;

class KeyValueCacheCallback implements KeyValueCallback {

    final ConfigManager configStore;

    KeyValueCacheCallback(ConfigManager configStore) {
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
        LogUtils.w(ConfigManager.TAG, "[fetch remote key-value config cache failed] code=" + code + ",msg=" + msg);
    }
}

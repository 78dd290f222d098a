/*
 * Receives condition configs from the cache lookup, as its log message says, and passes a
 * non-empty list to ConfigManager.updateConditions together with the stored manager. A null or
 * empty list is ignored, and a failure only logs a warning.
 */
package com.zeus.config;

import com.zeus.config.callback.ConditionCallback;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.core.utils.LogUtils;

import java.util.List;

/**
 * 远程条件调参缓存的回调
 */
class ConditionCacheCallback implements ConditionCallback {

    final ConfigManager configStore;

    ConditionCacheCallback(ConfigManager configStore) {
        this.configStore = configStore;
    }

    @Override
    public void onSuccess(List<ConfigInfo> list) {
        if (list != null && list.size() > 0) {
            ConfigManager.updateConditions(configStore, list);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(ConfigManager.TAG, "[fetch remote condition config cache failed] code=" + code + ",msg=" + msg);
    }
}

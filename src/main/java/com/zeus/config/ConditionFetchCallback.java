/*
 * Receives condition configs from the remote fetch and passes a non-empty list to
 * ConfigManager.updateConditions together with the stored manager. A null or empty list leaves the
 * current conditions untouched, and a failure is only logged.
 */
package com.zeus.config;

import com.zeus.config.callback.ConditionCallback;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.core.utils.LogUtils;

import java.util.List;

/**
 * 远程条件调参拉取的回调
 */
class ConditionFetchCallback implements ConditionCallback {

    final ConfigManager configStore;

    ConditionFetchCallback(ConfigManager configStore) {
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
        LogUtils.w(ConfigManager.TAG, "[fetch remote condition config failed] code=" + code + ",msg=" + msg);
    }
}

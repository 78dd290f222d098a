package com.zeus.core.api.base;

/**
 * <p>Description: 接口回调</p>
 */

public interface OnRewardCallback {
    /**
     * @param msg 回调信息
     */
    void onReward(String msg);
}

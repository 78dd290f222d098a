package com.zeus.core.api.base;

/**
 * <p>Description: 退出游戏接口回调</p>
 */

public interface OnGameExitListener {
    /**
     * 游戏退出，必须回调
     */
    void onGameExit();
}

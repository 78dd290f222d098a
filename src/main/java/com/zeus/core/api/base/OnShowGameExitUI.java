package com.zeus.core.api.base;

/**
 * <p>Description: 渠道SDK提供退出游戏界面</p>
 */

public interface OnShowGameExitUI {
    /**
     * 显示退出游戏界面
     */
    void showGameExitUI();
}

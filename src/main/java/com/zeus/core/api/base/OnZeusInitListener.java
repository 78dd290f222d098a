package com.zeus.core.api.base;

/**
 * <p>Description: SDK初始化完成后续动作</p>
 */

public interface OnZeusInitListener {

    /**
     * 渠道SDK隐私政策授权后调用
     * 游戏需要调用CP业务逻辑：登录、支付
     */
    void onPrivacyPolicyAccept();
}

package com.zeus.core.api.base;

import android.app.Activity;

/**
 * <p>Description: 接口</p>
 */

@SuppressWarnings("unused")
public interface IZeusPlatform {

    /**
     * SDK初始化接口
     * 如：获取用户隐私政策授权后调用（首次授权成功和已授权时）
     */
    void init(Activity activity);

    /**
     * Like init(Activity), but also takes a listener whose onPrivacyPolicyAccept marks when login
     * and payment may start.
     */
    void init(Activity activity, OnZeusInitListener zeusInitListener);

    boolean isInit();

    /**
     * 设置退出游戏提示文本，此文本将显示在退出框中
     * <p>
     * 使用时机： 任何时候
     *
     * @param tips 提示文本
     */
    void setExitGameTipsText(String tips);

    /**
     * 退出游戏接口
     * <p>
     * 使用时机： 任何时候
     */
    void exitGame();

    /**
     * OnGameExitListener.onGameExit is documented as mandatory, so every exit path must end by
     * calling it.
     */
    void exitGame(OnGameExitListener listener);


    /**
     * Here the caller supplies the exit screen through OnShowGameExitUI instead of getting a plain
     * exit callback.
     */
    void exitGame(OnShowGameExitUI showGameExitUI);

    /**
     * 退出游戏时，是否需要第三方渠道SDK的退出逻辑
     * <p>
     * 使用时机： 任何时候
     *
     * @return true，代表需要将退出动作委托给第三方SDK自己实现
     */
    boolean isNeedPackage();

    /**
     * 添加权限，合适的接口：创建角色
     * <p>
     * 使用时机：创建角色成功后调用
     *
     * @param permission 权限描述，如公会成员，普通成员
     */
    void addPermission(String permission);

    /**
     * 显示用户中心接口
     *
     * @param activity 调用者Activity
     */
    void showUserCenter(Activity activity);

    /**
     * 跳转到微信公共号功能
     * <p>
     * 使用时机：任何时候
     *
     * @param officialAccounts 公众号ID
     */
    void skipWeiChat(String officialAccounts);

    /**
     * 加入QQ群功能
     * <p>
     * 使用时机：任何时候
     *
     * @param key 由申请QQ群网址拿到的，后台拼好的地址
     */
    boolean joinQQGroup(String key);

    /**
     * 跳转至QQ客服功能
     * <p>
     * 使用时机：任何时候
     *
     * @param key 客服KEY
     */
    boolean skipQQChat(String key);

    /**
     * 转至与SDK功能无关的其它功能实现
     * 如：跳转到应用市场
     * <p>
     * 使用场景：任意
     *
     * @param listener 接口回调
     */
    void gotoMarket(OnRewardCallback listener);

    /**
     * 调用手机拨号界面的打电话接口，并传入电话号码
     * <p>
     * 使用场景：任意
     *
     * @param phone 号码
     */
    void callPhone(String phone);

    /**
     * 使用网络服务，校验语句是否违规
     * <p>
     * 使用场景：任意
     *
     * @param text     需要检查的文本
     * @param type     文本的类别
     * @param listener 接口回调
     */
    void sensitiveWordsCheck(String text, ContentType type, OnSensitiveWordsCheckListener listener);

    /**
     * 在线参数开关配置
     */
    boolean getSwitchState(String key);

    /**
     * 获取游戏开服时间
     * <p>
     * 使用场景：任意
     *
     * @return {@link java.util.Date#getTime()}
     */
    long getStandardTime();

    String getChannelName();

    String getZeusSdkVersionName();

    /**
     * Numeric counterpart of getZeusSdkVersionName; use it for ordering, not the name.
     */
    int getZeusSdkVersionCode();

    long getUserId();

    String getUserName();

    /**
     * 获取当前配置的，与游戏开发者自定义的字段值
     *
     * @return 返回自定义字段值，如果没有返回空
     */
    String getCustomParam();

    /**
     * 判断当前是否为调试环境
     *
     * @return {@code true}，则渠道SDK对应：调试环境
     */
    boolean isTestEnv();

    /**
     * Gives back the Activity held by the implementation, not one passed in here.
     */
    Activity getActivity();
}

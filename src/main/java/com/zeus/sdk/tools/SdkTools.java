/*
 * Public helpers that each forward to a core manager: social jumps (QQ, WeChat, phone, sharing),
 * feature switches, app-store launches with an optional reward callback, redemption codes and a
 * few config reads. The only state kept here is a static flag marking a recent jump to the store,
 * set by gotoMarket and read through isGotoMarket.
 */
package com.zeus.sdk.tools;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.impl.storage.SwitchStorage;
import com.zeus.core.internal.helper.SocialHelper;
import com.zeus.core.internal.market.AppStoreLauncher;
import com.zeus.core.internal.market.RewardManager;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.pay.internal.redeem.RedemptionManager;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.base.AresPlatform;

public class SdkTools {
    private static final String TAG = SdkTools.class.getName();

    /**
     * 打开qq聊天窗口
     *
     * @param qqNum qq号
     */
    public static boolean skipQQChat(String qqNum) {
        // Returns whatever SocialHelper reports for opening the chat.
        return SocialHelper.skipQQChat(qqNum);
    }

    /**
     * 调起电话
     */
    public static void callPhone(String phoneNum) {
        SocialHelper.callPhone(phoneNum);
    }

    @Deprecated
    public static boolean showLoginButton() {
        return swichState("showLogin");
    }

    @Deprecated
    public static boolean showBuyButton() {
        return swichState("showBuy");
    }

    @Deprecated
    public static boolean showMarket() {
        return swichState("showMarket");
    }

    /**
     * Reads the named switch from SwitchStorage; showLoginButton, showBuyButton and showMarket are
     * this call with fixed keys.
     */
    public static boolean swichState(String key) {
        return SwitchStorage.getSwitchState(key);
    }


    /**
     * 跳转到微信
     *
     * @param weChat 微信号
     */
    public static void skipWeiChat(String weChat) {
        SocialHelper.skipWeChat(weChat);
    }

    /**
     * 加入qq群
     *
     * @param qqKey Key if exist
     */
    public static boolean joinQQGroup(String qqKey) {
        return SocialHelper.joinQQGroup(qqKey);
    }

    public static void gameReceivePayResultEvent(String orderId, String thirdOrderId) {
        // Calls the InnerTools log first, then notifies AresPlatform; the order ids go only to the
        // log call.
        InnerTools.logPayGameResultEvent(orderId, thirdOrderId);
        AresPlatform.getInstance().gameReceivePayResultEvent();
    }

    public static void share(String content, OnRewardCallback callback) {
        SocialHelper.share(content, callback);
    }

    public static long getStandardTime() {
        return DateUtils.getStandardTime();
    }

    public static String getChannelName() {
        // Uses the analytics channel name, unlike InnerTools.getChannelName and launchAppStore,
        // which use ZeusSDK.getChannelName.
        return ZeusSDK.getInstance().getAnalyticsChannelName();
    }

    public static String getSdkVersionName() {
        return ZeusSDK.getInstance().getZeusSdkVersionName();
    }

    public static String getCustomParam() {
        return AccountManager.getCustomParam();
    }

    /**
     * 是否调试环境
     */
    public static boolean isTestEnv() {
        return AccountManager.isTestEnv();
    }

    /**
     * 启动应用商店
     */
    @Deprecated
    public static void launchAppStore(String itemId, String appStoreKey) {
        AppStoreLauncher.launchAppStore(itemId, appStoreKey, ZeusSDK.getInstance().getChannelName());
    }

    //用来标识是否是从市场回来
    private static boolean sIsGotoMarket = false;

    /**
     * True from a gotoMarket call until its posted reset about 2000 ms later, so a resume check
     * inside that window can tell the app came back from the store.
     */
    public static boolean isGotoMarket() {
        return sIsGotoMarket;
    }

    public static void gotoMarket(AresAwardCallback callback) {
        // Sets the callback on RewardManager before opening the store; the no-argument gotoMarket
        // leaves any previously set callback untouched.
        RewardManager.getInstance().setAwardCallback(callback);
        gotoMarket();
    }

    /**
     * 跳转到应用商店
     */
    @Deprecated
    public static void gotoMarket() {
        // Set before launching so the flag is already true if the launch pauses the app.
        sIsGotoMarket = true;
        // Passes the app's display name, its own package name and the analytics channel name.
        AppStoreLauncher.gotoMarket(AppUtils.getAppName(ZeusSDK.getInstance().getContext()),
                ZeusSDK.getInstance().getContext().getPackageName(), getChannelName());
        // Clears the flag 2000 ms later on the main thread; a second call inside that window does
        // not extend it, because the first posted reset still fires.
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                sIsGotoMarket = false;
            }
        }, 2000);
    }

    public static boolean isUseChannelAccount() {
        // Same account flag that InnerTools.isNeedExtraAuth returns.
        return AccountManager.isNeedExtraAuth();
    }

    /**
     * 礼包码兑换
     */
    public static void useRedemptionCode(String code, final DataCallback<String> callback) {
        // Same as the three-argument form with a null wechat.
        useRedemptionCode(code, null, callback);
    }

    public static void useRedemptionCode(String code, String wechat, final DataCallback<String> callback) {
        // Adapts RequestCallback to DataCallback; with a null callback the redemption still runs
        // and its outcome is dropped.
        RedemptionManager.useRedemptionCode(code, wechat, new RequestCallback() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFailed(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }
}

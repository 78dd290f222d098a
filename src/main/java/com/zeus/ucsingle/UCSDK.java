/*
 * Wraps the UC game SDK for login, payment and exit through one shared instance. initSDK reads the
 * game id and orientation from the parameters, and initUCSDK registers the inner receiver and
 * starts the SDK. The SDK's callbacks arrive as annotated methods on that receiver. Requests made
 * before init finishes are held back: login sets mNeedContinueLogin, pay stores mPayInfo and
 * starts init, and either init callback replays them. Each login or pay keeps one listener that
 * gets a single result and is then cleared, and the mIniting, mInit and mLogining flags decide
 * whether a request runs, waits or fails.
 */
package com.zeus.ucsingle;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.user.impl.ifc.ChannelLoginAnalytics;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.ZeusUserManager;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC SDK封装
 */
public class UCSDK {

    private static final String TAG = UCSDK.class.getName();

    /**
     * Channel name used in pay analytics and as the channel name of every ChannelUserInfo built
     * here.
     */
    private static final String PAY_PLATFORM = "uc";

    /**
     * 游戏id
     */
    private int mGameId;


    /**
     * 游戏名称
     */
    private static String mAppName;

    /**
     * 游戏显示方向
     */
    private UCOrientation mOrientation;


    /**
     * 是否初始化过
     */
    private volatile boolean mInit = false;

    /**
     * 是否正在初始化
     */
    private boolean mIniting;


    /**
     * One receiver instance is used for every register and unregister call, so the destroy
     * listener removes the same object that login, pay and exit register.
     */
    private UCSDKEventReceiver mSDKEventReceiver = new UCSDKEventReceiver();


    /**
     * True while a login is in flight. It is cleared by either login callback, by an exception, or
     * when there is no activity, so a later login can start.
     */
    private boolean mLogining = false;

    /**
     * 登录回调
     */
    private OnChannelLoginListener mLoginListener;

    /**
     * 支付回调
     */
    private OnChannelPayListener mOnPayListener;


    /**
     * Holds a pay that arrived before init finished; onInitSucc replays it through realPay and
     * onInitFailed drops it. The receiver has its own field of the same name for the pay in
     * progress.
     */
    private PayInfo mPayInfo;

    /**
     * Set when login is called during init, so whichever init callback comes next calls login
     * again with the kept listener.
     */
    private boolean mNeedContinueLogin;

    /**
     * 单例
     */
    private static UCSDK sInstance;

    /**
     * Creates the shared instance lazily; the second null check under the class lock stops two
     * threads that both saw null from creating two instances.
     */
    public static UCSDK getInstance() {
        if (sInstance == null) {
            synchronized (UCSDK.class) {
                if (sInstance == null) {
                    sInstance = new UCSDK();
                }
            }
        }
        return sInstance;
    }


    public String getPayPlatform() {
        return PAY_PLATFORM;
    }

    /**
     * 初始化SDK
     */
    public void initSDK() {
        ZeusSDK.getInstance().removePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZeusSDK.getInstance().removePermission(Manifest.permission.READ_PHONE_STATE);
        // initUC sends mGameId and mOrientation, which are set only here, so initSDK has to run
        // before initUCSDK.
        parseSDKParams();
        // The receiver is unregistered on destroy only after a successful init. A screen made
        // afterwards registers it again when it logs in, pays or exits.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {

            @Override
            public void onDestroy() {
                if(mInit) {
                    UCGameSdk.defaultSdk().unregisterSDKEventReceiver(mSDKEventReceiver);
                }
            }
        });
    }


    /**
     * 解析SDK参数
     */
    private void parseSDKParams() {
        mGameId = ParamsUtils.getInt("UC_GAMEID");
        String orn = ParamsUtils.getString("GAME_ORIENTATION");
        // The match ignores case and tolerates a missing value: "LANDSCAPE" gives landscape, while
        // null or "sensor" fall to portrait.
        if("landscape".equalsIgnoreCase(orn)) {
            mOrientation = UCOrientation.LANDSCAPE;
        } else {
            mOrientation = UCOrientation.PORTRAIT;
        }
    }


    /**
     * 初始化UC SDK
     * 初始化后才可以调用SDK内部其他功能
     */
    public void initUCSDK() {
        // Does nothing once init has succeeded; after a failed init mInit is false again, so a
        // later call, such as the one from pay, tries again.
        if (!mInit) {
            LogUtils.i(TAG, "[uc plugin init] v4.0.7");
            // Read here so that realPay can send it as app_name.
            mAppName = AppUtils.getAppName(ZeusSDK.getInstance().getContext());
            UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);
            initUC();
        }
    }


    /**
     * 初始化UC SDK
     */
    private void initUC() {
        try {
            DebugLogManager.log(LogType.PAY_PLAT, LogResult.UNKNOWN, getPayPlatform() + "正在初始化...");
            LogUtils.i(TAG, "[uc sdk init] ");

            // The SDK receives the game id and orientation through this ParamInfo, stored under
            // the gameParams key.
            ParamInfo gpi = new ParamInfo();

            gpi.setGameId(mGameId);
            gpi.setOrientation(mOrientation);

            SDKParams sdkParams = new SDKParams();
            sdkParams.put("gameParams", gpi);

            // Set before initSdk so that a login arriving before an init callback clears it is
            // deferred rather than failed.
            mIniting = true;
            // 初始化游戏SDK
            UCGameSdk.defaultSdk().initSdk(ZeusPlatform.getInstance().getActivity(), sdkParams);

        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
            // The SDK sends no init event then, so its failure is handled here.
            mSDKEventReceiver.onInitFailed();
        }

    }


    /**
     * 登录
     *
     * @param listener 登录回调
     */
    public void login(OnChannelLoginListener listener) {
        // A null listener keeps the one already stored, which lets the init callbacks and the
        // retry in onLoginFailed call login with mLoginListener.
        if (listener != null) {
            mLoginListener = listener;
        }
        // During init the login is deferred. Without init, and with none running, it fails at once
        // without starting init. Otherwise it goes to the SDK unless one is already running.
        if (mIniting) {
            mNeedContinueLogin = true;
        } else if (!mInit) {
            if (listener != null) {
                listener.onLoginFailed(ZeusCode.CODE_CHANNEL_LOGIN_FAILED, "no init uc sdk");
            }
        } else {
            if (mLogining) {
                LogUtils.d(TAG, "[logining...] ");

            } else {
                // Set before the SDK call so a second login made while this one is open is only
                // logged.
                mLogining = true;
                try {
                    LoginEvent event = new LoginEvent();
                    event.setUserId("");
                    event.setEvent("channel_login_start");
                    ChannelLoginAnalytics.loginAnalytics(event);
                    Activity activity = ZeusPlatform.getInstance().getActivity();
                    if (activity != null) {
                        UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);
                        UCGameSdk.defaultSdk().login(activity, null);
                    } else {
                        // Without an activity the flag is cleared so a later call can try again.
                        mLogining = false;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "Exception", e);
                    mLogining = false;
                    if (mLoginListener != null) {
                        // The listener gets one failure and is cleared, so a later SDK callback
                        // for this attempt finds no listener.
                        mLoginListener.onLoginFailed(ZeusCode.CODE_CHANNEL_LOGIN_FAILED,  e.getMessage());
                        mLoginListener = null;
                    }
                }
            }
        }
    }


    /**
     * 支付
     *
     * @param payInfo   支付参数
     * @param listener 支付回调
     */
    public void pay(PayInfo payInfo, OnChannelPayListener listener) {
        LogUtils.d(TAG, "[to uc pay] " + payInfo);
        // Before init the request is stored and init is started; onInitSucc then runs realPay with
        // the stored info and listener.
        if (mInit) {
            realPay(payInfo, listener);
        } else {
            mPayInfo = payInfo;
            mOnPayListener = listener;
            initUCSDK();
        }

    }

    /**
     * 支付
     *
     * @param payInfo   支付参数
     * @param listener 支付回调
     */
    private void realPay(PayInfo payInfo, OnChannelPayListener listener) {
        // A null listener keeps whatever mOnPayListener already holds.
        if (listener != null) {
            mOnPayListener = listener;
        }
        LogUtils.d(TAG, "[start pay] ");
        SDKParams sdkParams = new SDKParams();

        sdkParams.put("app_name", mAppName);
        sdkParams.put("product_name", payInfo.getPayParams().getProductName());

        // UC支付只提供一个小数点(分)后2位精确度
        NumberFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Divides by 100 and keeps two decimals with a dot separator, whatever the device locale:
        // a price of 1999 becomes "19.99" and 600 becomes "6.00".
        String price = formatter.format(payInfo.getPayParams().getPrice() / 100F);
        sdkParams.put("order_amount", price);
        sdkParams.put("notify_url", ZeusSDK.getInstance().getNotifyUrl());
        sdkParams.put("attach_info", payInfo.getPayParams().getDeveloperPayload());
        sdkParams.put("cp_order_id", payInfo.getZeusOrderId());

        try {
            // Stored on the receiver before the SDK call, because onPaySucc and onPayFailed read
            // the order details from it.
            mSDKEventReceiver.setPayParams(payInfo);
            Activity activity = ZeusPlatform.getInstance().getActivity();
            if (activity != null) {
                UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);
                // 发起支付请求
                UCGameSdk.defaultSdk().pay(activity, sdkParams);
            }

        } catch (IllegalArgumentException e) {
            // 若支付参数有误则返回IllegalArgumentException异常
            LogUtils.e(TAG, "[pay params error] " + e.getMessage());
            // All three caught exceptions are handled alike: the listener gets one failure and is
            // cleared, and a failed pay is recorded. Other exception types pass to the caller.
            if (mOnPayListener != null) {
                mOnPayListener.onPayFailed(ZeusCode.CODE_PAY_FAILED, e.getMessage());
                mOnPayListener = null;
            }
            ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", payInfo, null);

        } catch (AliNotInitException e) {
            // 若还没有初始化则返回AliNotInitException异常
            LogUtils.e(TAG, "[uc sdk not init] " + e.getMessage());
            if (mOnPayListener != null) {
                mOnPayListener.onPayFailed(ZeusCode.CODE_PAY_FAILED, e.getMessage());
                mOnPayListener = null;
            }
            ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", payInfo, null);

        } catch (AliLackActivityException e) {
            LogUtils.e(TAG, "[activity is null] " + e.getMessage());
            if (mOnPayListener != null) {
                mOnPayListener.onPayFailed(ZeusCode.CODE_PAY_FAILED, e.getMessage());
                mOnPayListener = null;
            }
            ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", payInfo, null);

        }


    }


    /**
     * 退出
     */
    public void exit() {
        // The app is closed by onExit, not here; exceptions thrown here are only printed.
        try {
            Activity activity = ZeusPlatform.getInstance().getActivity();
            if (activity != null) {
                UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);
                // 发起SDK走单机退出逻辑
                UCGameSdk.defaultSdk().exit(activity, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * UC SDK事件处理机制
     */
    private class UCSDKEventReceiver extends SDKEventReceiver {

        /**
         * 支付
         */
        private PayInfo mPayInfo;


        /**
         * Called by realPay for each pay, replacing the previous order.
         */
        void setPayParams(PayInfo payParams) {
            mPayInfo = payParams;
        }

        /**
         * sdk初始化成功
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            LogUtils.d(TAG, "[uc sdk init success] ");
            DebugLogManager.log(LogType.PAY_PLAT, LogResult.OK, getPayPlatform() + "初始化成功");
            // Cleared before the replays so that the deferred login below takes the normal path
            // instead of being deferred again.
            mIniting = false;
            mInit = true;
            // UCSDK.this is needed because the receiver's own mPayInfo shadows the pending pay;
            // the pending one is cleared after realPay runs.
            if (UCSDK.this.mPayInfo != null) {
                realPay(UCSDK.this.mPayInfo, mOnPayListener);
                UCSDK.this.mPayInfo = null;
            }
            if (mNeedContinueLogin) {
                mNeedContinueLogin = false;
                login(mLoginListener);
            }
        }

        /**
         * sdk初始化失败
         */
        @Subscribe(event = 2)
        private void onInitFailed() {
            LogUtils.d(TAG, "[uc sdk init failed] ");
            DebugLogManager.log(LogType.PAY_PLAT, LogResult.ERROR, getPayPlatform() + "初始化失败！");
            // With mInit false, the replayed login below reaches the not-initialised branch and
            // its listener gets "no init uc sdk".
            mIniting = false;
            mInit = false;
            // A pay waiting for init is answered as failed.
            if (UCSDK.this.mPayInfo != null) {
                UCSDK.this.mPayInfo = null;
                if (mOnPayListener != null) {
                    mOnPayListener.onPayFailed(ZeusCode.CODE_PAY_FAILED, "no init uc sdk");
                    mOnPayListener = null;
                }
            }
            if (mNeedContinueLogin) {
                mNeedContinueLogin = false;
                login(mLoginListener);
            }
        }

        /**
         * 登录成功返回 在收到登录成功的回调时获取sid
         * 返回的data里带有当前用户的sid
         */
        @Subscribe(event = 4)
        private void onLoginSucc(String data) {
            LogUtils.i(TAG, "[login success] ");
            LoginEvent event = new LoginEvent();
            event.setUserId("");
            event.setEvent("channel_login_return_success");
            ChannelLoginAnalytics.loginAnalytics(event);
            // The SDK data, which holds the sid, goes into extra info while id and name stay
            // empty, and the listener is cleared after its one success.
            if (mLoginListener != null) {
                ChannelUserInfo userInfo = new ChannelUserInfo();
                userInfo.setChannelName(PAY_PLATFORM);
                userInfo.setChannelUserId("");
                userInfo.setChannelUserName("");
                userInfo.setChannelExtraInfo(data);
                mLoginListener.onLoginSuccess(userInfo);
                mLoginListener = null;
            }

            mLogining = false;
        }

        /**
         * 登录失败返回
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String data) {
            LogUtils.e(TAG, "[login failed] " + data);
            LoginEvent event = new LoginEvent();
            event.setUserId("");
            event.setEvent("channel_login_return_failed");
            event.setDetail("[login failed] msg=" + data);
            ChannelLoginAnalytics.loginAnalytics(event);
            // Cleared before the retry so the login call below is not treated as already running.
            mLogining = false;
            if (mLoginListener != null) {
                // Only this exact message ends the attempt with a failure. Any other message
                // starts login again with the same listener, and this repeats for as long as
                // failures with other messages come back.
                if (data.equals("当前游戏无法使用登录")) {
                    mLoginListener.onLoginFailed(ZeusCode.CODE_CHANNEL_LOGIN_FAILED,  data);
                    mLoginListener = null;
                } else {
                    login(mLoginListener);
                }
            }
        }


        /**
         * 切换账号请求 注意：返回的是sid，而非其他账号信息
         */
        @Subscribe(event = 23)
        private void onAccountSwitchRequest(String sid) {
            LogUtils.i(TAG, "[onAccountSwitchRequest] " + sid);
            // Built the same way as on login success, with the sid in extra info, and passed on
            // whether or not a login listener is waiting.
            ChannelUserInfo userInfo = new ChannelUserInfo();
            userInfo.setChannelName(PAY_PLATFORM);
            userInfo.setChannelUserId("");
            userInfo.setChannelUserName("");
            userInfo.setChannelExtraInfo(sid);
            ZeusUserManager.onSwitchUserAccount(userInfo);
        }

        /**
         * 支付成功返回
         */
        @Subscribe(event = 7)
        private void onPaySucc(Bundle data) {
            // Adds result "00" to the SDK's bundle before it is logged.
            data.putString("result", "00");
            LogUtils.i(TAG, "[pay success] " + data);

            if (mOnPayListener != null) {
                ChannelPayResult channelPayResult = new ChannelPayResult();
                // Order details come from the receiver's mPayInfo set in realPay, not from the
                // pending pay held on UCSDK.
                channelPayResult.setOrderId(mPayInfo.getPayParams().getOrderId());
                channelPayResult.setZeusOrderId(mPayInfo.getZeusOrderId());
                channelPayResult.setProductId(mPayInfo.getPayParams().getProductId());
                channelPayResult.setProductName(mPayInfo.getPayParams().getProductName());
                channelPayResult.setDeveloperPayload(mPayInfo.getPayParams().getDeveloperPayload());
                mOnPayListener.onPaySuccess(channelPayResult);
                mOnPayListener = null;
            }

            // Recorded whether or not a listener was still waiting.
            ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_success", mPayInfo, null);

        }


        /**
         * 支付失败，支付取消，订单处理中返回
         */
        @Subscribe(event = 8)
        private void onPayFailed(String msg) {
            LogUtils.e(TAG, "[Pay failed] " + msg);
            if (mOnPayListener != null) {
                mOnPayListener.onPayFailed(ZeusCode.CODE_PAY_FAILED, msg);
                mOnPayListener = null;
            }

            String content = null;
            try {
                // Wraps the message with code -1, so "cancel" is sent as a JSON object with code
                // -1 and msg "cancel". If building it fails, content stays null and the failure is
                // still recorded.
                JSONObject obj = new JSONObject();
                obj.put("code", -1);
                obj.put("msg", msg);
                content = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ChannelPayAnalytics.payAnalytics(PAY_PLATFORM, "channel_pay_failed", mPayInfo, content);

        }


        /**
         * sdk退出界面的回调，不管是渠道sdk的退出还是游戏调用了sdk导出功能
         * 都会跑到这里来处理
         */
        @Subscribe(event = 15)
        private void onExit(String data) {
            // The data is not read; every exit callback closes the app, with exitApp run on the
            // main thread through ZeusSDK.
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.exitApp();
                }
            });
        }

    }

}

/*
 * Bridges the framework to the UC game SDK: it reads the game id and orientation from SDK
 * parameters, starts UC init once the activity starts, and forwards login, payment and exit to UC.
 * UC answers through the inner event receiver, whose subscribed methods set the shared init and
 * login flags and report results back to AresSDK. onActivityCreate must run first, because it
 * installs the lifecycle callback that starts init and fills mGameId and mOrientation. Details of
 * the latest payment are kept in fields so that the asynchronous pay callbacks can log and report
 * against them.
 */
package com.zeus.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.uc.gamesdk.UCGameSdk;

import com.alibaba.fastjson.JSON;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.plugin.ChannelPayAnalytics;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.param.SDKParams;
import com.zeus.sdk.tools.InnerTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSDK {

    private static final String TAG = UCSDK.class.getName();
    /**
     * SDK版本号
     */
    private static final int ARES_SDK_VERSION = 20907;
    /**
     * 单例
     */
    private static UCSDK sInstance;
    /**
     * 初始化标示
     */
    private volatile boolean mInit = false;

    /**
     * Static; filled in initSDK from the application label and sent as app_name with every
     * payment. It stays null if the label lookup fails.
     */
    private static String mAppName;
    /**
     * 横竖屏状态参数
     */
    private UCOrientation mOrientation;
    /**
     * UC的gameid
     */
    private int mGameId;
    /**
     * 事件监听类
     */
    private UCSDKEventReceiver mSDKEventReceiver = new UCSDKEventReceiver();
    /**
     * 是否正在登录
     */
    private boolean mLogining = false;
    /**
     * 渠道支付回调扩展数据
     */
    private String mJson;
    /**
     * 支付订单id
     */
    private String mOrderId;
    /**
     * 支付商品id
     */
    private String mProductId;

    /**
     * Creates the single instance lazily on the first call, so UCUser, the activity hooks and the
     * event receiver all share the same flags and payment fields.
     */
    public static UCSDK getInstance() {
        if (sInstance == null) {
            sInstance = new UCSDK();
        }
        return sInstance;
    }

    private UCSDK() {
    }

    public void onActivityCreate(Activity context, SDKParams sdkParams) {

        // Hooks the activity lifecycle so that init waits until the activity starts, and the
        // receiver registered on start is removed again when the activity is destroyed.
        AresSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onStart() {
                // onStart can run many times, so init is attempted only while UC has not reported
                // success. After that, a screen made again registers the receiver again.
                if (!mInit) {
                    initSDK();
                } else {
                    UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);
                }
            }

            @Override
            public void onDestroy() {
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(mSDKEventReceiver);
            }
        });

        // Reads the values that initUC later puts into ParamInfo.
        parseSDKParams(context, sdkParams);
    }

    private void parseSDKParams(Activity context, SDKParams params) {
        mGameId = params.getInt("UC_GAMEID");
        String orn = params.getString("GAME_ORIENTATION");
        // Only "landscape", in any letter case, selects landscape; any other value, including a
        // missing one, falls back to portrait.
        if ("landscape".equalsIgnoreCase(orn)) {
            mOrientation = UCOrientation.LANDSCAPE;
        } else {
            mOrientation = UCOrientation.PORTRAIT;
        }
    }

    /**
     * Called from onStart while mInit is false. It checks the plugin version, caches the app name,
     * registers the receiver, and only then asks UC to initialize.
     */
    private void initSDK() {
        LogUtils.i(TAG, "[uc plugin init] v2.8.0");
        //1. 检查版本号值是否正确
        InnerTools.checkSdkVersion(ARES_SDK_VERSION);

        // 2. 先注册事件回调监听器
        mAppName = getApplicationName(AresSDK.getInstance().getApplication());
        // Registered before initSdk is called, so the receiver is already in place when UC reports
        // init success or failure.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(mSDKEventReceiver);

        // 3. 初始化UC SDK
        initUC();
    }

    /**
     * 初始化UCSDK
     */
    private void initUC() {
        // A successful call only starts init, and mInit is set later by the success event.
        // Exceptions thrown while building or starting init are reported with code 2, the same
        // code the init-failure event uses, so callers see a single failure path.
        try {
            // 1.创建初始化参数信息对象
            ParamInfo gpi = new ParamInfo();
            gpi.setGameId(mGameId); // 设置为您游戏的GameId
            gpi.setOrientation(mOrientation);// 设置横竖屏

            // 2.创建联运SDK入口参数对象
            cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
            // UC reads the game id and orientation from the "gameParams" entry.
            sdkParams.put("gameParams", gpi);

            // 3.开始初始化
            UCGameSdk.defaultSdk().initSdk(AresSDK.getInstance().getContext(), sdkParams);
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
            AresSDK.getInstance().onResult(2, "Init failed:" + e.getMessage());
        }
    }

    /**
     * 调起UC登录，登录结果通过事件回调返回sid。
     */
    public void login() {
        // mInit becomes true only in the init-success event, so a login attempted before that
        // reports code 5 and does nothing else.
        if (!mInit) {
            AresSDK.getInstance().onResult(5, "no init uc sdk");
            return;
        }
        // mLogining blocks repeated calls while a login is pending. It is cleared by either login
        // event or by the exceptions below.
        if (mLogining) {
            LogUtils.d(TAG, "[logining...] ");
            return;
        }
        mLogining = true;
        try {
            // The login outcome arrives asynchronously in onLoginSucc or onLoginFailed, not as a
            // return value.
            UCGameSdk.defaultSdk().login(AresSDK.getInstance().getContext(), null);
        } catch (AliLackActivityException | AliNotInitException e) {
            // Cleared here because no login event follows a call that threw; without this, every
            // later login would be ignored.
            mLogining = false;
            LogUtils.e(TAG, "Exception", e);
            AresSDK.getInstance().onResult(ZeusCode.CODE_CHANNEL_LOGIN_FAILED, "Exception:" + e);
        }
    }

    /**
     * Before UC reports init success, pay only restarts initUC. The payment in data is not queued,
     * so the caller has to pay again after init succeeds.
     */
    public void pay(PayParams data) {
        if (mInit) {
            realPay(data);
        } else {
            initUC();
        }
    }

    /**
     * Builds UC's payment parameters, stores the order details that the async pay callbacks report
     * against, logs the checkout, and then calls UC. Synchronous failures are reported here with
     * code 11; later outcomes arrive as pay events.
     */
    private void realPay(PayParams params) {
        LogUtils.d(TAG, "[start pay] ");
        // 1.创建支付信息参数对象
        cn.gundam.sdk.shell.param.SDKParams sdkParams = new cn.gundam.sdk.shell.param.SDKParams();
        sdkParams.put("app_name", mAppName);//应用名称
        sdkParams.put("product_name", params.getProductName());
        // Appends a fixed ".00" to the price, so a price of 6 is sent as "6.00".
        sdkParams.put("order_amount", params.getPrice() + ".00"); //支付金额
        sdkParams.put("notify_url", InnerTools.getNotifyUrl());//设置该笔支付的服务器通知地址

        sdkParams.put("attach_info", params.getExtraMessage());
        sdkParams.put("cp_order_id", params.getOrderID());

        // 2.透传参数
        mJson = InnerTools.getCallbackParams(params);
        // These fields hold only the latest request. A second pay before the first callback
        // arrives replaces them, and the callbacks then report the newer order.
        mOrderId = params.getOrderID();
        mProductId = params.getProductId();
        // Logs the exact parameters sent to UC, serialized with fastjson, under the checkout
        // event.
        logChannelPayEvent(params.getOrderID(), params.getProductId(), JSON.toJSONString(sdkParams));
        payAnalytics(PayEvent.PayEventType.CHECKOUT_CHANNEL, params, null);
        // 3.开始支付
        try {
            // Set before calling UC so that the pay event handlers can attach these params to
            // their analytics.
            mSDKEventReceiver.setPayParams(params);
            UCGameSdk.defaultSdk().pay(
                    AresSDK.getInstance().getContext(), sdkParams);

        } catch (IllegalArgumentException e) {// 参数错误
            // Each of the three synchronous failures reports code 11, logs a failed result with
            // code -1 and a fixed reason, and records PAY_FAILED analytics, the same steps
            // onPayFailed takes.
            LogUtils.e(TAG, "[pay params error] " + e.getMessage());
            AresSDK.getInstance().onResult(11, e.getMessage());
            logPayResultEvent(mOrderId, mProductId, false, -1, "pay params error");
            payAnalytics(PayEvent.PayEventType.PAY_FAILED, params, null);
        } catch (AliNotInitException e) {// 尚未初始化
            LogUtils.e(TAG, "[uc sdk not init] " + e.getMessage());
            AresSDK.getInstance().onResult(11, e.getMessage());
            logPayResultEvent(mOrderId, mProductId, false, -1, "uc sdk not init");
            payAnalytics(PayEvent.PayEventType.PAY_FAILED, params, null);
        } catch (AliLackActivityException e) {// activity为空
            LogUtils.e(TAG, "[activity is null] " + e.getMessage());
            AresSDK.getInstance().onResult(11, e.getMessage());
            logPayResultEvent(mOrderId, mProductId, false, -1, "activity is null");
            payAnalytics(PayEvent.PayEventType.PAY_FAILED, params, null);
        }
    }

    /**
     * 显示退出界面
     */
    public void exit() {
        try {
            // UC shows its exit screen here; the actual shutdown happens in onExit when UC sends
            // that event.
            UCGameSdk.defaultSdk().exit(AresSDK.getInstance().getContext(), null);
        } catch (Exception e) {
            // Failures are only printed, and no result is reported to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Returns application's name
     *
     * @param context 上下文
     * @return 返回应用名称
     */
    private String getApplicationName(Application context) {
        // Stays null when the package lookup fails, and that null is then passed as app_name in
        // every payment.
        String applicationName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "NameNotFoundException");
        }
        return applicationName;
    }

    private class UCSDKEventReceiver extends SDKEventReceiver {

        /**
         * Params of the latest realPay. It is null until the first payment, and while it is null,
         * payAnalytics records nothing.
         */
        private PayParams mPayParams;

        void setPayParams(PayParams params) {
            this.mPayParams = params;
        }

        /**
         * 初始化SDK成功的回调
         */
        @Subscribe(event = 1)
        private void onInitSucc() {
            LogUtils.d(TAG, "[uc sdk init success] ");
            // The only place mInit becomes true. This unblocks login and pay and stops onStart
            // from running init again.
            mInit = true;
            AresSDK.getInstance().onResult(1, "uc sdk init success");
        }

        /**
         * 初始化SDK失败的回调
         */
        @Subscribe(event = 2)
        private void onInitFailed() {
            LogUtils.d(TAG, "[uc sdk init failed] ");
            // Leaves init open to retry: the next onStart calls initSDK again, and pay calls
            // initUC.
            mInit = false;
            AresSDK.getInstance().onResult(2, "uc sdk init failed");
        }

        /**
         * 登录SDK结果的回调
         *
         * @param sid 换取session id
         */
        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            LogUtils.i(TAG, "[login success] ");
            // UC supplies only a session id here, so the first two arguments are empty and the sid
            // goes in the third.
            AresSDK.getInstance().onLoginResult("", "", sid);
            mLogining = false;
        }

        /**
         * 登录SDK结果的回调
         *
         * @param desc UC返回的信息
         */
        @Subscribe(event = 5)
        private void onLoginFailed(String desc) {
            LogUtils.e(TAG, "[login failed] " + desc);
            AresSDK.getInstance().onResult(ZeusCode.CODE_CHANNEL_LOGIN_FAILED, desc);
            mLogining = false;
        }

        /**
         * 支付成功的回调
         *
         * @param data 返回的参数
         */
        @Subscribe(event = 7)
        private void onPaySucc(Bundle data) {
            // The added "00" result only changes the Bundle logged on the next line; it is not
            // passed to AresSDK.
            data.putString("result", "00");
            LogUtils.i(TAG, "[pay success] " + data);
            // Reports the callback params built in realPay, or an empty string if no payment has
            // set them.
            AresSDK.getInstance().onResult(10, mJson == null ? "" : mJson);
            logPayResultEvent(mOrderId, mProductId, true, 0, mJson);
            payAnalytics(PayEvent.PayEventType.CHANNEL_SUCCESS, mPayParams, null);
        }

        /**
         * 支付失败的回调
         *
         * @param msg UC返回的信息
         */
        @Subscribe(event = 8)
        private void onPayFailed(String msg) {
            LogUtils.e(TAG, "[Pay failed] " + msg);
            AresSDK.getInstance().onResult(11, msg);
            logPayResultEvent(mOrderId, mProductId, false, -1, msg);
            // Builds {"code":-1,"msg":msg} as the analytics detail. If building the JSON fails,
            // the detail stays null.
            String content = null;
            try {
                JSONObject obj = new JSONObject();
                obj.put("code", -1);
                obj.put("msg", msg);
                content = obj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payAnalytics(PayEvent.PayEventType.PAY_FAILED, mPayParams, content);
        }


        /**
         * 确认退出的回调，关闭游戏并结束进程
         */
        @Subscribe(event = 15)
        private void onExit(String desc) {
            // Runs on the main thread because it finishes the activity. AresSDK is destroyed
            // before System.exit(0) ends the process, so its cleanup runs first.
            AresSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AresSDK.getInstance().getContext().finish();
                    AresSDK.getInstance().onDestroy();
                    System.exit(0);
                }
            });
        }
    }

    /**
     * Copies the order and product fields into a PayEvent tagged with platform "uc". The extension
     * becomes the detail text, for example the JSON built in onPayFailed.
     */
    private void payAnalytics(PayEvent.PayEventType eventType, PayParams params, String extension) {
        // A null params, such as a pay callback that arrives before any realPay, sends no
        // analytics.
        if (params != null) {
            PayEvent payEvent = new PayEvent();
            payEvent.setPayEvent(eventType);
            payEvent.setPayPlatform("uc");
            payEvent.setZeusOrderId(params.getOrderID());
            payEvent.setGameOrderId(params.getDevOrderId());
            payEvent.setProductId(params.getProductId());
            payEvent.setProductName(params.getProductName());
            payEvent.setProductDesc(params.getProductDesc());
            payEvent.setPrice(params.getPrice());
            payEvent.setBuyNum(params.getBuyNum());
            payEvent.setExtraMessage(params.getExtraMessage());
            payEvent.setDetail(extension);
            ChannelPayAnalytics.analytics(payEvent);
        }
    }

    /**
     * Records the order id, the product id and the raw channel request under the
     * "paychannelcheckout" event through InnerTools.
     */
    public static void logChannelPayEvent(String orderId, String productId, String channelContent) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("orderId", orderId);
        eventMap.put("productId", productId);
        eventMap.put("channelContent", channelContent);
        InnerTools.logPayEvent("paychannelcheckout", eventMap);
    }

    /**
     * Every result log in this class goes through here, so all channel results share the
     * "paychannelresult" event name.
     */
    public static void logPayResultEvent(String orderId, String productId,
                                         boolean result, int code, String content) {
        payResultEvent("paychannelresult", orderId, productId, result, code, content);
    }

    public static void payResultEvent(String event, String orderId, String productId, boolean result, int code, String content) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("orderId", orderId);
        eventMap.put("productId", productId);
        // result is stored as the text "true" or "false", and buildSimpleResult merges code and
        // content into the single channelContent value.
        eventMap.put("result", result + "");
        eventMap.put("channelContent",
                InnerTools.buildSimpleResult(code, content));
        InnerTools.logPayEvent(event, eventMap);
    }
}

/*
 * Serves as the game-facing entry point for SDK setup, login, account binding, payment, exit,
 * privacy, real-name checks and gift or gold features, using one shared instance. Most calls set
 * the current activity and post work onto the main thread, then hand off to the core SDK, the
 * channel proxy or the user and pay modules. Results come back through the private
 * AresSDKListener, which turns them into callbacks on the AresInitListener given to init. So init
 * must run first, because it stores that listener, registers the inner listener and creates the
 * exit dialog helper. Shared flags for pending login, pending binding and account switching make
 * sure each request gets one answer, and the last PayParams is kept for payment analytics.
 */
package com.zeus.sdk.base;

import android.app.Activity;
import android.widget.Toast;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.module.ApiCallRecorder;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.module.account.entity.LoginInfo;
import com.zeus.core.internal.window.ActivityHelper;
import com.zeus.core.internal.service.SdkInitializer;
import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.core.privacy.PrivacyManager;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.ZeusPay;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.plugin.ChannelPayAnalytics;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.analytics.AnalyticsDispatcher;
import com.zeus.sdk.manager.ChannelProxy;
import com.zeus.sdk.manager.PayCheckManager;
import com.zeus.sdk.param.AresToken;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.param.UserExtraData;
import com.zeus.sdk.plugin.ifc.IAresSDKListener;
import com.zeus.user.ZeusUser;
import com.zeus.user.api.OnGameRecommendCallback;
import com.zeus.user.api.OnIndulgenceTimeListener;
import com.zeus.user.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.entity.RecommendParams;

import java.util.List;

/**
 * 通过这个类实现SDK初始化、登录、支付等操作
 */
public class AresPlatform {
    /**
     * Log tag built from the fully qualified class name, used by every LogUtils call here.
     */
    private static final String TAG = AresPlatform.class.getName();
    /**
     * Set once by getInstance and never reset, so all callers share the same flags and listeners.
     */
    private static AresPlatform instance;
    /**
     * Stored by init and used for init, login, binding, pay, logout and switch results; each use
     * is null-checked because results can arrive before init has stored it.
     */
    private AresInitListener callback;
    /**
     * Becomes true only when result code 1 arrives, and is set back to false when init throws.
     */
    private boolean initialized = false;
    /**
     * Set by onSwitchAccount before its posted work runs, so the next onAuthResult is sent to
     * callback.onSwitchAccount instead of login handling; cleared at the end of every
     * onAuthResult.
     */
    private boolean switchingAccount = false;
    /**
     * Set by login when no cached login exists; the first success or failure result clears it, so
     * the game gets exactly one onLoginResult per request.
     */
    private boolean loginPending;
    /**
     * Set by bindAccount; result handlers check it only after loginPending, so when both are set a
     * single result clears loginPending and leaves this flag waiting.
     */
    private boolean bindAccountPending;
    /**
     * Gets code 37 at every pay call and then every code that reaches onResult, not only payment
     * codes.
     */
    private AresPayListener payListener;
    private AresExitListener exitListener;
    /**
     * Created in init from the launching activity; while it is null, exitSDK falls through to
     * exitListener.
     */
    private ActivityHelper exitHelper;
    /**
     * Overwritten by each pay() call and read later by gameReceivePayResultEvent and the code 10
     * handler, so both describe the latest order only.
     */
    private PayParams payParams;
    /**
     * Receives code 1 on login success, 2 on exit and 3 on pay, plus any code passed to onEvent.
     */
    private AresOnEventListener onEventListener;

    /**
     * A single listener instance, registered with AresSDK by init, so all SDK results go through
     * the same flag state.
     */
    private AresSDKListener sdkListener = new AresSDKListener();


    private AresPlatform() {
    }

    /**
     * Checks for null once without a lock so later calls skip synchronization. It checks again
     * inside the lock so that two threads racing on the first call still create only one instance.
     */
    public static AresPlatform getInstance() {
        if (instance == null) {
            synchronized (AresPlatform.class) {
                if (instance == null) {
                    instance = new AresPlatform();
                }
            }
        }
        return instance;
    }

    /**
     * 添加权限获取成功的权限
     */
    public void addPermission(String permission) {
        // Forwards the granted permission name to the core SDK without checking it.
        ZeusSDK.getInstance().addPermission(permission);
    }

    /**
     * 弹出账号绑定认证页面
     */
    public void bindAccount(final Activity activity) {
        // The context is set before posting so that the channel login started below uses this
        // activity.
        AresSDK.getInstance().setContext(activity);
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same condition as isSupportBindAccount. When it fails, the game at once
                // gets 10002, the same code an unsuccessful bind reports later.
                if (ZeusSDK.getInstance().isOfflineGame() && ComponentInitializer.isBindAccountSupported()) {
                    bindAccountPending = true;//标记绑定账号流程，等待认证结果回调
                    // The channel result returns through sdkListener.onAuthResult or onResult code
                    // 5, where bindAccountPending is read and cleared.
                    ChannelProxy.getInstance().login();
                } else {
                    if (callback != null) {
                        callback.onLoginResult(10002, null);
                    }
                }
            }
        });
    }

    /**
     * 返回是否可以显示隐私政策
     */
    public boolean canShowPrivacyPolicy() {
        LogUtils.d(TAG, "[canShowPrivacyPolicy] ");
        return PrivacyManager.canShowPrivacyPolicy(false);
    }

    /**
     * 获取补单通知
     */
    public void checkPay(final AresPayListener payListener) {
        // Logs the call under the name "checkPay" before any work is posted.
        ApiCallRecorder.getInstance().record("checkPay");
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener goes straight to PayCheckManager and is not stored in the
                // payListener field, so it is separate from the deprecated pay listener.
                PayCheckManager.getInstance().checkPay(payListener);
            }
        });
    }

    /**
     * 通知SDK游戏退出
     */
    public void exitSDK() {
        // Uses the listener saved by setExitListener, which may be null; then only the channel,
        // the ad or the dialog can handle the exit.
        exitSDK(exitListener);
    }

    @Deprecated
    public void exitSDK(final AresExitListener exitListener) {
        LogUtils.d(TAG, "Exit SDK");
        CPDebugLogUtils.d("call exit.");
        // Sent on the caller's thread before the posted work, so the exit event is reported
        // whichever exit path runs.
        ZeusAnalytics.getInstance().exitEvent();
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Only one exit path runs, in this order: channel exit, exit ad, SDK exit dialog,
                // game exit listener.
                if (ChannelProxy.getInstance().isSupportMethod("exit")) {//渠道实现了退出接口
                    ChannelProxy.getInstance().exit();
                } else {//渠道没有实现退出
                    // Because of &&, onShowExitAd is only called for games with ads turned on;
                    // when it returns true the ad handles the exit and nothing else runs.
                    if (ZeusSDK.getInstance().isAddHermesAd() && ZeusSDK.getInstance().onShowExitAd()) {//开启广告的游戏，接口已显示退出广告
                    } else if (exitHelper != null) {//显示SDK的退出弹框
                        exitHelper.showExitDialog(AresSDK.getInstance().getContext());
                    } else if (exitListener != null) {//回调游戏退出
                        exitListener.onGameExit();
                    }
                }

                // Runs after whichever exit branch was taken, so event code 2 is sent even when
                // nothing else handled the exit.
                if (onEventListener != null) {
                    onEventListener.onEvent(2, "call game exit.");
                }

                // Reported at the end of every exit call, after the branch and the event.
                AnalyticsDispatcher.getInstance().reportMethodStatus(1);
            }
        });
    }

    /**
     * 个人中心-游戏论坛交互
     */
    public void gameForum() {
        // Forwards straight to the user module, without posting to the main thread.
        ZeusUser.getInstance().gameForum();
    }


    /**
     * 游戏已成功给玩家发货的事件发送
     */
    public void gameReceivePayResultEvent() {
        // Reports CP_SUCCESS, meaning the game has delivered the goods, using the fields of the
        // order from the most recent pay() call. Before any pay() in this session there is no
        // order to report.
        if (payParams == null) {
            return;
        }
        // Built fresh on every call; the fields mirror the ZEUS_SUCCESS event sent for result code
        // 10, but with the CP_SUCCESS type.
        PayEvent payEvent = new PayEvent();
        payEvent.setPayEvent(PayEvent.PayEventType.CP_SUCCESS);
        payEvent.setZeusOrderId(payParams.getOrderID());
        payEvent.setGameOrderId(payParams.getDevOrderId());
        payEvent.setExtraMessage(payParams.getExtraMessage());
        payEvent.setProductName(payParams.getProductName());
        payEvent.setProductId(payParams.getProductId());
        payEvent.setProductDesc(payParams.getProductDesc());
        payEvent.setPrice(payParams.getPrice());
        payEvent.setBuyNum(payParams.getBuyNum());
        payEvent.setExtraMessage(payParams.getExtraMessage());
        // Goes to channel payment analytics on the caller's thread, since this method posts
        // nothing.
        ChannelPayAnalytics.analytics(payEvent);
    }

    /**
     * 游戏推荐功能
     *
     * @param recommendParams 对象
     */
    public void gameRecommend(RecommendParams recommendParams) {
        // Passes a null callback, so the recommend result is not reported back to the game.
        gameRecommend(recommendParams, null);
    }

    /**
     * 游戏推荐功能支持回调
     *
     * @param recommendParams 对象
     */
    public void gameRecommend(RecommendParams recommendParams, OnGameRecommendCallback onGameRecommendCallback) {
        // Forwards straight to the user module on the caller's thread.
        ZeusUser.getInstance().gameRecommend(recommendParams, onGameRecommendCallback);
    }

    /**
     * 获取SDK更新回来的年龄
     */
    public int getAge() {
        // The value comes from the core SDK, so it reflects whatever age that module last stored.
        return ZeusSDK.getInstance().getPlayerAge();
    }


    /**
     * 获取儿童隐私政策url
     */
    public String getChildPrivacyPolicyUrl() {
        LogUtils.d(TAG, "[getChildPrivacyPolicyUrl] ");
        return ZeusSDK.getInstance().getChildPrivacyPolicyUrl();
    }

    /**
     * 获取儿童用户协议url
     */
    public String getChildUserProtocolUrl() {
        LogUtils.d(TAG, "[getChildUserProtocolUrl] ");
        return ZeusSDK.getInstance().getChildUserProtocolUrl();
    }

    /**
     * 获取礼包列表，页面上显示礼包信息
     *
     * @param appID              当前游戏分配的appID
     * @param appKey             当前游戏分配的appKey
     * @param onGiftBagFetchListener 回调
     */
    public void getGiftBagList(String appID, String appKey, OnGiftBagListener onGiftBagFetchListener) {
        // The appID and appKey are passed through without checks, and results reach the caller
        // only through the given listener.
        ZeusUser.getInstance().getGiftBagList(appID, appKey, onGiftBagFetchListener);
    }

    /**
     * 获取赠送成功金币数量
     */
    public int getGiveGoldNum(String orderID) {
        // Looks up the amount by order ID through the user module and returns it synchronously.
        return ZeusUser.getInstance().getGiveGoldNum(orderID);
    }

    /**
     * 获取每月最大充值额度
     */
    public int getMaxPayAmountOfMonth() {
        // Plain getter passed through from the core SDK, with no caching here.
        return ZeusSDK.getInstance().getMaxPayAmountOfMonth();
    }

    /**
     * 获取一次性单笔支付最大额度
     */
    public int getMaxPayEveryTime() {
        return ZeusSDK.getInstance().getMaxPayEveryTime();
    }

    /**
     * 获取最大游戏时长
     */
    public long getMaxPlayTime() {
        return ZeusSDK.getInstance().getMaxPlayTime();
    }


    /**
     * 获取本月充值额度
     */
    public int getPayAmountOfMonth() {
        // Reads the monthly total kept by the core SDK; nothing in this class adds to it.
        return ZeusSDK.getInstance().getPayAmountOfMonth();
    }

    /**
     * 获取本月剩余可充值额度
     */
    public int getPayBalanceOfMonth() {
        // Plain getter passed through from the core SDK.
        return ZeusSDK.getInstance().getPayBalanceOfMonth();
    }

    /**
     * 获取游戏隐私政策url
     */
    public String getPrivacyPolicyUrl() {
        LogUtils.d(TAG, "[getPrivacyPolicyUrl] ");
        return ZeusSDK.getInstance().getPrivacyPolicyUrl();
    }

    /**
     * 获取游戏用户协议url
     */
    public String getUserProtocolUrl() {
        LogUtils.d(TAG, "[getUserProtocolUrl] ");
        return ZeusSDK.getInstance().getUserProtocolUrl();
    }

    /**
     * 获取用户来源
     */
    public int getUserSource() {
        // Logged before returning so the source value can be traced in logs.
        int userSource = ZeusSDK.getInstance().getUserSource();
        LogUtils.d(TAG, "[userSource] " + userSource);
        return userSource;
    }

    /**
     * 获取ZeusSDK版本号
     */
    public int getZeusSdkVersion() {
        return ZeusSDK.getInstance().getZeusSdkVersion();
    }

    /**
     * 领取礼包成功时，必须调用此接口通知服务器
     *
     * @param sucOrderIdLists 领取成功的礼包列表
     */
    public void giftBagSuccess(List<GiftBagInfo> sucOrderIdLists) {
        // The list goes unchanged to the user module, which reports the successful claims.
        ZeusUser.getInstance().giftBagSuccess(sucOrderIdLists);
    }

    /**
     * 赠送金币
     *
     * @param token        登录token
     * @param gold         赠送的金币
     * @param onGiveListener 回调
     */
    public void giveGold(String token, int gold, OnGiveGoldListener onGiveListener) {
        // Token and gold amount are forwarded unchanged; the result comes back only through the
        // listener.
        ZeusUser.getInstance().giveGold(token, gold, onGiveListener);
    }

    /**
     * 初始化 SDK
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public void init(Activity activity, AresInitListener callback) {
        //日志打印
        LogUtils.i(TAG, "Ares init >>>>> v2.9.21");
        CPDebugLogUtils.i("Ares Pay SDK init >>>>> v2.9.21");
        LogUtils.d(TAG, "ARES_SDK_VERSION_CODE=20921");

        //空指针检查
        if (callback == null) {
            // Thrown before any state changes, so a null listener leaves the SDK unregistered and
            // unconfigured.
            throw new NullPointerException("AresInitListener must be not null.");
        }

        // A failure inside is reported to the game as init result 2 with the exception message,
        // which may be null, and is not rethrown. Execution then goes on to the environment toast
        // checks below.
        try {
            // Saved before AresSDK.init so that result codes 1 or 2 sent during setup already find
            // a callback.
            this.callback = callback;
            //注册 SDK回调
            AresSDK.getInstance().setSDKListener(sdkListener);
            //SDK 初始化
            AresSDK.getInstance().init(activity);
            // Uses the application context, so this step holds no reference to the activity.
            SdkInitializer.init(activity.getApplicationContext());
            ComponentInitializer.init();
            //显示SDK退出时的界面
            exitHelper = new ActivityHelper(activity);
            CPDebugLogUtils.d("Ares Pay SDK init finish.");
        } catch (Exception e) {
            LogUtils.e(TAG, "init failed. Exit game", e);
            CPDebugLogUtils.e("Ares Pay SDK init failed.");
            // Set back to false here, while code 1 in onResult is the only place that sets it
            // true.
            initialized = false;
            callback.onInitResult(2, e.getMessage());
        }

        // When isNeedPackage is true no environment toast is shown, even in test or debug mode.
        if (ZeusSDK.getInstance().isNeedPackage()) {
            return;
        }
        //测试环境或调试模式时提示
        String msg;
        // The test environment is checked before debug mode, so when both are on only the test
        // environment message is shown.
        if (ZeusSDK.getInstance().isTestEnv()) {
            msg = "请注意当前连接的是测试环境，请不要发布";
        } else if (ZeusSDK.getInstance().isDebugMode()) {
            msg = "调试模式，仅作测试，请不要发布";
        } else {
            return;
        }
        // The toast uses the activity passed to init and short duration; it appears only for test
        // or debug builds.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 是否成年
     */
    public boolean isAdult() {
        return ZeusSDK.getInstance().isAdult();
    }

    /**
     * 返回当前是否用户同意隐私政策
     */
    public boolean isAgreePrivacyPolicy() {
        LogUtils.d(TAG, "[isAgreePrivacyPolicy] ");
        return ZeusSDK.getInstance().isAgreePrivacyPolicy();
    }

    /**
     * 用户是否已实名认证
     */
    public boolean isRealNameCertification() {
        return ZeusSDK.getInstance().isRealNameCertification();
    }

    /**
     * 游戏是否支持账号绑定功能
     */
    public boolean isSupportBindAccount() {
        // Same condition bindAccount uses to choose between starting a channel login and reporting
        // 10002 at once.
        return ZeusSDK.getInstance().isOfflineGame() && ComponentInitializer.isBindAccountSupported();
    }

    /**
     * 休闲小游戏主体交互
     */
    public void leisureGameSubject() {
        ZeusUser.getInstance().leisureGameSubject();
    }

    /**
     * 登录
     */
    public void login(Activity activity) {
        AresSDK.getInstance().setContext(activity);
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Both the login flag and a non-null LoginInfo are needed; then code 4 is sent at
                // once from cached data, without a channel round trip.
                if (ComponentInitializer.isLogin() && ComponentInitializer.getLoginInfo() != null) {
                    //已经登录，
                    LoginInfo loginInfo = ComponentInitializer.getLoginInfo();
                    AresToken aresToken = new AresToken();
                    aresToken.setSuc(true);
                    // A bound account's user ID is used when present, otherwise the account's own
                    // ID; for example, an offline player who bound an account reports the bound
                    // ID.
                    aresToken.setUserID(loginInfo.getBindAccount() != null ? loginInfo.getBindAccount().getUserId() : loginInfo.getUserId());
                    aresToken.setUserName(loginInfo.getUserName());
                    aresToken.setToken(loginInfo.getToken());
                    if (callback != null) {
                        // loginPending is left unchanged here, so a later auth result will not
                        // send a second login callback for this call.
                        callback.onLoginResult(4, aresToken);
                    }
                } else {
                    // Set before the login starts, so a result that arrives quickly still finds
                    // the flag and is delivered to the game.
                    loginPending = true;//需要登录的标记
                    // Offline games without bind support log in locally; online games, and offline
                    // games that support binding, go through the channel.
                    if (ZeusSDK.getInstance().isOfflineGame() && !ComponentInitializer.isBindAccountSupported()) {
                        ComponentInitializer.offlineLogin();
                    } else {
                        ChannelProxy.getInstance().login();
                    }
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public void logout() {
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The channel's own logout runs when it reports support for "logout"; otherwise
                // AresSDK.onLogout is called directly.
                if (ChannelProxy.getInstance().isSupportMethod("logout")) {//需要回调到渠道的logout
                    LogUtils.d(TAG, "call channel's logout.");
                    ChannelProxy.getInstance().logout();
                } else {
                    AresSDK.getInstance().onLogout();
                }
            }
        });
    }

    /**
     * 将事件转发给游戏设置的事件监听
     */
    public void onEvent(int code, String msg) {
        // Lets SDK modules send events to the game's listener; with no listener set, the event is
        // dropped.
        if (onEventListener != null) {
            onEventListener.onEvent(code, msg);
        }
    }

    /**
     * 拉起支付
     */
    public void pay(Activity activity, final PayParams payParams) {
        // The context is set on the caller's thread so the posted pay call sees this activity.
        AresSDK.getInstance().setContext(activity);

        // Posted through the core SDK's main-thread helper, unlike login and exit, which use
        // AresSDK's.
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Kept so the code 10 handler can fill the ZEUS_SUCCESS analytics event. A later
                // pay() overwrites it.
                AresPlatform.this.payParams = payParams;
                // The outcome comes back later through sdkListener.onResult with codes such as 10,
                // 11, 33, 34 or 35.
                ZeusPay.getInstance().pay(payParams);

                if (payListener != null) {
                    // Code 37 only means the pay call was made, sent before any result arrives.
                    payListener.onResult(37, "call pay.");
                }

                if (onEventListener != null) {
                    // Event code 3 marks the pay call for the game's event listener, whether or
                    // not payment later succeeds.
                    onEventListener.onEvent(3, "call pay.");
                }
            }
        });
    }

    /**
     * 查询金币
     *
     * @param appID              当前游戏分配的appID
     * @param appKey             当前游戏分配的appKey
     * @param onQueryListener 回调
     */
    public void queryGold(String appID, String appKey, OnQueryGoldListener onQueryListener) {
        // Forwards to the user module; results come only through onQueryListener.
        ZeusUser.getInstance().queryGold(appID, appKey, onQueryListener);

    }

    /**
     * 补单接口，CP调用SDK接口后，SDK会处理尚未通知CP发货的订单
     */
    public void queryPayOrderInfo(OnQueryPayOrderListener queryPayOrderListener) {
        // Forwards to the pay module on the caller's thread; results come through the given
        // listener.
        ZeusPay.getInstance().queryPayOrderInfo(queryPayOrderListener);
    }


    /**
     * 实名认证信息
     */
    public void realNameCertification(OnRealNameCertificationListener onRealNameCertificationListener){
        LogUtils.d(TAG, "[realNameCertification] " + onRealNameCertificationListener);
        // Goes through the user module, while updateRealNameCertification uses the core SDK.
        ZeusUser.getInstance().realNameCertification(onRealNameCertificationListener);
    }

    /**
     * 把游戏相关的数据发给渠道的后台
     */
    public void sendGameInfo(final int type, final String value) {
        // Logged on the caller's thread before posting, so the log order can differ from when the
        // channel receives the data.
        LogUtils.d(TAG, "[sendGameInfo] type=" + type + ",value=" + value);
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // type and value are captured as finals and passed unchanged to the channel proxy.
                ChannelProxy.getInstance().sendGameInfo(type, value);
            }
        });

    }

    /**
     * 用户点击同意隐私政策的回调接口
     */
    public void setAgreePrivacyPolicy(boolean agreePrivacy) {
        LogUtils.d(TAG, "[setAgreePrivacyPolicy] " + agreePrivacy);
        // Passes the user's choice to PrivacyManager; the logged value shows what the game
        // reported.
        PrivacyManager.setAgreePrivacyPolicy(agreePrivacy);
    }

    public void setAresOnEventListener(AresOnEventListener onEventListener) {
        // Passing null removes the listener, and later events are then dropped.
        this.onEventListener = onEventListener;
    }

    /**
     * 设置退出事件回调
     */
    @Deprecated
    public void setExitListener(AresExitListener exitListener) {
        // Read only by the no-argument exitSDK, and used only when neither the channel, the exit
        // ad nor the exit dialog handles the exit.
        this.exitListener = exitListener;
    }

    public void setOnIndulgenceTimeListener(OnIndulgenceTimeListener listener) {
        // The listener is stored by the user module, not in this class.
        ZeusUser.getInstance().setOnIndulgenceTimeListener(listener);
    }

    /**
     * 设置支付回调
     */
    @Deprecated
    public void setPayListener(AresPayListener payListener) {
        // Replaces any earlier listener; null stops both the code 37 notice and the forwarding of
        // result codes.
        this.payListener = payListener;
    }

    /**
     * 设置游戏是否正在进行
     */
    public void setPlayingGame(boolean onForeground) {
        // Passes the foreground state to PlayTimeManager, which the core uses for play-time
        // tracking.
        PlayTimeManager.setPlayingGame(onForeground);
    }

    /**
     * 显示账号管理界面
     */
    public void showAccountCenter() {
        AresSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // When the channel does not support the account center, the call does nothing and
                // the game is not told.
                if (ChannelProxy.getInstance().isSupportMethod("showAccountCenter")) {
                    //渠道实现了此接口，需要告知渠道显示 账号管理界面
                    ChannelProxy.getInstance().showAccountCenter();
                }
            }
        });
    }

    /**
     * 显示儿童隐私政策协议
     */
    public void showChildPrivacyPolicyDetail(final Activity activity) {
        LogUtils.d(TAG, "[showChildPrivacyPolicyDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The activity given by the caller is used, not the context stored by setContext.
                PrivacyManager.showChildPrivacyPolicyDetail(activity);
            }
        });
    }

    /**
     * 显示儿童用户协议
     */
    public void showChildUserProtocolDetail(final Activity activity) {
        LogUtils.d(TAG, "[showChildUserProtocolDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyManager.showChildUserProtocolDetail(activity);
            }
        });
    }

    /**
     * 显示隐私政策
     */
    public void showPrivacyPolicy(final Activity activity) {
        LogUtils.d(TAG, "[showPrivacyPolicy] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Called with false and no callback, unlike the post-login call in onAuthResult,
                // which passes true and chains real-name checks.
                PrivacyManager.showPrivacyPolicy(activity, false, null);
            }
        });
    }

    /**
     * 显示隐私政策详情
     */
    public void showPrivacyPolicyDetail(final Activity activity) {
        LogUtils.d(TAG, "[showPrivacyPolicyDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyManager.showPrivacyPolicyDetail(activity);
            }
        });
    }

    /**
     * 显示用户协议
     */
    public void showUserProtocolDetail(final Activity activity) {
        LogUtils.d(TAG, "[showUserProtocolDetail] ");
        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PrivacyManager.showUserProtocolDetail(activity);
            }
        });
    }

    /**
     * 上传玩家信息
     */
    public void submitExtraData(final UserExtraData extraData) {

        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // String.valueOf turns a null extraData into "null", so the log line itself does
                // not throw.
                LogUtils.d(TAG, "submitExtraData:" + String.valueOf(extraData));
                CPDebugLogUtils.d("upload extra data:" + String.valueOf(extraData));
                // Sent on the main thread so the channel gets the player data in the same order as
                // other posted calls.
                ChannelProxy.getInstance().submitExtraData(extraData);
            }
        });
    }

    /**
     * 实名认证信息更新
     */
    public void updateRealNameCertification(OnRealNameCertificationListener onRealNameCertificationListener){
        LogUtils.d(TAG, "[updateRealNameCertification] " + onRealNameCertificationListener);
        // Goes through the core SDK, while the first real-name request goes through the user
        // module.
        ZeusSDK.getInstance().updateRealNameCertification(onRealNameCertificationListener);
    }

    private void recordPayResult(boolean success, String msg) {
    }

    /**
     * Turns SDK results into game callbacks, with all work posted to the main thread, and keeps
     * the pending and switching flags so each request is answered once.
     */
    private class AresSDKListener implements IAresSDKListener {

        @Override
        public void onAuthResult(final AresToken authToken) {

            AresSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Account switching is checked first, so while it is set, the pending login
                    // and bind flags are neither read nor cleared.
                    if (switchingAccount) {
                        //切换成功，给游戏发送切换消息
                        if (authToken.isSuc()) {
                            if (callback != null) {
                                callback.onSwitchAccount(authToken);
                            } else {
                                LogUtils.w(TAG, "mCallback is null on onSwitchAccount");
                            }
                        } else {
                            //调用失败
                            LogUtils.e(TAG, "switch account auth failed.");
                        }
                    } else {
                        if (authToken.isSuc()) {//登录成功
                            // Event code 1 is sent on every successful auth result, even when no
                            // login or bind request is pending.
                            if (onEventListener != null) {
                                onEventListener.onEvent(1, "login success.");
                            }

                            // Login is checked before binding, so one result answers only one of
                            // the two pending requests.
                            if (loginPending) {
                                loginPending = false;//回调停止，防止重复回调
                                if (callback != null) {
                                    callback.onLoginResult(4, authToken);
                                } else {
                                    LogUtils.w(TAG, "mCallback is null on onAuthResult");
                                }
                            } else if (bindAccountPending) {
                                bindAccountPending = false;//回调停止，防止重复回调
                                if (callback != null) {
                                    callback.onLoginResult(10001, authToken);
                                } else {
                                    LogUtils.w(TAG, "mCallback is null on onAuthResult");
                                }
                            }
                        } else { //登录失败
                            // On failure the login gets code 5 and the bind gets 10002, the same
                            // codes onResult uses for code 5.
                            if (loginPending) {//登录
                                loginPending = false;//通知过游戏一次后，停止通知，防止重复通知
                                if (callback != null) {
                                    callback.onLoginResult(5, null);
                                } else {
                                    LogUtils.w(TAG, "mCallback is null on onAuthResult");
                                }
                            } else if (bindAccountPending) {//绑定
                                bindAccountPending = false;//通知过游戏一次后，停止通知，防止重复通知
                                if (callback != null) {
                                    callback.onLoginResult(10002, null);
                                } else {
                                    LogUtils.w(TAG, "mCallback is null on onAuthResult");
                                }
                            }

                        }
                        // After every auth result outside a switch, successful or not, the privacy
                        // policy step is posted; 2000 is passed as the second argument.
                        ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                //登录流程结束后弹出隐私政策弹框
                                PrivacyManager.showPrivacyPolicy(AresSDK.getInstance().getContext(), true, new PrivacyManager.PrivacyPolicyCallback() {
                                    @Override
                                    public void OnPrivacyPolicyEnd() {
                                        // Read from config each time the privacy step ends, so a
                                        // config change applies to the next login.
                                        boolean isRealNameCertificationOpen = ZeusConfig.getInstance().getBoolean("real_name_certification_switch");

                                        // The real-name check runs when packaging is needed or the
                                        // config switch is on; either way requestPermission is
                                        // called once afterwards, whether certification succeeds
                                        // or fails.
                                        if(ZeusSDK.getInstance().isNeedPackage() || isRealNameCertificationOpen){
                                            ZeusUser.getInstance().realNameCertification(new OnRealNameCertificationListener(){
                                                @Override
                                                public void onCertificationSuccess(int age) {
                                                    ZeusSDK.getInstance().requestPermission(AresSDK.getInstance().getContext());
                                                }

                                                @Override
                                                public void onCertificationFailed() {
                                                    ZeusSDK.getInstance().requestPermission(AresSDK.getInstance().getContext());
                                                }
                                            });
                                        }else{
                                            ZeusSDK.getInstance().requestPermission(AresSDK.getInstance().getContext());
                                        }
                                    }
                                });
                            }
                        }, 2000);
                    }
                    // Cleared after every auth result, including a failed switch, so the next
                    // result is handled as a normal login or bind again.
                    switchingAccount = false;
                }
            });
        }

        @Override
        public void onLoginResult(String result) {
            // Only logs the raw result, because the game's login callback is sent from
            // onAuthResult.
            LogUtils.d(TAG, "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
            LogUtils.d(TAG, result);
        }


        @Override
        public void onLogout() {

            // Posted to the main thread so the game's logout callback runs there, whether the
            // channel or AresSDK raised it.
            AresSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLogout();
                    } else {
                        LogUtils.w(TAG, "mCallback is null on onLogout");
                    }
                }
            });
        }

        @Override
        public void onResult(final int code, final String msg) {
            LogUtils.d(TAG, "onResult.code:" + code + ";msg:" + msg);
            AresSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    switch (code) {
                        case 1://初始化成功
                            // The only place initialized becomes true; the game then gets init
                            // result 1 with the SDK's message.
                            initialized = true;
                            if (callback != null) {
                                callback.onInitResult(1, msg);
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                            }
                            break;
                        case 2://初始化失败
                            if (callback != null) {
                                callback.onInitResult(2, msg);
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                            }
                            break;
                        case 5:
                        // Code 5 and the channel login failure code are handled the same way, and
                        // nothing is sent when neither login nor bind is pending.
                        case ZeusCode.CODE_CHANNEL_LOGIN_FAILED:
                            if (loginPending) {
                                loginPending = false;//通知过游戏一次后，停止通知，防止重复通知
                                if (callback != null) {
                                    callback.onLoginResult(5, null);
                                } else {
                                    LogUtils.w(TAG, "mCallback is null,code=" + code);
                                }
                            } else if (bindAccountPending) {
                                bindAccountPending = false;//通知过游戏一次后，停止通知，防止重复通知
                                if (callback != null) {
                                    callback.onLoginResult(10002, null);
                                } else {
                                    LogUtils.w(TAG, "mCallback is null,code=" + code);
                                }
                            }
                            break;
                        case 10://支付成功
                            recordPayResult(true, msg);
                            // payParams holds the most recent pay() call. The pay service has
                            // already added its price to the monthly amount behind
                            // getPayAmountOfMonth(), so it is not added again here.
                            if (callback != null) {
                                // The game is told before the analytics event is built, so it
                                // always gets its success callback first.
                                callback.onPayResult(10, msg);
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                            }
                            CPDebugLogUtils.d("pay success.");
                            // Fields come from the latest pay() call, which pay() stores before
                            // calling the pay module.
                            PayEvent payEvent = new PayEvent();
                            payEvent.setPayEvent(PayEvent.PayEventType.ZEUS_SUCCESS);
                            payEvent.setZeusOrderId(payParams.getOrderID());
                            payEvent.setGameOrderId(payParams.getDevOrderId());
                            payEvent.setProductName(payParams.getProductName());
                            payEvent.setProductId(payParams.getProductId());
                            payEvent.setProductDesc(payParams.getProductDesc());
                            payEvent.setPrice(payParams.getPrice());
                            payEvent.setBuyNum(payParams.getBuyNum());
                            payEvent.setExtraMessage(payParams.getExtraMessage());
                            ChannelPayAnalytics.analytics(payEvent);
                            break;
                        case 11:
                            // The failure message from the SDK goes unchanged both to
                            // recordPayResult and to the game.
                            recordPayResult(false, msg);
                            if (callback != null) {
                                callback.onPayResult(11, msg);
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                            }
                            CPDebugLogUtils.d("pay failed:" + msg);
                            break;
                        case 33://支付取消
                            // The record call gets the fixed text "User cancel.", while the game
                            // gets the SDK's own message.
                            recordPayResult(false, "User cancel.");
                            if (callback != null) {
                                callback.onPayResult(33, msg);
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                            }
                            CPDebugLogUtils.d("pay cancel.");
                            break;
                        case 34:
                            // Here the game is told before recordPayResult runs, the opposite
                            // order from codes 11 and 33.
                            if (callback != null) {
                                callback.onPayResult(34, msg);
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                            }
                            recordPayResult(false, msg);
                            CPDebugLogUtils.d("pay failed.");
                            break;
                        case 35:
                            // Code 35 goes to the game without calling recordPayResult, and the
                            // debug log is written in both branches.
                            if (callback != null) {
                                callback.onPayResult(35, msg);
                                CPDebugLogUtils.d("pay failed.");
                            } else {
                                LogUtils.w(TAG, "mCallback is null,code=" + code);
                                CPDebugLogUtils.d("pay failed.");
                            }
                            break;
                        // Other codes do not reach the game callback, but they still go to
                        // payListener below.
                        default:
                            break;
                    }

                    // Runs for every code, including init and login codes, so the deprecated pay
                    // listener also sees non-payment results.
                    if (payListener != null) {
                        payListener.onResult(code, msg);
                    }
                }
            });
        }

        @Override
        public void onSwitchAccount(String result) {
            LogUtils.d(TAG, "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
            LogUtils.d(TAG, result);
            // Set on the calling thread before the logout callback is posted, so the next
            // onAuthResult goes to the switch branch.
            switchingAccount = true;//切换账号
            AresSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The game first gets onLogout here, and later onSwitchAccount with the new
                    // token if the switch auth succeeds.
                    if (callback != null) {
                        callback.onLogout();
                    } else {
                        LogUtils.w(TAG, "mCallback is null on onSwitchAccount");
                    }
                }
            });

        }

    }
}

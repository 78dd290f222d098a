/*
 * Turns the app's launch, login, payment, ad, level and item events into records that are cached
 * in a local database and uploaded by UploadManager. Each public entry method checks that init has
 * completed and that its input is valid, then maps the event to an internal name. A private
 * builder then posts a Runnable to ZeusSDK. The Runnable fills an event object, adds shared fields
 * through buildBaseInfo, serializes it to JSON, wraps it in an EsEventCacheModel with a category
 * and timestamp, and inserts it through mDbManager. Login, channel payment success and ad watch
 * events then request an immediate upload. mContext, mDbManager and mInit are set by init and read
 * by every posted Runnable, so init must run before any event is recorded.
 */
package com.zeus.analytics.es.core;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.analytics.es.core.database.EsAnalyticsDbManager;
import com.zeus.analytics.es.core.database.model.EsEventCacheModel;
import com.zeus.analytics.es.core.info.AdEventInfo;
import com.zeus.analytics.es.core.info.BaseEventInfo;
import com.zeus.analytics.es.core.info.IapEventInfo;
import com.zeus.analytics.es.core.info.LoginEventInfo;
import com.zeus.analytics.es.core.info.PropsEventInfo;
import com.zeus.analytics.es.core.info.RoundEventInfo;
import com.zeus.analytics.es.core.net.EsHttpManager;
import com.zeus.analytics.es.core.upload.UploadManager;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.impl.utils.StringUtils;
import com.zeus.core.utils.LogUtils;

import java.util.List;

import org.json.JSONObject;

public class EsAnalyticsManager {

    private static final String TAG = EsAnalyticsManager.class.getName();
    /**
     * Storage key read by isOpenAnalytics; nothing in this class writes it.
     */
    private static final String ES_ANALYTICS_SWITCH = "es_analytics_switch";

    /**
     * 单例
     */
    private static EsAnalyticsManager sInstance;

    /**
     * Monitor used only by getInstance to serialize first-time creation of the single instance.
     */
    private static final Object LOCK = new Object();

    /**
     * 全局上下文
     */
    private Context mContext;

    /**
     * 缓存数据库管理器
     */
    private EsAnalyticsDbManager mDbManager;

    /**
     * 埋点API是否初始化了
     */
    private boolean mInit;

    /**
     * 隐藏默认的构造函数
     */
    private EsAnalyticsManager() {
    }

    /**
     * 获取实例
     */
    public static EsAnalyticsManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new EsAnalyticsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化相关接口
     */
    public void init(Context context) {
        LogUtils.d(TAG, "[zeus es analytics service init] ");

        // These lines run on every call, before the mInit guard, so a repeated init replaces
        // mContext and mDbManager, while UploadManager keeps the database manager it received on
        // the first completed init.
        mContext = context;
        mDbManager = new EsAnalyticsDbManager();
        mDbManager.init(context);

        if (mInit) {
            return;
        }

        // When the SDK reports isNeedPackage, init stops here with mInit still false, so every
        // public event method returns early even though a database manager was created.
        if (ZeusSDK.getInstance().isNeedPackage()) {
            return;
        }

        // The HTTP layer is set up before UploadManager, which is given the same mDbManager that
        // the event builders insert into.
        EsHttpManager.init(context);
        UploadManager.getInstance().init(context, mDbManager);

        // mInit becomes true only after both upload components are initialized; every public event
        // method treats false as "drop the event".
        mInit = true;
        LogUtils.d(TAG, "[zeus es analytics service init finish] ");

        DebugLogManager.log(LogType.ANALYTICS_PLAT, "SDO统计", "初始化完成");
    }

    /**
     * 设置是否为测试模式
     */
    public void setEsAnalyticsTest(boolean test) {
        UploadManager.getInstance().setEsAnalyticsTest(test);
    }

    /**
     * 销毁相关数据
     */
    public void destroy() {
        UploadManager.getInstance().destroy();
    }

    /**
     * 是否打开埋点任务
     */
    public boolean isOpenAnalytics() {
        // Returns only the stored flag; no event method here consults it before recording, so
        // gating on it is left to callers.
        return ZeusStorageManager.getInstance().getBoolean(ES_ANALYTICS_SWITCH);
    }

    /**
     * 启动事件
     */
    public void launchEvent() {
        LogUtils.d(TAG, "[es launchEvent] ");

        if (!mInit) {
            return;
        }

        //与登录数据一样写入
        loginEvent("launch");
    }

    /**
     * 用户登录事件
     */
    public void loginEvent(LoginEvent loginEvent) {
        LogUtils.d(TAG, "[es loginEvent] " + loginEvent);

        if (!mInit) {
            return;
        }

        if (loginEvent == null) {
            return;
        }

        // Only these three events are recorded; the channel's login steps count as them. Any other
        // login event is ignored.
        switch (loginEvent.getEvent()) {
            case "login":
            case "channel_login_start":
                loginEvent("login");
                break;

            case "login_success":
            case "channel_login_return_success":
                loginEvent("login_success");
                break;

            case "login_failed":
            case "channel_login_return_failed":
                loginEvent("login_failed");
                break;

            default:
                break;
        }
    }

    /**
     * Shared by launchEvent and the public loginEvent; the name reaching here is one of "launch",
     * "login", "login_success" or "login_failed".
     */
    private void loginEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            LogUtils.e(TAG, "[zeus es login event invalid] " + eventName);
            return;
        }
        // Building and inserting happen inside the Runnable handed to ZeusSDK.post, so when the
        // row is written depends on that queue, not on the caller.
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                //构建数据
                AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
                LoginEventInfo loginEventInfo = new LoginEventInfo();
                buildBaseInfo(analyticsInfo, loginEventInfo);
                // Only login-type events carry the package name, and it needs mContext to have
                // been set by init.
                loginEventInfo.setPackageName(mContext.getPackageName());
                loginEventInfo.setEventName(eventName);
                JSONObject obj = loginEventInfo.toJSONObject();
                // A null JSON result drops the event silently; nothing is stored or uploaded.
                if (obj == null) {
                    return;
                }

                if (mDbManager != null) {
                    String eventInfo = obj.toString();
                    if (!TextUtils.isEmpty(eventInfo)) {
                        //保存本地
                        EsEventCacheModel eventCacheModel = new EsEventCacheModel();
                        eventCacheModel.setEventCategory("login_log");
                        eventCacheModel.setEventInfo(eventInfo);

                        // The row timestamp is in milliseconds from the standard clock, falling
                        // back to the device clock when the standard time is zero or negative.
                        long currentStandardTime = DateUtils.getStandardTime();
                        if (currentStandardTime <= 0) {
                            currentStandardTime = System.currentTimeMillis();
                        }
                        // The row keeps milliseconds while the JSON body holds seconds from
                        // buildBaseInfo; for example a standard time of 1234567 ms gives row
                        // 1234567 and JSON timestamp 1234.
                        eventCacheModel.setTimestamp(currentStandardTime);

                        // Every login-type row is followed by an upload request, so launches and
                        // logins are sent close to real time.
                        mDbManager.insertEsEventCacheModel(eventCacheModel);

                        //立刻执行上报任务实现近实时上报
                        UploadManager.getInstance().uploadLog();
                    }
                }
            }
        });
    }

    /**
     * 用户支付相关事件
     */
    public void iapEvent(PayEvent payEvent) {
        LogUtils.d(TAG, "[es iapEvent] " + payEvent);
        if (!mInit) {
            return;
        }

        if (payEvent == null) {
            return;
        }

        // getPayEvent() must not be null for this String switch. Both the SDK cancel and the
        // channel cancel collapse into "pay_cancel", and unlisted pay events are ignored.
        switch (payEvent.getPayEvent()) {
            case "zeus_call_pay":
                iapEvent("checkout_zeus", payEvent);
                break;

            case "zeus_pay_order":
                iapEvent("order_zeus", payEvent);
                break;

            case "zeus_pay_order_success":
                iapEvent("order_zeus_success", payEvent);
                break;

            case "zeus_pay_order_failed":
                iapEvent("order_zeus_failed", payEvent);
                break;

            case "zeus_pay_failed":
                iapEvent("checkout_zeus_failed", payEvent);
                break;

            case "zeus_pay_success":
                iapEvent("zeus_success", payEvent);
                break;

            case "channel_call_pay":
                iapEvent("checkout_channel", payEvent);
                break;

            case "channel_pay_cancel":
            case "zeus_pay_cancel":
                iapEvent("pay_cancel", payEvent);
                break;

            case "channel_pay_failed":
                iapEvent("pay_failed", payEvent);
                break;

            case "channel_pay_success":
                iapEvent("channel_success", payEvent);
                break;

            case "cp_success":
                iapEvent("cp_success", payEvent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the payment record. payEvent is read only inside the Runnable, so it must still hold
     * the same values when the Runnable runs.
     */
    private void iapEvent(String eventName, PayEvent payEvent) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                //构建数据
                AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
                // Recharge totals are read from the AnalyticsInfo fetched when the Runnable runs,
                // not when the pay event was raised.
                int totalRecharge = analyticsInfo.getTotalRechargeCount();
                int totalRechargeAmount = analyticsInfo.getTotalRechargeMoney();
                int todayRecharge = analyticsInfo.getTodayRechargeCount();
                int todayRechargeAmount = analyticsInfo.getTodayRechargeMoney();

                String zeusOrderId = payEvent.getZeusOrderId();
                String cpOrderId = payEvent.getGameOrderId();
                String channel = payEvent.getPayPlatform();
                String payScene = payEvent.getPayScene();
                IapEventInfo iapEventInfo = new IapEventInfo();
                buildBaseInfo(analyticsInfo, iapEventInfo);
                iapEventInfo.setEventName(eventName);
                // Empty or null platform, scene and order ids are stored as "" so that every one
                // of these JSON fields holds a string.
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                }
                iapEventInfo.setPayPlat(channel);
                if (TextUtils.isEmpty(payScene)) {
                    payScene = "";
                }
                iapEventInfo.setScene(payScene);
                if (TextUtils.isEmpty(zeusOrderId)) {
                    zeusOrderId = "";
                }
                iapEventInfo.setOrderId(zeusOrderId);
                if (TextUtils.isEmpty(cpOrderId)) {
                    cpOrderId = "";
                }
                iapEventInfo.setCpOrderId(cpOrderId);
                // The third-party order id is always empty, currency is always "CNY" and the
                // product count is always 1; the price is passed through without conversion.
                iapEventInfo.setTpOrderId("");
                iapEventInfo.setMoney(payEvent.getPrice());
                iapEventInfo.setCurrency("CNY");
                iapEventInfo.setProductId(payEvent.getProductId());
                iapEventInfo.setProductName(payEvent.getProductName());
                iapEventInfo.setProductNum(1);
                iapEventInfo.setTotalRechargeCount(totalRecharge);
                iapEventInfo.setTotalRechargeMoney(totalRechargeAmount);
                iapEventInfo.setTodayRechargeCount(todayRecharge);
                iapEventInfo.setTodayRechargeMoney(todayRechargeAmount);
                JSONObject obj = iapEventInfo.toJSONObject();
                if (obj == null) {
                    return;
                }

                if (mDbManager != null) {
                    String eventInfo = obj.toString();
                    if (!TextUtils.isEmpty(eventInfo)) {
                        //保存本地
                        EsEventCacheModel esEventCacheModel = new EsEventCacheModel();
                        esEventCacheModel.setEventCategory("iap_log");
                        esEventCacheModel.setEventInfo(eventInfo);

                        long currentStandardTime = DateUtils.getStandardTime();
                        if (currentStandardTime <= 0) {
                            currentStandardTime = System.currentTimeMillis();
                        }
                        esEventCacheModel.setTimestamp(currentStandardTime);
                        mDbManager.insertEsEventCacheModel(esEventCacheModel);

                        //渠道支付成功时立刻执行上报任务实现近实时上报
                        if ("channel_success".equalsIgnoreCase(eventName)) {
                            UploadManager.getInstance().uploadLog();
                        }
                    }
                }
            }
        });
    }

    /**
     * 广告触发
     */
    public void adEvent(AdEvent adEvent) {
        LogUtils.d(TAG, "[es adEvent] " + adEvent);
        if (!mInit) {
            return;
        }

        if (adEvent == null) {
            return;
        }

        // getAdEvent() must not be null for this String switch; for example "play_finish" becomes
        // "ad_success", and other ad events are ignored.
        switch (adEvent.getAdEvent()) {
            case "sdk_request_ad":
                adEvent("ad_get", adEvent);
                break;

            case "sdk_request_ad_success":
                adEvent("ad_get_success", adEvent);
                break;

            case "show_ad":
                adEvent("ad_watch", adEvent);
                break;

            case "click_ad":
                adEvent("ad_click", adEvent);
                break;

            case "play_finish":
                adEvent("ad_success", adEvent);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the ad record from adEvent, which is read later inside the Runnable.
     */
    private void adEvent(String eventName, AdEvent adEvent) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                //构建数据
                AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
                // Both counters are reward-ad show counts, taken when the Runnable runs and stored
                // as the total and today play counts.
                int totalAdCount = analyticsInfo.getTotalShowRewardAdCount();
                int todayAdCount = analyticsInfo.getTodayShowRewardAdCount();

                AdEventInfo adEventInfo = new AdEventInfo();
                buildBaseInfo(analyticsInfo, adEventInfo);
                adEventInfo.setEventName(eventName);
                adEventInfo.setScene(adEvent.getAdScene());
                adEventInfo.setAdType(adEvent.getAdType());
                adEventInfo.setAdPlat(adEvent.getAdPlat());
                adEventInfo.setAdPosId(adEvent.getAdPosId());
                //广告源为空时使用广告平台与广告位
                String adSourcePlat = adEvent.getAdSourcePlat();
                if (TextUtils.isEmpty(adSourcePlat)) {
                    adSourcePlat = adEvent.getAdPlat();
                }
                adEventInfo.setAdSource(adSourcePlat);
                String adSourcePosId = adEvent.getAdSourcePosId();
                if (TextUtils.isEmpty(adSourcePosId)) {
                    adSourcePosId = adEvent.getAdPosId();
                }
                adEventInfo.setAdSourceId(adSourcePosId);
                // Fields this code does not track are filled with empty strings or zeros, so the
                // JSON shape stays the same.
                adEventInfo.setAdShowPos("");
                adEventInfo.setAdCloseBtnPos("");
                adEventInfo.setRewardProductId("");
                adEventInfo.setRewardProductNum(0);
                adEventInfo.setAdPlayDuration(0L);
                adEventInfo.setTotalPlayCount(totalAdCount);
                adEventInfo.setTodayPlayCount(todayAdCount);
                JSONObject obj = adEventInfo.toJSONObject();
                if (obj == null) {
                    return;
                }

                if (mDbManager != null) {
                    String eventInfo = obj.toString();
                    if (!TextUtils.isEmpty(eventInfo)) {
                        //保存本地
                        EsEventCacheModel esEventCacheModel = new EsEventCacheModel();
                        esEventCacheModel.setEventCategory("iaa_log");
                        esEventCacheModel.setEventInfo(eventInfo);

                        long currentStandardTime = DateUtils.getStandardTime();
                        if (currentStandardTime <= 0) {
                            currentStandardTime = System.currentTimeMillis();
                        }
                        esEventCacheModel.setTimestamp(currentStandardTime);
                        mDbManager.insertEsEventCacheModel(esEventCacheModel);

                        //立刻执行上报任务实现近实时上报
                        if ("ad_watch".equalsIgnoreCase(eventName)) {
                            UploadManager.getInstance().uploadLog();
                        }
                    }
                }
            }
        });
    }

    /**
     * 关卡或比赛事件
     */
    public void onLevelStart(AnalyticsInfo analyticsInfo, String currLevel, String scene, int currLevelTotalCount) {
        if (!mInit) {
            return;
        }

        if (TextUtils.isEmpty(currLevel)) {
            return;
        }

        // A start has no elapsed time, so the duration is passed as 0. The four level methods
        // differ only in the event name they pass.
        onLevelEvent(analyticsInfo, "round_start", currLevel, scene, currLevelTotalCount, 0L);
    }

    /**
     * Unlike the launch, login, pay and ad paths, the level methods take AnalyticsInfo from the
     * caller instead of fetching it.
     */
    public void onLevelFailed(AnalyticsInfo analyticsInfo, String currLevel, String scene, int currLevelTotalCount, long duration) {
        if (!mInit) {
            return;
        }

        if (TextUtils.isEmpty(currLevel)) {
            return;
        }

        onLevelEvent(analyticsInfo, "round_fail", currLevel, scene, currLevelTotalCount, duration);
    }

    public void onLevelGiveUp(AnalyticsInfo analyticsInfo, String currLevel, String scene, int currLevelTotalCount, long duration) {
        if (!mInit) {
            return;
        }

        if (TextUtils.isEmpty(currLevel)) {
            return;
        }

        onLevelEvent(analyticsInfo, "round_giveup", currLevel, scene, currLevelTotalCount, duration);
    }

    public void onLevelFinish(AnalyticsInfo analyticsInfo, String currLevel, String scene, int currLevelTotalCount, long duration) {
        if (!mInit) {
            return;
        }

        if (TextUtils.isEmpty(currLevel)) {
            return;
        }

        onLevelEvent(analyticsInfo, "round_win", currLevel, scene, currLevelTotalCount, duration);
    }

    /**
     * 关卡事件
     *
     * @param eventName        事件名
     * @param currLevel        当前关卡
     * @param scene            场景
     * @param currLevelTotalCount 累计关卡数，需要外部传入
     * @param duration         关卡时间，单位：毫秒
     */
    private void onLevelEvent(final AnalyticsInfo baseAnalyticsInfo, final String eventName,
                              final String currLevel, final String scene, final int currLevelTotalCount, final long duration) {
        // Repeats the callers' checks so the builder is safe on its own; an empty level id
        // produces no row.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(currLevel)) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                RoundEventInfo roundEventInfo = new RoundEventInfo();
                // baseAnalyticsInfo must not be null, because buildBaseInfo reads its fields
                // directly.
                buildBaseInfo(baseAnalyticsInfo, roundEventInfo);
                roundEventInfo.setEventName(eventName);
                String currScene = scene;
                if (TextUtils.isEmpty(currScene)) {
                    currScene = "";
                }
                roundEventInfo.setScene(currScene);
                roundEventInfo.setCurrRound(currLevel);
                roundEventInfo.setTotalRoundCount(currLevelTotalCount);
                //时间单位转换为秒
                roundEventInfo.setDuration(duration / 1000);
                JSONObject obj = roundEventInfo.toJSONObject();
                if (obj == null) {
                    return;
                }

                // Level rows never trigger an upload here; they are sent with a later batch.
                if (mDbManager != null) {
                    String eventInfo = obj.toString();
                    if (!TextUtils.isEmpty(eventInfo)) {
                        //保存本地
                        EsEventCacheModel esEventCacheModel = new EsEventCacheModel();
                        esEventCacheModel.setEventCategory("round_log");
                        esEventCacheModel.setEventInfo(eventInfo);

                        long currentStandardTime = DateUtils.getStandardTime();
                        if (currentStandardTime <= 0) {
                            currentStandardTime = System.currentTimeMillis();
                        }
                        esEventCacheModel.setTimestamp(currentStandardTime);
                        mDbManager.insertEsEventCacheModel(esEventCacheModel);
                    }
                }
            }
        });
    }

    /**
     * 道具获得消耗事件
     */
    public void propsGet(AnalyticsInfo baseAnalyticsInfo, String scene, String reason, List<PropsInfo> propsInfoList) {
        if (!mInit) {
            return;
        }

        // A null or empty list records nothing; scene and reason may be empty and are stored as
        // "".
        if (propsInfoList == null || propsInfoList.size() <= 0) {
            return;
        }

        propsEvent(baseAnalyticsInfo, "get", scene, reason, propsInfoList);
    }

    public void propsConsume(AnalyticsInfo baseAnalyticsInfo, String scene, String reason, List<PropsInfo> propsInfoList) {
        if (!mInit) {
            return;
        }

        if (propsInfoList == null || propsInfoList.size() <= 0) {
            return;
        }

        propsEvent(baseAnalyticsInfo, "consume", scene, reason, propsInfoList);
    }

    /**
     * 道具事件
     */
    private void propsEvent(final AnalyticsInfo baseAnalyticsInfo, final String eventName, final String scene,
                            final String reason, final List<PropsInfo> propsInfoList) {
        // Guards the builder on its own with the same list check as the public wrappers.
        if (TextUtils.isEmpty(eventName) || propsInfoList == null || propsInfoList.size() <= 0) {
            return;
        }
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Produces one row per item, and items whose id is empty or fails isNormalStr are
                // skipped without affecting the rest; a list of three with one empty id stores two
                // rows.
                for (PropsInfo propsInfo : propsInfoList) {
                    String propsId = propsInfo.getPropsId();
                    int propsNum = propsInfo.getPropsNum();
                    int beforeNum = propsInfo.getBeforeNum();
                    int afterNum = propsInfo.getAfterNum();
                    if (TextUtils.isEmpty(propsId)
                            || !StringUtils.isNormalStr(propsId)) {
                        continue;
                    }

                    PropsEventInfo propsEventInfo = new PropsEventInfo();
                    // Base fields are rebuilt for each item, so every row gets its own timestamp,
                    // network type and AB group.
                    buildBaseInfo(baseAnalyticsInfo, propsEventInfo);
                    propsEventInfo.setEventName(eventName);
                    String currScene = scene;
                    if (TextUtils.isEmpty(currScene)) {
                        currScene = "";
                    }
                    propsEventInfo.setScene(currScene);
                    propsEventInfo.setPropsId(propsId);
                    propsEventInfo.setPropsNum(propsNum);
                    propsEventInfo.setBeforeNum(beforeNum);
                    propsEventInfo.setAfterNum(afterNum);
                    String currReason = reason;
                    if (TextUtils.isEmpty(currReason)) {
                        currReason = "";
                    }
                    propsEventInfo.setReason(currReason);
                    JSONObject obj = propsEventInfo.toJSONObject();
                    if (obj == null) {
                        // continue, not return, so a single item that fails to serialize does not
                        // drop the remaining items.
                        continue;
                    }

                    if (mDbManager != null) {
                        String eventInfo = obj.toString();
                        if (!TextUtils.isEmpty(eventInfo)) {
                            //保存本地
                            EsEventCacheModel esEventCacheModel = new EsEventCacheModel();
                            esEventCacheModel.setEventCategory("props_log");
                            esEventCacheModel.setEventInfo(eventInfo);

                            long currentStandardTime = DateUtils.getStandardTime();
                            if (currentStandardTime <= 0) {
                                currentStandardTime = System.currentTimeMillis();
                            }
                            esEventCacheModel.setTimestamp(currentStandardTime);
                            mDbManager.insertEsEventCacheModel(esEventCacheModel);
                        }
                    }
                }
            }
        });
    }

    /**
     * 构建基础数据
     */
    private void buildBaseInfo(AnalyticsInfo analyticsInfo, BaseEventInfo baseEventInfo) {
        // analyticsInfo must be non-null. A null stage or round becomes "", while the trace id is
        // passed through unchanged.
        String traceId = analyticsInfo.getTraceId();
        int lv = analyticsInfo.getUserLv();
        String stage = analyticsInfo.getUserStage();
        String round = analyticsInfo.getUserMaxRound();

        long currentStandardTime = DateUtils.getStandardTime();
        if (currentStandardTime <= 0) {
            currentStandardTime = System.currentTimeMillis();
        }
        //时间单位转换为秒
        baseEventInfo.setTimestamp(currentStandardTime / 1000);
        baseEventInfo.setTraceId(traceId);
        // The config tag is always empty in every record built here.
        baseEventInfo.setConfigTag("");
        baseEventInfo.setLv(lv);
        if (TextUtils.isEmpty(stage)) {
            stage = "";
        }
        baseEventInfo.setStage(stage);
        if (TextUtils.isEmpty(round)) {
            round = "";
        }
        baseEventInfo.setRound(round);
        // The network type is read from mContext at build time, so it reflects the connection when
        // the Runnable runs.
        baseEventInfo.setNetwork(NetworkUtils.getNetworkType(mContext));
        //ABTest Group
        String abGroup = ZeusStorageManager.getInstance().getABTestingTag();
        if (TextUtils.isEmpty(abGroup)) {
            abGroup = "";
        }
        baseEventInfo.setAbGroup(abGroup);
        // Every record carries the same fixed API version string.
        baseEventInfo.setAnalyticsApiVersion("2.8");
    }
}

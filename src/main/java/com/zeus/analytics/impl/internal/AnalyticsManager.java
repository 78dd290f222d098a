/*
 * A process-wide singleton between the SDK's event sources and its analytics services. init runs
 * once a context exists: it creates each class in SERVICES through ZeusSDK, keeps those that are
 * AnalyticsServiceAdapters, and sends them the launch. Every recordEvent calls init first, updates
 * the cached counters the event affects, then passes the event to each service in creation order.
 * The player's state lives in ZeusCache under fixed keys, with today's counters keyed by the day,
 * and getAnalyticsInfo reads all of it back into a new AnalyticsInfo.
 */
package com.zeus.analytics.impl.internal;

import android.text.TextUtils;

import com.zeus.analytics.impl.ifc.AnalyticsServiceAdapter;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.analytics.AnalyticsDispatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Hands the SDK's analytics events to its analytics services (created by class name on first use)
 * and keeps the player's state the services read (level, stage, round, recharges, reward ads).
 */
public final class AnalyticsManager {

    private static final String TAG = AnalyticsManager.class.getName();

    /**
     * Class names looked up through ZeusSDK.getService; an entry that yields nothing, or something
     * that is not an AnalyticsServiceAdapter, is skipped without an error.
     */
    private static final String[] SERVICES = {"com.zeus.analytics.es.EsAnalyticsService"};

    /**
     * Cache keys; renaming one leaves the value already stored under the old key behind.
     */
    private static final String LAUNCH_TIMES = "zeus_analytics_launch_times";
    private static final String APP_VERSION = "zeus_analytics_app_version";
    private static final String USER_LV = "zeus_analytics_user_lv";
    private static final String USER_STAGE = "zeus_analytics_user_stage";
    private static final String USER_MAX_ROUND = "zeus_analytics_user_max_round";
    private static final String ROUND_NUM = "zeus_analytics_round_num";
    private static final String USER_ID = "zeus_analytics_user_id";
    private static final String USER_CREATE_TIME = "zeus_analytics_user_create_time";
    private static final String TOTAL_RECHARGE_COUNT = "zeus_analytics_total_recharge_count";
    private static final String TOTAL_RECHARGE_MONEY = "zeus_analytics_total_recharge_money";
    private static final String TOTAL_REWARD_AD_COUNT = "zeus_analytics_total_reward_ad_count";
    /**
     * Today's counters are kept under the day, e.g. "zeus_analytics_today_recharge_count_20240105".
     */
    private static final String TODAY_RECHARGE_COUNT = "zeus_analytics_today_recharge_count_";
    private static final String TODAY_RECHARGE_MONEY = "zeus_analytics_today_recharge_money_";
    private static final String TODAY_REWARD_AD_COUNT = "zeus_analytics_today_reward_ad_count_";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static AnalyticsManager sInstance;

    /**
     * Filled only by init and never cleared, so events sent before a successful init reach no
     * service.
     */
    private final List<AnalyticsServiceAdapter> services = new ArrayList<>();
    /**
     * One random id per process, copied into every AnalyticsInfo.
     */
    private final String traceId = UUID.randomUUID().toString();
    /**
     * Set before the services are created, so a call to init made again during that work returns
     * at once instead of creating them twice.
     */
    private boolean init;

    private AnalyticsManager() {
    }

    public static synchronized AnalyticsManager getInstance() {
        if (sInstance == null) {
            sInstance = new AnalyticsManager();
        }
        return sInstance;
    }

    /**
     * Creates and starts the services once, tells them of a privacy consent given at an earlier
     * launch, and records the launch.
     */
    public synchronized void init() {
        // Without a context nothing is marked done and a later call retries, which is why every
        // recordEvent and every level event calls init.
        if (init || ZeusSDK.getInstance().getContext() == null) {
            return;
        }
        init = true;
        for (String className : SERVICES) {
            IService service = ZeusSDK.getInstance().getService(className);
            if (service instanceof AnalyticsServiceAdapter) {
                AnalyticsServiceAdapter analyticsService = (AnalyticsServiceAdapter) service;
                analyticsService.init();
                services.add(analyticsService);
                LogUtils.d(TAG, "[analytics service] " + analyticsService.getAnalyticsChannel());
            }
        }
        // Services created after consent was already given learn of it here.
        if (com.zeus.core.ZeusSDK.getInstance().isAgreePrivacyPolicy()) {
            onPrivacyPolicyAgree();
        }
        // The launch count grows by one per process that completes init, e.g. a stored 4 becomes 5
        // and is saved before the services hear of it.
        int launchTimes = ZeusCache.getInstance().getInt(LAUNCH_TIMES) + 1;
        ZeusCache.getInstance().saveInt(LAUNCH_TIMES, launchTimes);
        String version = ZeusSDK.getInstance().getAppVersionName();
        String lastVersion = ZeusCache.getInstance().getString(APP_VERSION);
        ZeusCache.getInstance().saveString(APP_VERSION, version);
        // An upgrade needs a stored version that differs from the current one, so the very first
        // launch, with nothing stored, is never an upgrade; stored A with current B gives true.
        // The current version was saved just above, after the stored one was read.
        boolean isUpgrade = !TextUtils.isEmpty(lastVersion) && !lastVersion.equals(version);
        for (AnalyticsServiceAdapter service : services) {
            service.launchEvent(isUpgrade, launchTimes);
        }
    }

    /**
     * Calls only services that also implement PrivatePolicyCallback; before init the list is empty
     * and the call does nothing.
     */
    public void onPrivacyPolicyAgree() {
        for (AnalyticsServiceAdapter service : services) {
            if (service instanceof PrivatePolicyCallback) {
                ((PrivatePolicyCallback) service).onPrivacyPolicyAgree();
            }
        }
    }

    public void recordEvent(PayEvent payEvent) {
        // init first, so the counters and services are ready even when a pay step is the first
        // event.
        init();
        // Only the channel success step counts as a recharge, and the price is added unchanged in
        // cents: two payments of 600 give a count of 2 and money of 1200, in both the total and
        // today's keys.
        if ("channel_pay_success".equals(payEvent.getPayEvent())) {
            add(TOTAL_RECHARGE_COUNT, 1);
            add(TOTAL_RECHARGE_MONEY, payEvent.getPrice());
            add(TODAY_RECHARGE_COUNT + today(), 1);
            add(TODAY_RECHARGE_MONEY + today(), payEvent.getPrice());
        }
        // Counters are updated before the services are called, so a service that reads
        // AnalyticsInfo during payEvent already sees this payment.
        for (AnalyticsServiceAdapter service : services) {
            service.payEvent(payEvent);
        }
    }

    public void recordEvent(LoginEvent loginEvent) {
        init();
        // A different non-empty user id replaces the cached one and stamps the create time in
        // milliseconds; the same id again, or an empty one, keeps the first stamp.
        if (!TextUtils.isEmpty(loginEvent.getUserId())
                && !loginEvent.getUserId().equals(ZeusCache.getInstance().getString(USER_ID))) {
            ZeusCache.getInstance().saveString(USER_ID, loginEvent.getUserId());
            ZeusCache.getInstance().saveLong(USER_CREATE_TIME, System.currentTimeMillis());
        }
        for (AnalyticsServiceAdapter service : services) {
            service.loginEvent(loginEvent);
        }
    }

    public void recordEvent(AdEvent adEvent) {
        init();
        // Only a shown ad of type VIDEO, matched exactly and case-sensitively, counts as a reward
        // ad.
        if ("show_ad".equals(adEvent.getAdEvent()) && "VIDEO".equals(adEvent.getAdType())) {
            add(TOTAL_REWARD_AD_COUNT, 1);
            add(TODAY_REWARD_AD_COUNT + today(), 1);
        }
        for (AnalyticsServiceAdapter service : services) {
            service.adEvent(adEvent);
        }
    }

    /**
     * An SDK event with its content, e.g. a failed sensitive words check, as a custom event.
     */
    public void trackEvent(String eventName, String content, String contentType, String message) {
        // The three values go in under fixed keys, null ones included, and the event skips the
        // services and goes straight to AnalyticsDispatcher.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("content_type", contentType);
        map.put("msg", message);
        AnalyticsDispatcher.getInstance().onEvent(eventName, map);
    }

    /**
     * The setters only write the cache; nothing is sent until a later event reads the values back
     * through getAnalyticsInfo.
     */
    public void setUserLv(int userLv) {
        ZeusCache.getInstance().saveInt(USER_LV, userLv);
    }

    public void setUserStage(String stage) {
        ZeusCache.getInstance().saveString(USER_STAGE, stage);
    }

    public void setUserMaxRound(String round) {
        ZeusCache.getInstance().saveString(USER_MAX_ROUND, round);
    }

    public void setRoundNum(int roundNum) {
        ZeusCache.getInstance().saveInt(ROUND_NUM, roundNum);
    }

    public int getRoundNum() {
        return ZeusCache.getInstance().getInt(ROUND_NUM);
    }

    /**
     * Reads every value from the cache on each call, so the snapshot is current; today's keys use
     * the date at the moment of the call.
     */
    public AnalyticsInfo getAnalyticsInfo() {
        ZeusCache cache = ZeusCache.getInstance();
        AnalyticsInfo info = new AnalyticsInfo();
        info.setTraceId(traceId);
        info.setUserLv(cache.getInt(USER_LV));
        info.setUserStage(cache.getString(USER_STAGE));
        info.setUserMaxRound(cache.getString(USER_MAX_ROUND));
        info.setTotalRechargeCount(cache.getInt(TOTAL_RECHARGE_COUNT));
        info.setTotalRechargeMoney(cache.getInt(TOTAL_RECHARGE_MONEY));
        info.setTodayRechargeCount(cache.getInt(TODAY_RECHARGE_COUNT + today()));
        info.setTodayRechargeMoney(cache.getInt(TODAY_RECHARGE_MONEY + today()));
        info.setTotalShowRewardAdCount(cache.getInt(TOTAL_REWARD_AD_COUNT));
        info.setTodayShowRewardAdCount(cache.getInt(TODAY_REWARD_AD_COUNT + today()));
        info.setUserId(cache.getString(USER_ID));
        info.setUserCreateTime(cache.getLong(USER_CREATE_TIME));
        info.setUserSource(String.valueOf(ZeusSDK.getInstance().getUserSource()));
        return info;
    }

    /**
     * The local date as eight digits with leading zeros; Locale.US keeps the digits ASCII whatever
     * the device language is.
     */
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Adds to the int stored under key, e.g. a stored 3 plus 1 saves 4.
     */
    private static void add(String key, int value) {
        ZeusCache.getInstance().saveInt(key, ZeusCache.getInstance().getInt(key) + value);
    }
}

/*
 * Gives game code one static entry point for analytics. Each method forwards its arguments to the
 * AnalyticsDispatcher returned by getInstance(). Most methods then write the same message to two
 * debug logs: LogUtils under TAG, and CPDebugLogUtils with no tag. Logging runs after dispatch, so
 * an exception from the dispatcher skips both log lines. The shorter pay overloads fill in channel
 * type 1 before calling the longer forms.
 */
package com.zeus.sdk;

import android.content.Context;

import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.analytics.AnalyticsDispatcher;

import java.util.Map;

public class AresAnalyticsAgent {
    /**
     * getName() yields the fully qualified name, so LogUtils entries are tagged
     * com.zeus.sdk.AresAnalyticsAgent.
     */
    private static final String TAG = AresAnalyticsAgent.class.getName();


    /**
     * Private and empty, so the class is reached only through its static methods and is never
     * instantiated.
     */
    private AresAnalyticsAgent() {
    }

    /**
     * 自定义事件
     *
     * @param eventId 事件ID
     */
    public static void onEvent(String eventId) {
        AnalyticsDispatcher.getInstance().onEvent(eventId);
        // Only the event ID is logged, and the same text goes to both loggers.
        LogUtils.d(TAG, "onEvent:" + eventId);
        CPDebugLogUtils.d("onEvent:" + eventId);
    }


    /**
     * 自定义事件
     *
     * @param eventId 事件ID
     * @param extras  参数
     */
    public static void onEvent(String eventId, Map<String, String> extras) {
        // The extras map is handed to the dispatcher but left out of both log lines, which show
        // only the event ID.
        AnalyticsDispatcher.getInstance().onEvent(eventId, extras);
        LogUtils.d(TAG, "onEvent:" + eventId);
        CPDebugLogUtils.d("onEvent:" + eventId);
    }


    /**
     * 自定义事件
     *
     * @param eventId 事件ID
     * @param extras  参数
     */
    public static void onEventObject(String eventId, Map<String, Object> extras) {
        // Values may be any Object and go to onEventObject, yet both log lines use the same
        // onEvent: prefix as the String-map overloads, so the logs alone don't tell the two apart.
        AnalyticsDispatcher.getInstance().onEventObject(eventId, extras);
        LogUtils.d(TAG, "onEvent:" + eventId);
        CPDebugLogUtils.d("onEvent:" + eventId);
    }


    public static void onEventValue(String eventId, Map<String, String> extras, int value) {
        // value goes to the dispatcher with the map, but like extras it is not written to the
        // logs.
        AnalyticsDispatcher.getInstance().onEventValue(eventId, extras, value);
        LogUtils.d(TAG, "onEventValue:" + eventId);
        CPDebugLogUtils.d("onEventValue:" + eventId);
    }


    /**
     * 当前玩家等级
     */
    public static void onPlayerLevel(int grade) {
        AnalyticsDispatcher.getInstance().onPlayerLevel(grade);
        LogUtils.d(TAG, "onPlayerLevel:" + grade);
        CPDebugLogUtils.d("onPlayerLevel:" + grade);
    }


    /**
     * 游戏开始
     *
     * @param level 关卡名字
     */
    public static void startLevel(String level) {
        AnalyticsDispatcher.getInstance().startLevel(level);
        LogUtils.d(TAG, "startLevel:" + level);
        CPDebugLogUtils.d("startLevel:" + level);
    }


    /**
     * 游戏失败
     */
    public static void failLevel(String level) {
        AnalyticsDispatcher.getInstance().failLevel(level);
        LogUtils.d(TAG, "failLevel:" + level);
        CPDebugLogUtils.d("failLevel:" + level);
    }


    /**
     * 游戏成功
     */
    public static void finishLevel(String level) {
        AnalyticsDispatcher.getInstance().finishLevel(level);
        LogUtils.d(TAG, "finishLevel:" + level);
        CPDebugLogUtils.d("finishLevel:" + level);
    }


    /**
     * 统计应用内的支付行为
     *
     * @param money         现金
     * @param coinType      币类型
     * @param coin          虚拟币
     * @param paySourceType 支付渠道类型
     * @param orderId       订单号
     */
    @Deprecated
    public static void pay(double money, String coinType, double coin, int paySourceType, String orderId) {
        // Full currency-based payment form. The log labels coinType as currencyType and
        // paySourceType as channel, e.g. pay(6.0, "CNY", 60.0, 2, "o1") logs
        // pay:money=6.0,currencyType=CNY,coin=60.0,channel=2,orderId=o1.
        AnalyticsDispatcher.getInstance().pay(money, coinType, coin, paySourceType, orderId);
        LogUtils.d(TAG, "pay:money=" + money + ",currencyType=" + coinType + ",coin=" + coin + ",channel=" + paySourceType + ",orderId=" + orderId);
        CPDebugLogUtils.d("pay:money=" + money + ",currencyType=" + coinType + ",coin=" + coin + ",channel=" + paySourceType + ",orderId=" + orderId);
    }


    public static void pay(double money, String coinType, double coin, String orderId) {
        // Supplies channel type 1 and delegates. This overload and the product one both take four
        // arguments, and Java chooses between them by the last one. pay(6.0, "x", 3, "o1") comes
        // here, with 3 widened to a double. pay(6.0, "x", 3, 60.0) goes to the product form.
        AresAnalyticsAgent.pay(money, coinType, coin, 1, orderId);
    }

    /**
     * 统计应用内的支付行为
     *
     * @param money         现金
     * @param productId     道具ID
     * @param productCount  道具数量
     * @param coin          虚拟币
     * @param paySourceType 第三方支付渠道类型
     */
    @Deprecated
    public static void pay(double money, String productId, int productCount, double coin, int paySourceType) {
        // Product-based payment form; productCount is logged as number and paySourceType as
        // channel.
        AnalyticsDispatcher.getInstance().pay(money, productId, productCount, coin, paySourceType);
        LogUtils.d(TAG, "pay:money=" + money + ",productId=" + productId + ",number=" + productCount + ",coin=" + coin + ",channel=" + paySourceType);
        CPDebugLogUtils.d("pay:money=" + money + ",productId=" + productId + ",number=" + productCount + ",coin=" + coin + ",channel=" + paySourceType);
    }


    public static void pay(double money, String productId, int productCount, double coin) {
        AresAnalyticsAgent.pay(money, productId, productCount, coin, 1);
    }


    /**
     * 虚拟货币发放行为
     *
     * @param coin           虚拟币
     * @param AresTriggerType 触发类型
     */
    public static void bonus(double coin, int AresTriggerType) {
        // The int trigger type is passed straight through and logged as trigger, e.g. bonus(50.0,
        // 3) logs bonus:coin=50.0,trigger=3.
        AnalyticsDispatcher.getInstance().bonus(coin, AresTriggerType);
        LogUtils.d(TAG, "bonus:coin=" + coin + ",trigger=" + AresTriggerType);
        CPDebugLogUtils.d("bonus:coin=" + coin + ",trigger=" + AresTriggerType);
    }


    /**
     * 虚拟货币发放行为
     *
     * @param goodsId        物品ID
     * @param number         物品个数
     * @param coin           价值
     * @param AresTriggerType 触发类型
     */
    public static void bonus(String goodsId, int number, double coin, int AresTriggerType) {
        // Item-based grant; goodsId is logged as productId and coin as price, the same labels that
        // use and buy write.
        AnalyticsDispatcher.getInstance().bonus(goodsId, number, coin, AresTriggerType);
        LogUtils.d(TAG, "bonus:productId=" + goodsId + ",number=" + number + ",price=" + coin + ",trigger=" + AresTriggerType);
        CPDebugLogUtils.d("bonus:productId=" + goodsId + ",number=" + number + ",price=" + coin + ",trigger=" + AresTriggerType);
    }

    public static void use(String item, int number, double price) {
        AnalyticsDispatcher.getInstance().use(item, number, price);
        LogUtils.d(TAG, "use:productId=" + item + ",number=" + number + ",price=" + price);
        CPDebugLogUtils.d("use:productId=" + item + ",number=" + number + ",price=" + price);
    }

    public static void buy(String item, int number, double price) {
        AnalyticsDispatcher.getInstance().buy(item, number, price);
        LogUtils.d(TAG, "buy:productId=" + item + ",number=" + number + ",price=" + price);
        CPDebugLogUtils.d("buy:productId=" + item + ",number=" + number + ",price=" + price);
    }

    /**
     * The three lifecycle hooks forward the Context and write no log, unlike the event methods.
     */
    public static void onResume(Context context) {
        AnalyticsDispatcher.getInstance().onResume(context);
    }

    public static void onPause(Context context) {
        AnalyticsDispatcher.getInstance().onPause(context);
    }

    public static void onCreate(Context context) {
        AnalyticsDispatcher.getInstance().onCreate(context);
    }

    public static void onAccountSignIn(String accountId, String accountType) {
        // Only the method name is logged; accountId and accountType reach the dispatcher but stay
        // out of both logs.
        AnalyticsDispatcher.getInstance().onAccountSignIn(accountId, accountType);
        LogUtils.d(TAG, "onAccountSignIn");
        CPDebugLogUtils.d("onAccountSignIn");
    }

    public static void onAccountSignOff() {
        AnalyticsDispatcher.getInstance().onAccountSignOff();
        LogUtils.d(TAG, "onAccountSignOff");
        CPDebugLogUtils.d("onAccountSignOff");
    }

    public static void onKillProcess() {
        // Takes no Context from the caller and passes the Application held by the AresSDK instance
        // instead.
        AnalyticsDispatcher.getInstance().onKillProcess(AresSDK.getInstance().getApplication());
        LogUtils.d(TAG, "onKillProcess");
        CPDebugLogUtils.d("onKillProcess");
    }

    /**
     * 统计应用内的支付行为
     *
     * @param money 现金
     * @param coin  虚拟币
     */
    public static void pay(double money, double coin) {
        // Delegates with channel 1, e.g. pay(6.0, 60.0) ends up logging
        // pay:money=6.0,coin=60.0,channel=1.
        pay(money, coin, 1);
    }

    /**
     * 统计应用内的支付行为
     *
     * @param money         现金
     * @param coin          虚拟币
     * @param paySourceType 第三方支付渠道类型
     * @deprecated
     */
    @Deprecated
    public static void pay(double money, double coin, int paySourceType) {
        AnalyticsDispatcher.getInstance().pay(money, coin, paySourceType);
        LogUtils.d(TAG, "pay:money=" + money + ",coin=" + coin + ",channel=" + paySourceType);
        CPDebugLogUtils.d("pay:money=" + money + ",coin=" + coin + ",channel=" + paySourceType);
    }
}

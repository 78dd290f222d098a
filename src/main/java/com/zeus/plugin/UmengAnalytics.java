/*
 * Analytics plugin that turns game events into Umeng MobclickAgent events. Level, pay, bonus, buy
 * and use reports each do their work inside a Runnable handed to ZeusSDK.post and build an object
 * map that adds the current level and player level read from ZeusCache. startLevel stores the
 * current level and a per-level start time; failLevel and finishLevel read that time to compute a
 * duration and then delete it, so each start pairs with one end report. onPlayerLevel only caches
 * the player level for later reports. Account and raw event methods pass straight through to
 * MobclickAgent.
 */
package com.zeus.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.plugin.ifc.IAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UmengAnalytics implements IAnalytics {

    private static final String TAG = UmengAnalytics.class.getName();

    /**
     * Cache key for the last level passed to startLevel; pay, bonus, buy and use send "0" when it
     * is empty.
     */
    private static final String UM_GAME_LEVEL = "um_game_level";
    /**
     * Cache key for the value given to onPlayerLevel; every level, pay, bonus, buy and use map
     * sends it as game_user_level.
     */
    private static final String UM_PLAYER_LEVEL = "um_player_level";
    /**
     * Prefix for per-level start-time keys; the level string is appended, so level "3" is stored
     * under um_start_level_3.
     */
    private static final String UM_LEVEL_START_TIME = "um_start_level_";

    /**
     * The activity is not kept; the context used for events comes from ZeusSDK when they are sent.
     */
    public UmengAnalytics(Activity activity) {
    }

    @Override
    public void init() {
        LogUtils.d(TAG, "[umeng analytics plugin init] v1.6.0");
    }

    @Override
    public void onCreate(Context context) {
        // Umeng logging follows the SDK debug mode.
        UMConfigure.setLogEnabled(ZeusSDK.getInstance().isDebugMode());
        // Reads the device id and MAC only to log them as JSON; any exception is ignored and
        // nothing else depends on this block.
        try {
            JSONObject deviceInfoJson = new JSONObject();
            String umDeviceId = DeviceConfig.getDeviceIdForGeneral(context);
            String umMacAddress = DeviceConfig.getMac(context);
            deviceInfoJson.put("device_id", umDeviceId);
            deviceInfoJson.put("mac", umMacAddress);
            LogUtils.i(TAG, "[umeng analytics devices info] " + deviceInfoJson.toString());
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void startLevel(final String level) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // An empty level sends nothing and leaves the cached level and start times as they
                // were.
                if (!TextUtils.isEmpty(level)) {
                    ZeusCache.getInstance().saveString(UM_GAME_LEVEL, level);
                    // Start time is keyed per level, so several levels can be open at once;
                    // starting the same level again overwrites its time.
                    ZeusCache.getInstance().saveLong(UM_LEVEL_START_TIME + level, System.currentTimeMillis());
                    Map<String, Object> map = new HashMap<>();
                    map.put("game_level", level);
                    // Status 0 marks a start and always carries duration 0; failLevel sends -1 and
                    // finishLevel sends 1.
                    map.put("game_status", "0");
                    map.put("game_duration", "0");
                    map.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                    onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_level", map);
                }
            }
        });
    }

    @Override
    public void failLevel(final String level) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(level)) {
                    long startTime = ZeusCache.getInstance().getLong(UM_LEVEL_START_TIME + level);
                    // A stored start time of zero or less, or a clock not past it, sends nothing
                    // and leaves the key in place.
                    if (startTime > 0 && System.currentTimeMillis() > startTime) {
                        // Duration is in milliseconds: a start at 10000 and a current time of
                        // 25000 gives "15000".
                        long duration = System.currentTimeMillis() - startTime;
                        Map<String, Object> map = new HashMap<>();
                        map.put("game_level", level);
                        map.put("game_status", "-1");
                        map.put("game_duration", String.valueOf(duration));
                        map.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                        onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_level", map);
                        // Deleting the start time means a second fail or finish for the same level
                        // sends nothing until startLevel runs again.
                        ZeusCache.getInstance().delete(UM_LEVEL_START_TIME + level);
                    }
                }
            }
        });
    }

    @Override
    public void finishLevel(final String level) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(level)) {
                    long startTime = ZeusCache.getInstance().getLong(UM_LEVEL_START_TIME + level);
                    // Same guard and duration as failLevel; only the status value differs.
                    if (startTime > 0 && System.currentTimeMillis() > startTime) {
                        long duration = System.currentTimeMillis() - startTime;
                        Map<String, Object> map = new HashMap<>();
                        map.put("game_level", level);
                        map.put("game_status", "1");
                        map.put("game_duration", String.valueOf(duration));
                        map.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                        onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_level", map);
                        ZeusCache.getInstance().delete(UM_LEVEL_START_TIME + level);
                    }
                }
            }
        });
    }

    @Override
    public void pay(double money, double coin, int channel) {

    }

    @Override
    public void pay(final double money, final String productId, final int number, final double coin, final int channel) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Drops the report unless money and number are positive, coin is not negative and
                // productId is set; a coin of 0 is allowed.
                if (money > 0 && number > 0 && coin >= 0 && !TextUtils.isEmpty(productId)) {
                    Map<String, Object> payMap = new HashMap<>();
                    payMap.put("game_cash", money);
                    payMap.put("game_source", channel);
                    // game_coin is the coin truncated to an int, while game_cash keeps the double
                    // money.
                    payMap.put("game_coin", (int) coin);
                    payMap.put("game_item", productId);
                    payMap.put("game_amount", number);
                    // Uses the last level from startLevel, or "0" if none was stored.
                    String level = ZeusCache.getInstance().getString(UM_GAME_LEVEL);
                    if (TextUtils.isEmpty(level)) {
                        level = "0";
                    }
                    payMap.put("game_level", level);
                    payMap.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                    onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_pay", payMap);
                }
            }
        });
    }

    @Override
    public void pay(double money, String type, double coin, int channel, String orderId) {

    }

    @Override
    public void bonus(final double coin, final int trigger) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Both coin and trigger must be positive; the trigger is sent as
                // game_bonus_source.
                if (coin > 0 && trigger > 0) {
                    Map<String, Object> bonusMap = new HashMap<>();
                    bonusMap.put("game_bonus_source", trigger);
                    bonusMap.put("game_coin", (int) coin);
                    String level = ZeusCache.getInstance().getString(UM_GAME_LEVEL);
                    if (TextUtils.isEmpty(level)) {
                        level = "0";
                    }
                    bonusMap.put("game_level", level);
                    bonusMap.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                    onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_bonus", bonusMap);
                }
            }
        });
    }

    @Override
    public void bonus(String productId, int number, double coin, int trigger) {

    }

    @Override
    public void buy(final String productId, final int number, final double cost) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A cost of zero is allowed; the item id and a positive number are required.
                if (!TextUtils.isEmpty(productId) && number > 0 && cost >= 0) {
                    Map<String, Object> buyMap = new HashMap<>();
                    buyMap.put("game_item", productId);
                    buyMap.put("game_amount", number);
                    // Unlike pay and bonus, game_coin here is a string of the truncated cost, e.g.
                    // 12.9 becomes "12".
                    buyMap.put("game_coin", String.valueOf((int) cost));
                    String level = ZeusCache.getInstance().getString(UM_GAME_LEVEL);
                    if (TextUtils.isEmpty(level)) {
                        level = "0";
                    }
                    buyMap.put("game_level", level);
                    buyMap.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                    onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_buy", buyMap);
                }
            }
        });
    }

    @Override
    public void use(final String productId, final int number, final double cost) {
        ZeusSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(productId) && number > 0 && cost >= 0) {
                    Map<String, Object> useMap = new HashMap<>();
                    useMap.put("game_item", productId);
                    useMap.put("game_amount", number);
                    // Same map as buy, sent under the event id um_plus_game_use.
                    useMap.put("game_coin", String.valueOf((int) cost));
                    String level = ZeusCache.getInstance().getString(UM_GAME_LEVEL);
                    if (TextUtils.isEmpty(level)) {
                        level = "0";
                    }
                    useMap.put("game_level", level);
                    useMap.put("game_user_level", String.valueOf(ZeusCache.getInstance().getInt(UM_PLAYER_LEVEL)));
                    onEventObject(ZeusSDK.getInstance().getContext(), "um_plus_game_use", useMap);
                }
            }
        });
    }

    @Override
    public void onAccountSignIn(String account, String type) {
        // Without a type, the one-argument sign-in is used.
        if (TextUtils.isEmpty(type)) {
            MobclickAgent.onProfileSignIn(account);
        } else {
            MobclickAgent.onProfileSignIn(account, type);
        }
    }

    @Override
    public void onAccountSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onPlayerLevel(int level) {
        // Stored only; no event is sent until a later level, pay, bonus, buy or use report reads
        // it.
        ZeusCache.getInstance().saveInt(UM_PLAYER_LEVEL, level);
    }

    @Override
    public void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    @Override
    public void onEventObject(Context context, String eventId, Map<String, Object> map) {
        // Every map-based report above ends up in this call.
        MobclickAgent.onEventObject(context, eventId, map);
    }

    @Override
    public void onEventValue(Context context, String eventId, Map<String, String> map, int realTimeDurationInMin) {
        MobclickAgent.onEventValue(context, eventId, map, realTimeDurationInMin);
    }

    @Override
    public void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}

/*
 * Serves online config strings to the game from two in-memory sources: plain key-values and
 * conditional entries. init loads both from ZeusCache and then asks the server for each kind. A
 * reply is handed to that kind's callback and, only if it parsed, written to the cache for the
 * next launch. getString checks the conditional entries first, testing each condition against the
 * current time, the ad platform and the city code, and otherwise reads the key-values. The typed
 * getters convert that string and return 0 or false when it does not fit. Both collections are
 * replaced whole and never edited.
 */
package com.zeus.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.config.callback.ConditionCallback;
import com.zeus.config.callback.KeyValueCallback;
import com.zeus.config.entity.ConfigInfo;
import com.zeus.config.entity.ConfigResponse;
import com.zeus.config.util.ListUtils;
import com.zeus.config.util.StringUtils;
import com.zeus.config.util.TimeUtils;
import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Online config of the game, fetched from the server (ZEUS_BASE_HOST) and cached: plain key-values
 * and conditional entries. A conditional entry gives the value of its first condition that holds
 * ("hour>=20&&weekday==6", variables year, month, day, weekday, hour, minute, adPlatform,
 * cityCode), else its own value; keys without one read the key-values.
 */
public class ConfigManager {

    static final String TAG = "com.zeus.config.ConfigManager";

    /**
     * Each kind's name serves both as the URL path segment and, with the config_ prefix, as its
     * cache key.
     */
    private static final String KEY_VALUE = "keyvalue";
    private static final String CONDITION = "condition";
    /**
     * Splits one clause into variable, operator and right side. The two-character operators are
     * listed before > and <, so >= is not read as > followed by a right side of =20. \w+ takes
     * only letters, digits and underscore, and the right side runs to the end of the clause.
     */
    private static final Pattern CLAUSE = Pattern.compile("(\\w+)\\s*(==|!=|>=|<=|>|<)\\s*(.*)");
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * Package-private and volatile, so code in this package can swap in a new map and getString on
     * any thread sees the new one.
     */
    volatile HashMap<String, String> keyValues = new HashMap<>();
    /**
     * Replaced only through updateConditions or destroy; an empty list means every key is read
     * from keyValues.
     */
    private volatile List<ConfigInfo> conditions = new ArrayList<>();
    /**
     * Read by the adPlatform variable; while it is unset, every clause on adPlatform fails.
     */
    private String adPlatform;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Static, taking the manager as an argument, so package classes can replace the list without a
     * public setter; the list is used as given and must not be null, because getString iterates
     * it.
     */
    static void updateConditions(ConfigManager manager, List<ConfigInfo> list) {
        manager.conditions = list;
        LogUtils.d(TAG, "[conditions] " + list);
    }

    /**
     * The cached config is applied at once; the server's replaces it when it arrives.
     */
    public void init(Context context) {
        // The cached copy is applied first, so values are there before the network answers; an
        // empty cache reports a failure to the cache callback, and the fetch still runs.
        loadKeyValues(ZeusCache.getInstance().getString(cacheKey(KEY_VALUE)), new KeyValueCacheCallback(this));
        loadConditions(ZeusCache.getInstance().getString(cacheKey(CONDITION)), new ConditionCacheCallback(this));
        fetch();
    }

    /**
     * Asks the server for both kinds again; a reply is cached only if it parses.
     */
    public void onAuthSuccess() {
        fetch();
    }

    public void destroy() {
        // Fresh empty collections instead of clear(), so a reader holding the old reference is not
        // disturbed; afterwards getString returns null until new config is loaded.
        keyValues = new HashMap<>();
        conditions = new ArrayList<>();
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    private static String cacheKey(String type) {
        return "config_" + type;
    }

    /**
     * Two independent requests; exactly one of the two callbacks is non-null, which is how request
     * tells the kinds apart.
     */
    private void fetch() {
        request(KEY_VALUE, new KeyValueFetchCallback(this), null);
        request(CONDITION, null, new ConditionFetchCallback(this));
    }

    /**
     * The server answers a ConfigResponse whose data holds the config as JSON text; it is cached
     * only when it can be read.
     */
    private void request(final String type, final KeyValueCallback keyValueCallback, final ConditionCallback conditionCallback) {
        // Base host, then /config/ and the kind, with the app id and channel id from
        // AccountManager as query parameters.
        String url = AccountManager.getBaseHost() + "/config/" + type + "?appId=" + AccountManager.getAppId()
                + "&channelId=" + AccountManager.getChannelId();
        HttpClient.get(url, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                ConfigResponse response;
                try {
                    // A reply that is not valid JSON becomes a failure with code -1, like every
                    // other parse problem here.
                    response = JSON.parseObject(result, ConfigResponse.class);
                } catch (RuntimeException e) {
                    onFailed(-1, String.valueOf(e));
                    return;
                }
                // A null parse and an unsuccessful response both fail with -1, carrying the raw
                // reply or the server's message.
                if (response == null || !response.isSuccess()) {
                    onFailed(-1, response == null ? result : response.getMessage());
                } else if (keyValueCallback != null ? loadKeyValues(response.getData(), keyValueCallback)
                        : loadConditions(response.getData(), conditionCallback)) {
                    // The raw data is cached only after it has loaded, so a reply that cannot be
                    // read never overwrites the cached copy.
                    ZeusCache.getInstance().saveString(cacheKey(type), response.getData());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Routes the failure to whichever callback this request was made with.
                if (keyValueCallback != null) {
                    keyValueCallback.onFailed(code, msg);
                } else {
                    conditionCallback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Turns a JSON object into a string map. Every value is kept as its String.valueOf text, so
     * {"a":1,"b":true} gives "1" and "true", and a JSON null stays null. Returns true only when
     * the callback got a map.
     */
    private static boolean loadKeyValues(String data, KeyValueCallback callback) {
        if (TextUtils.isEmpty(data)) {
            callback.onFailed(-1, "no key-value config");
            return false;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : JSON.parseObject(data).entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
            callback.onSuccess(map);
            return true;
        } catch (RuntimeException e) {
            callback.onFailed(-1, String.valueOf(e));
            return false;
        }
    }

    /**
     * Parses a JSON array of ConfigInfo with fastjson; an empty string or a parse error goes to
     * onFailed and returns false.
     */
    private static boolean loadConditions(String data, ConditionCallback callback) {
        if (TextUtils.isEmpty(data)) {
            callback.onFailed(-1, "no condition config");
            return false;
        }
        try {
            callback.onSuccess(JSON.parseArray(data, ConfigInfo.class));
            return true;
        } catch (RuntimeException e) {
            callback.onFailed(-1, String.valueOf(e));
            return false;
        }
    }

    /**
     * The first conditional entry with a matching key wins even when none of its conditions holds:
     * its own value is returned, and keyValues is read only when no conditional entry has the key.
     * Conditions are tried in list order, so the first one that holds decides. A null key skips
     * every entry and looks up null in keyValues.
     */
    public String getString(String key) {
        for (ConfigInfo info : conditions) {
            if (info != null && key != null && key.equals(info.getKey())) {
                if (!ListUtils.isEmpty(info.getConditions())) {
                    for (ConfigInfo.Condition condition : info.getConditions()) {
                        if (condition != null && holds(condition.getExp())) {
                            return condition.getValue();
                        }
                    }
                }
                // No condition held, or the entry had none: its own value, possibly null, is
                // returned without falling back to keyValues.
                return info.getValue();
            }
        }
        return keyValues.get(key);
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        // Only text that StringUtils accepts as a boolean and that parses as true gives true; a
        // missing key gives false.
        return StringUtils.isBoolean(value) && Boolean.parseBoolean(value);
    }

    public byte[] getByteArray(String key) {
        String value = getString(key);
        // The UTF-8 bytes of the text; null only when the key has no value.
        return value == null ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    public double getDouble(String key) {
        String value = getString(key);
        // A lone dot is excluded before parsing even if isDecimal accepts it; anything that is not
        // decimal reads as 0.
        return StringUtils.isDecimal(value) && !".".equals(value) ? Double.parseDouble(value) : 0;
    }

    public float getFloat(String key) {
        return (float) getDouble(key);
    }

    public int getInt(String key) {
        // A long that does not fit an int reads as 0 instead of being cut down: 3000000000 gives
        // 0, while 2000000000 is returned as it is.
        long value = getLong(key);
        return value == (int) value ? (int) value : 0;
    }

    public long getLong(String key) {
        String value = getString(key);
        try {
            // Text that looks like an integer but is too large for a long throws
            // NumberFormatException, which is caught below, so it reads as 0.
            return StringUtils.isInteger(value) ? Long.parseLong(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Every "&&"-joined clause must hold; numbers compare by value, other text only by == and !=.
     */
    private boolean holds(String exp) {
        // An empty expression never holds, so a condition without one is skipped.
        if (TextUtils.isEmpty(exp)) {
            return false;
        }
        // Only && joins clauses, with no ||, grouping or negation, and one clause that does not
        // fit the pattern fails the whole expression. hour>=20&&weekday==6 holds at hour 21 when
        // weekday is 6, and does not hold at hour 19.
        for (String clause : exp.split("&&")) {
            Matcher matcher = CLAUSE.matcher(clause.trim());
            if (!matcher.matches() || !compare(variable(matcher.group(1)), matcher.group(2), matcher.group(3).trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * An unknown name gives null, which makes compare return false, so a misspelled variable fails
     * its clause instead of throwing; the time parts come from TimeUtils on each call.
     */
    private String variable(String name) {
        switch (name) {
            case "year":
                return String.valueOf(TimeUtils.getYear());
            case "month":
                return String.valueOf(TimeUtils.getMonth());
            case "day":
                return String.valueOf(TimeUtils.getDay());
            case "weekday":
                return String.valueOf(TimeUtils.getWeekday());
            case "hour":
                return String.valueOf(TimeUtils.getHour());
            case "minute":
                return String.valueOf(TimeUtils.getMinute());
            case "adPlatform":
                return adPlatform;
            case "cityCode":
                return ZeusSDK.getInstance().getCityCode();
            default:
                return null;
        }
    }

    private static boolean compare(String left, String op, String right) {
        if (left == null) {
            return false;
        }
        // A numeric comparison needs the variable to be an integer and the right side a decimal:
        // hour 9 against 10 compares 9.0 with 10.0 and is less, whereas as text 9 would sort after
        // 10.
        if (StringUtils.isInteger(left) && StringUtils.isDecimal(right) && !".".equals(right)) {
            int result = Double.compare(Double.parseDouble(left), Double.parseDouble(right));
            switch (op) {
                case "==":
                    return result == 0;
                case "!=":
                    return result != 0;
                case ">=":
                    return result >= 0;
                case "<=":
                    return result <= 0;
                case ">":
                    return result > 0;
                default:
                    // default covers <, the only operator the pattern leaves.
                    return result < 0;
            }
        }
        // Text is compared exactly; >, <, >= and <= on text always give false, e.g. adPlatform>=x.
        return "==".equals(op) ? left.equals(right) : "!=".equals(op) && !left.equals(right);
    }
}

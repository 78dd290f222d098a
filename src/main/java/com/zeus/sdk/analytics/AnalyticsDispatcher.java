/*
 * Fans each analytics call out to a list of IAnalytics plugins built by init. init takes every
 * channel plugin class name from PluginManager, keeps the ones that implement IAnalytics, and
 * constructs each with the game Activity. Every other method loops over that list in init order.
 * Before init the list is empty, so every call does nothing. None of the loops catches, so an
 * exception from one plugin reaches the caller and the plugins after it miss that call.
 */
package com.zeus.sdk.analytics;

import android.app.Activity;
import android.content.Context;

import com.zeus.core.ZeusSDK;
import com.zeus.core.plugin.PluginManager;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.plugin.ifc.IAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands the Ares analytics calls to every analytics plugin: the plugin settings
 * (ZEUS_PLUGIN.type) whose class implements IAnalytics, each created with the game Activity.
 */
public class AnalyticsDispatcher {

    private static final String TAG = AnalyticsDispatcher.class.getName();

    /**
     * Created lazily under the class lock by getInstance and kept for the life of the process.
     */
    private static AnalyticsDispatcher instance;

    private final List<IAnalytics> plugins = new ArrayList<>();

    private AnalyticsDispatcher() {
    }

    public static synchronized AnalyticsDispatcher getInstance() {
        if (instance == null) {
            instance = new AnalyticsDispatcher();
        }
        return instance;
    }

    public synchronized void init(Activity activity) {
        // Clearing stops a second init from adding each plugin twice; the old instances are just
        // dropped from the list.
        plugins.clear();
        for (String className : PluginManager.getInstance().getChannelPluginList().values()) {
            try {
                // The class is loaded with this class's own class loader; a name that fails to
                // load is logged and the loop goes on.
                Class<?> cls = Class.forName(className);
                if (IAnalytics.class.isAssignableFrom(cls)) {
                    // The class needs a public constructor that takes an Activity. A plugin is
                    // added only after its init returns, so one whose constructor or init throws
                    // is logged and left out.
                    IAnalytics plugin = (IAnalytics) cls.getConstructor(Activity.class).newInstance(activity);
                    plugin.init();
                    plugins.add(plugin);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "[analytics plugin] " + className, e);
            }
        }
    }

    /**
     * Looked up on each call, so events use ZeusSDK's current context rather than the Activity
     * given to init.
     */
    private Context context() {
        return ZeusSDK.getInstance().getContext();
    }

    /**
     * The status of an SDK method as an event, e.g. 1 when the game called exit.
     */
    public void reportMethodStatus(int status) {
        // Status 1 is sent as the event "method_status" with {"status": "1"}.
        Map<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        onEvent("method_status", map);
    }

    public void onEvent(String eventId) {
        for (IAnalytics plugin : plugins) {
            plugin.onEvent(context(), eventId);
        }
    }

    /**
     * Every plugin gets the same map instance, so a plugin that changed it would change what the
     * later plugins see.
     */
    public void onEvent(String eventId, Map<String, String> extras) {
        for (IAnalytics plugin : plugins) {
            plugin.onEvent(context(), eventId, extras);
        }
    }

    public void onEventObject(String eventId, Map<String, Object> extras) {
        for (IAnalytics plugin : plugins) {
            plugin.onEventObject(context(), eventId, extras);
        }
    }

    public void onEventValue(String eventId, Map<String, String> extras, int value) {
        for (IAnalytics plugin : plugins) {
            plugin.onEventValue(context(), eventId, extras, value);
        }
    }

    /**
     * The level and item calls pass no context, unlike the event calls.
     */
    public void onPlayerLevel(int grade) {
        for (IAnalytics plugin : plugins) {
            plugin.onPlayerLevel(grade);
        }
    }

    public void startLevel(String level) {
        for (IAnalytics plugin : plugins) {
            plugin.startLevel(level);
        }
    }

    public void failLevel(String level) {
        for (IAnalytics plugin : plugins) {
            plugin.failLevel(level);
        }
    }

    public void finishLevel(String level) {
        for (IAnalytics plugin : plugins) {
            plugin.finishLevel(level);
        }
    }

    /**
     * The three pay overloads pass their arguments unchanged to the plugin method of the same
     * shape.
     */
    public void pay(double money, String coinType, double coin, int paySourceType, String orderId) {
        for (IAnalytics plugin : plugins) {
            plugin.pay(money, coinType, coin, paySourceType, orderId);
        }
    }

    public void pay(double money, String productId, int productCount, double coin, int paySourceType) {
        for (IAnalytics plugin : plugins) {
            plugin.pay(money, productId, productCount, coin, paySourceType);
        }
    }

    public void pay(double money, double coin, int paySourceType) {
        for (IAnalytics plugin : plugins) {
            plugin.pay(money, coin, paySourceType);
        }
    }

    public void bonus(double coin, int triggerType) {
        for (IAnalytics plugin : plugins) {
            plugin.bonus(coin, triggerType);
        }
    }

    public void bonus(String goodsId, int number, double coin, int triggerType) {
        for (IAnalytics plugin : plugins) {
            plugin.bonus(goodsId, number, coin, triggerType);
        }
    }

    public void use(String item, int number, double price) {
        for (IAnalytics plugin : plugins) {
            plugin.use(item, number, price);
        }
    }

    public void buy(String item, int number, double price) {
        for (IAnalytics plugin : plugins) {
            plugin.buy(item, number, price);
        }
    }

    /**
     * The lifecycle calls pass the caller's context, not the one from context().
     */
    public void onResume(Context context) {
        for (IAnalytics plugin : plugins) {
            plugin.onResume(context);
        }
    }

    public void onPause(Context context) {
        for (IAnalytics plugin : plugins) {
            plugin.onPause(context);
        }
    }

    public void onCreate(Context context) {
        for (IAnalytics plugin : plugins) {
            plugin.onCreate(context);
        }
    }

    public void onAccountSignIn(String accountId, String accountType) {
        for (IAnalytics plugin : plugins) {
            plugin.onAccountSignIn(accountId, accountType);
        }
    }

    public void onAccountSignOff() {
        for (IAnalytics plugin : plugins) {
            plugin.onAccountSignOff();
        }
    }

    public void onKillProcess(Context context) {
        for (IAnalytics plugin : plugins) {
            plugin.onKillProcess(context);
        }
    }
}

/*
 * Works in two steps, both under the class lock. loadPlugins turns each platform's plugin name
 * into a class. getPlugins makes an instance of each class, calls its init with that platform's
 * settings and keeps the instance with them. Both maps keep insertion order, so plugins come in
 * the order AccountManager returns the platforms. destroyPlugins ends the instances but keeps the
 * classes, so the next getPlugins builds fresh ones.
 */
package com.zeus.sdk.ad.tool;

import android.content.Context;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ad plugins of this build. Each ad platform has the settings "ZEUS_AD.platform.key"
 * (AccountManager.getAdSDKParams): "plugin" names the plugin class, the others (app id, the
 * position id of each ad type) are the plugin's. loadPlugins loads the classes at the start; the
 * plugins are created and started with the application context on first use.
 */
public final class DexLoader {

    private static final String TAG = DexLoader.class.getName();

    private static final Map<String, Class<?>> CLASSES = new LinkedHashMap<>();
    private static final Map<IAdPluginAdapter, Map<String, String>> PLUGINS = new LinkedHashMap<>();

    private DexLoader() {
    }

    public static synchronized void loadPlugins(Context context) {
        // Clearing first means that a reload holds only the platforms that load this time.
        CLASSES.clear();
        for (Map.Entry<String, Map<String, String>> platform : AccountManager.getAdSDKParams().entrySet()) {
            String name = platform.getValue().get("plugin");
            try {
                // Loads and initializes the class with the given context's class loader. A missing
                // or bad name, null included, throws; the error is logged and that platform is
                // left out.
                CLASSES.put(platform.getKey(), Class.forName(name, true, context.getClassLoader()));
            } catch (Exception e) {
                LogUtils.e(TAG, "[load ad plugin failed] " + platform.getKey() + "=" + name, e);
            }
        }
    }

    public static synchronized Map<IAdPluginAdapter, Map<String, String>> getPlugins() {
        // The build runs only while no plugin is kept, so if every plugin failed to start, each
        // later call tries all of them again.
        if (PLUGINS.isEmpty()) {
            Context context = AppContextProvider.getContext();
            if (CLASSES.isEmpty()) {
                loadPlugins(context);
            }
            for (Map.Entry<String, Class<?>> platform : CLASSES.entrySet()) {
                Map<String, String> params = AccountManager.getAdSDKParams().get(platform.getKey());
                try {
                    // The class needs a public no-argument constructor; a plugin whose
                    // construction or init throws is logged and not kept.
                    IAdPluginAdapter plugin = (IAdPluginAdapter) platform.getValue().newInstance();
                    plugin.init(context, params);
                    PLUGINS.put(plugin, params);
                } catch (Exception e) {
                    LogUtils.e(TAG, "[start ad plugin failed] " + platform.getKey(), e);
                }
            }
        }
        return PLUGINS;
    }

    /**
     * The first plugin that serves this ad type, or null.
     */
    public static IAdPluginAdapter getPlugin(AdType adType) {
        for (IAdPluginAdapter plugin : getPlugins().keySet()) {
            if (plugin.isSupport(adType)) {
                return plugin;
            }
        }
        return null;
    }

    /**
     * One setting of the plugin's platform, such as "bannerId".
     */
    public static synchronized String getParam(IAdPluginAdapter plugin, String key) {
        // Reads only started plugins, so an unknown or not yet started plugin gives null, as does
        // a missing key.
        Map<String, String> params = PLUGINS.get(plugin);
        return params == null ? null : params.get(key);
    }

    public static synchronized void destroyPlugins() {
        for (IAdPluginAdapter plugin : PLUGINS.keySet()) {
            plugin.destroy();
        }
        PLUGINS.clear();
    }
}

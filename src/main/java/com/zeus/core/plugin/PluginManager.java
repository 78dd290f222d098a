/*
 * Scans AccountManager's metadata on every call, so nothing is cached between calls. getPlugin
 * picks one class name from that scan. initChannelPlugin then creates the class reflectively
 * through its no-argument constructor.
 */
package com.zeus.core.plugin;

import android.text.TextUtils;

import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel plugins of this build: each setting "ZEUS_PLUGIN.type" names the class that
 * serves plugin type "type" (for example 2 pay, 5 push, 6 analytics).
 */
public final class PluginManager {

    private static final String TAG = PluginManager.class.getName();
    private static final String PREFIX = "ZEUS_PLUGIN.";
    private static final PluginManager INSTANCE = new PluginManager();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Map<Integer, String> getChannelPluginList() {
        Map<Integer, String> plugins = new HashMap<>();
        for (String key : AccountManager.getMetaData().keySet()) {
            // Math.min keeps substring in range for keys shorter than the prefix; such keys give
            // "" and fail the checks below. Example: "ZEUS_PLUGIN.2" gives type "2", which becomes
            // key 2.
            String type = key.substring(Math.min(key.length(), PREFIX.length()));
            // isDigitsOnly is true for "", hence the extra isEmpty check. The digits must also fit
            // in an int for parseInt.
            if (key.startsWith(PREFIX) && TextUtils.isDigitsOnly(type) && !type.isEmpty()) {
                // String.valueOf turns a null value into "null". initChannelPlugin then fails to
                // load a class of that name, logs it and returns null.
                plugins.put(Integer.parseInt(type), String.valueOf(AccountManager.getMetaData().get(key)));
            }
        }
        return plugins;
    }

    public String getPlugin(int pluginType) {
        return getChannelPluginList().get(pluginType);
    }

    /**
     * A new instance of the plugin's class, or null when none is set or it cannot be created.
     */
    public Object initChannelPlugin(int pluginType) {
        String className = getPlugin(pluginType);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // Creates a new instance on every call. A missing class, or a class without an
            // accessible no-argument constructor, is logged and gives null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            LogUtils.e(TAG, "[initChannelPlugin] " + className, e);
            return null;
        }
    }
}

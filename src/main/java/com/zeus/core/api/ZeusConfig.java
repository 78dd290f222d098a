/*
 * A singleton IConfig that forwards every read, and the ad-platform setter, to a plugin found
 * under the name "com.zeus.config.Impl" through ActivityDelegate. The plugin is looked up again on
 * every call and never cached, so each call uses whatever the delegate returns at that moment.
 * When no IConfig plugin is found, reads fall back to defaults: false, null, zero or an empty
 * string, and setAdPlatform does nothing.
 */
package com.zeus.core.api;

import com.zeus.core.api.plugin.IConfig;
import com.zeus.core.api.plugin.IPlugin;
import com.zeus.core.plugin.ActivityDelegate;

/**
 * 对外配置管理类
 */
public class ZeusConfig implements IConfig {

    private static IConfig instance;
    private static final Object lock = new Object();

    private ZeusConfig() {
    }

    /**
     * Returns null, rather than throwing, when the lookup finds nothing or finds a plugin of
     * another type; each public method checks for that null.
     */
    private IConfig getConfigPlugin() {
        IPlugin plugin = ActivityDelegate.getInstance().getPlugin("com.zeus.config.Impl");
        if (plugin instanceof IConfig) {
            return (IConfig) plugin;
        }
        return null;
    }

    /**
     * 获取当前类的实例
     *
     * @return 当前类的实例
     */
    @SuppressWarnings("unused")
    public static IConfig getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops a second construction when two threads pass the outer test together.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZeusConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean getBoolean(String key) {
        IConfig iConfig = getConfigPlugin();
        // Short-circuit: the plugin's getBoolean runs only when a plugin was found; otherwise the
        // result is false.
        return null != iConfig && iConfig.getBoolean(key);
    }

    @Override
    public byte[] getByteArray(String key) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            return iConfig.getByteArray(key);
        }
        return null;
    }

    @Override
    public double getDouble(String key) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            return iConfig.getDouble(key);
        }
        return 0;
    }

    @Override
    public float getFloat(String key) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            return iConfig.getFloat(key);
        }
        return 0;
    }

    @Override
    public int getInt(String key) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            return iConfig.getInt(key);
        }
        return 0;
    }

    @Override
    public long getLong(String key) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            return iConfig.getLong(key);
        }
        return 0;
    }

    @Override
    public String getString(String key) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            return iConfig.getString(key);
        }
        // Unlike getByteArray, which returns null, a missing plugin gives an empty string here.
        return "";
    }

    @Override
    public void setAdPlatform(String adPlatform) {
        IConfig iConfig = getConfigPlugin();
        if (null != iConfig) {
            iConfig.setAdPlatform(adPlatform);
        }
    }
}

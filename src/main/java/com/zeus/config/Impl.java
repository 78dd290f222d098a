/*
 * Exposes the config module to the plugin framework by forwarding every IPlugin, AuthCallback and
 * IConfig call to the ConfigManager singleton. It keeps no state of its own, so init,
 * onAuthSuccess, setAdPlatform and destroy all act on the same shared manager that the typed
 * getters read from. Any value a getter returns, and the order in which these calls have to
 * arrive, is decided by ConfigManager.
 */
package com.zeus.config;

import android.content.Context;

import com.zeus.core.api.plugin.AuthCallback;
import com.zeus.core.api.plugin.IConfig;
import com.zeus.core.api.plugin.IPlugin;

public class Impl implements IPlugin, AuthCallback, IConfig {

    @Override
    public void destroy() {
        ConfigManager.getInstance().destroy();
    }

    @Override
    public boolean getBoolean(String key) {
        return ConfigManager.getInstance().getBoolean(key);
    }

    @Override
    public byte[] getByteArray(String key) {
        return ConfigManager.getInstance().getByteArray(key);
    }

    @Override
    public double getDouble(String key) {
        return ConfigManager.getInstance().getDouble(key);
    }

    @Override
    public float getFloat(String key) {
        return ConfigManager.getInstance().getFloat(key);
    }

    @Override
    public int getInt(String key) {
        return ConfigManager.getInstance().getInt(key);
    }

    @Override
    public long getLong(String key) {
        return ConfigManager.getInstance().getLong(key);
    }

    @Override
    public String getString(String key) {
        return ConfigManager.getInstance().getString(key);
    }

    @Override
    public void init(Context context) {
        ConfigManager.getInstance().init(context);
    }

    @Override
    public void onAuthSuccess() {
        ConfigManager.getInstance().onAuthSuccess();
    }

    @Override
    public void setAdPlatform(String adPlatform) {
        ConfigManager.getInstance().setAdPlatform(adPlatform);
    }
}

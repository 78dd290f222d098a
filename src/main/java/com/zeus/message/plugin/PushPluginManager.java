/*
 * Proxy for the push plugin. On first getInstance it asks ZeusSDK for the class name registered
 * under PUSH_PLUGIN_TYPE and creates that class by reflection through its public no-argument
 * constructor. Each IPush call is then forwarded to it. When no class is registered or creation
 * fails, plugin stays null, every operation does nothing, and getPushChannel answers NONE. init
 * tries loading once more before giving up, so a plugin registered after the manager was built can
 * still be picked up there.
 */
package com.zeus.message.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.message.api.PushChannel;
import com.zeus.message.api.plugin.IPush;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class PushPluginManager implements IPush {

    private static final String TAG = PushPluginManager.class.getName();

    /**
     * Null when no plugin class is registered or it could not be created; every forwarding method
     * checks it first.
     */
    private IPush plugin;
    /**
     * volatile so that the double-checked creation in getInstance lets other threads see a fully
     * built manager.
     */
    private static volatile PushPluginManager instance;
    private static final Object LOCK = new Object();

    private PushPluginManager() {
        loadPlugin();
    }

    /**
     * Returns the IPush interface type, so callers reach the manager only through plugin
     * operations.
     */
    public static IPush getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new PushPluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null, after printing the stack trace, when the class is missing or has no public
     * no-argument constructor. The same happens when instantiation fails, when the constructor
     * throws, or when the created object is not an IPush.
     */
    private IPush createPlugin(String pluginClass) {
        try {
            Class<?> clazz = Class.forName(pluginClass);
            Constructor<?> constructor = clazz.getConstructor();
            Object obj = constructor.newInstance();
            if (obj instanceof IPush) {
                return (IPush) obj;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadPlugin() {
        // A null or empty name means no push plugin is configured, and plugin is left unchanged.
        String pluginClass = ZeusSDK.getInstance().getPlugin(PUSH_PLUGIN_TYPE);
        if (!TextUtils.isEmpty(pluginClass)) {
            plugin = createPlugin(pluginClass);
        }
    }

    @Override
    public void delAlias(List<String> alias) {
        if (plugin != null) {
            plugin.delAlias(alias);
        }
    }

    @Override
    public void delTags(List<String> tags) {
        if (plugin != null) {
            plugin.delTags(tags);
        }
    }

    @Override
    public void destroy() {
        if (plugin != null) {
            plugin.destroy();
        }
    }

    @Override
    public void disablePush() {
        if (plugin != null) {
            plugin.disablePush();
        }
    }

    @Override
    public void enablePush() {
        if (plugin != null) {
            plugin.enablePush();
        }
    }

    @Override
    public void getAlias() {
        if (plugin != null) {
            plugin.getAlias();
        }
    }

    @Override
    public PushChannel getPushChannel() {
        return plugin != null ? plugin.getPushChannel() : PushChannel.NONE;
    }

    @Override
    public void getTags() {
        if (plugin != null) {
            plugin.getTags();
        }
    }

    @Override
    public void getToken() {
        if (plugin != null) {
            plugin.getToken();
        }
    }

    @Override
    public void init(Activity activity) {
        // Retries loading for the case where nothing was registered, or creation failed, when the
        // constructor ran.
        if (plugin == null) {
            loadPlugin();
        }
        if (plugin != null) {
            LogUtils.d(TAG, "[channel push sdk init] " + plugin.getPushChannel());
            plugin.init(activity);
        } else {
            LogUtils.w(TAG, "[channel push plugin is null] ");
        }
    }

    @Override
    public void setAlias(List<String> alias) {
        if (plugin != null) {
            plugin.setAlias(alias);
        }
    }

    @Override
    public void setPushListener(OnPushListener listener) {
        // The listener is forwarded only if a plugin exists at this moment; if it is null, the
        // listener is dropped, and a later load in init does not restore it.
        if (plugin != null) {
            plugin.setPushListener(listener);
        }
    }

    @Override
    public void setTags(List<String> tags) {
        if (plugin != null) {
            plugin.setTags(tags);
        }
    }
}

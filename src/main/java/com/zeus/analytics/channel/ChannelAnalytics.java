/*
 * Forwards analytics calls to one plugin, which is found by class name and created by reflection
 * during init, and is shared process-wide as a singleton. init must run first: until it finds a
 * plugin, the delegate is null, so events and destroy only log a warning and getAnalyticsChannel
 * reports NONE. The two overloads that take a logStore also forward events only when the
 * configured store list is empty or names the given store.
 */
package com.zeus.analytics.channel;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.plugin.IAnalytics;
import com.zeus.analytics.entity.AnalyticsParams;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusConfig;
import com.zeus.core.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ChannelAnalytics implements IAnalytics {

    private static final String TAG = ChannelAnalytics.class.getName();

    private static final Object LOCK = new Object();
    private static ChannelAnalytics sInstance;
    /**
     * Set only by loadChannelPlugin; it stays null when no class name is registered or the class
     * cannot be created, and each init call replaces it.
     */
    private IAnalytics delegate;

    private ChannelAnalytics() {

    }

    /**
     * Double-checked lock: the outer test skips locking once the instance exists, and the inner
     * test stops two threads that both saw null from creating two instances.
     */
    public static IAnalytics getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ChannelAnalytics();
                }
            }
        }

        return sInstance;
    }

    /**
     * Needs a public no-argument constructor, and returns null when the class is missing, cannot
     * be built or does not implement IAnalytics; errors are only printed.
     */
    private IAnalytics loadPlugin(String clazz) {
        try {
            Class<?> cls = Class.forName(clazz);
            Object obj = cls.getConstructor(new Class[0]).newInstance();
            if (obj instanceof IAnalytics) {
                return (IAnalytics) obj;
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

    private void loadChannelPlugin() {
        // The class name comes from the SDK's plugin registry under the analytics plugin type; an
        // empty or null name leaves the current delegate unchanged.
        String clazz = ZeusSDK.getInstance().getPlugin(ANALYTICS_PLUGIN_TYPE);
        if (!TextUtils.isEmpty(clazz)) {
            delegate = loadPlugin(clazz);
        }
    }

    @Override
    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        } else {
            LogUtils.w(TAG, "[channel analytics plugin is null] ");
        }
    }

    @Override
    public void event(List<Map<String, String>> eventList) {
        // do nothing
    }

    @Override
    public void event(List<Map<String, String>> eventList, String logStore) {
        if (delegate != null) {
            // The config is read on every call, so a change applies to the next event without
            // another init.
            String logStores = ZeusConfig.getInstance().getString("aliyun_log_store"); //配置过滤的LogStore
            if (TextUtils.isEmpty(logStores)) {
                delegate.event(eventList, logStore);
            } else {
                // A list lookup: with config "a_log,b_log", "b_log" passes and "log" or null
                // does not.
                if (Arrays.asList(logStores.split(",")).contains(logStore)) {
                    delegate.event(eventList, logStore);
                } else {
                    LogUtils.w(TAG, "[not found logStore] " + logStore);
                }
            }
        } else {
            LogUtils.w(TAG, "[channel analytics plugin is null] ");
        }
    }

    @Override
    public void event(Map<String, String> eventMap) {
        // do nothing
    }

    @Override
    public void event(Map<String, String> eventMap, String logStore) {
        if (delegate != null) {
            String logStores = ZeusConfig.getInstance().getString("aliyun_log_store"); //配置过滤的LogStore
            // Same filtering as the list overload: empty config passes all, otherwise a list
            // lookup.
            if (TextUtils.isEmpty(logStores)) {
                delegate.event(eventMap, logStore);
            } else {
                if (Arrays.asList(logStores.split(",")).contains(logStore)) {
                    delegate.event(eventMap, logStore);
                } else {
                    LogUtils.w(TAG, "[not found logStore] " + logStore);
                }
            }
        } else {
            LogUtils.w(TAG, "[channel analytics plugin is null] ");
        }
    }

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        // Lets callers tell whether a real backend is active without touching a null delegate.
        return delegate != null ? delegate.getAnalyticsChannel() : AnalyticsChannel.NONE;
    }

    @Override
    public void init(Context context, AnalyticsParams params) {
        // Loading happens here rather than in the constructor, so the plugin is created only once
        // the host calls init.
        loadChannelPlugin(); //加载插件
        if (delegate != null) {
            LogUtils.d(TAG, "[channel analytics sdk init] " + delegate.getAnalyticsChannel());
            delegate.init(context, params);
        } else {
            LogUtils.w(TAG, "[channel analytics plugin is null] ");
        }
    }
}

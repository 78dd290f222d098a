/*
 * Each host activity callback is forwarded to the lifecycle implementation, which is looked up by
 * class name on every call and skipped when the lookup gives null. The class also tracks which
 * service plugins have been started. getPlugin initialises a plugin the first time its class name
 * is seen, while onAuthSuccess and destroy walk a snapshot of those names. The name set is guarded
 * by its own lock.
 */
package com.zeus.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.api.plugin.AuthCallback;
import com.zeus.core.api.plugin.IPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Hands the host activity's callbacks to the SDK's activity lifecycle implementation, loaded by
 * name like the other implementations.
 */
public final class ActivityDelegate {

    private static final String I_ZEUS_ACTIVITY_LIFECYCLE = "com.zeus.core.impl.ZeusActivityLifecycleImpl";
    private static final ActivityDelegate INSTANCE = new ActivityDelegate();

    /**
     * Holds only class names; the plugin instances are fetched again by name whenever they are
     * needed.
     */
    private final Set<String> startedPlugins = new HashSet<>();

    private ActivityDelegate() {
    }

    public static ActivityDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * The service plugin of that class, created once by name and started with the SDK's context on
     * first use; null when it is not in the build.
     */
    public IPlugin getPlugin(String className) {
        Object plugin = ZeusApiImplManager.getApiImplObject(className);
        // Also covers null. An absent class, or one that is not an IPlugin, gives null and is
        // never marked as started.
        if (!(plugin instanceof IPlugin)) {
            return null;
        }
        synchronized (startedPlugins) {
            // Set.add returns false for a name already present, so init runs once per class name
            // even with concurrent callers. Because init runs inside the lock, a slow init holds
            // up other lookups.
            if (startedPlugins.add(className)) {
                ((IPlugin) plugin).init(ZeusSDK.getInstance().getContext());
            }
        }
        return (IPlugin) plugin;
    }

    /**
     * Resolved on every call rather than kept. Each lifecycle method calls it twice: once for the
     * null check and once to forward.
     */
    private IZeusActivityLifecycle impl() {
        return (IZeusActivityLifecycle) ZeusApiImplManager.getApiImplObject(I_ZEUS_ACTIVITY_LIFECYCLE);
    }

    /** Loads the lifecycle implementation with the app. */
    public void init(Context context) {
        // Only triggers the lookup so the implementation is created now; the result is discarded.
        impl();
    }

    /** The SDK ends: the started plugins are destroyed. */
    public void destroy() {
        // Plugins are destroyed from a snapshot, outside the lock. The names are cleared
        // afterwards, so a later getPlugin runs init again.
        for (IPlugin plugin : startedPlugins()) {
            plugin.destroy();
        }
        synchronized (startedPlugins) {
            startedPlugins.clear();
        }
    }

    /** The player's login was confirmed by the server: the plugins that wait for it are told. */
    public void onAuthSuccess() {
        for (IPlugin plugin : startedPlugins()) {
            // Only started plugins are visited, and those that do not implement AuthCallback are
            // skipped.
            if (plugin instanceof AuthCallback) {
                ((AuthCallback) plugin).onAuthSuccess();
            }
        }
    }

    /**
     * The instances are copied under the lock so that callers run plugin code without holding it.
     * A plugin started during the walk is simply missed.
     */
    private List<IPlugin> startedPlugins() {
        List<IPlugin> plugins = new ArrayList<>();
        synchronized (startedPlugins) {
            for (String className : startedPlugins) {
                plugins.add((IPlugin) ZeusApiImplManager.getApiImplObject(className));
            }
        }
        return plugins;
    }

    public void onCreate(Activity activity) {
        if (impl() != null) {
            impl().onCreate(activity);
        }
    }

    public void onStart() {
        if (impl() != null) {
            impl().onStart();
        }
    }

    public void onResume() {
        if (impl() != null) {
            impl().onResume();
        }
    }

    public void onPause() {
        if (impl() != null) {
            impl().onPause();
        }
    }

    public void onStop() {
        if (impl() != null) {
            impl().onStop();
        }
    }

    public void onRestart() {
        if (impl() != null) {
            impl().onRestart();
        }
    }

    public void onDestroy() {
        if (impl() != null) {
            impl().onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (impl() != null) {
            impl().onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (impl() != null) {
            impl().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (impl() != null) {
            impl().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (impl() != null) {
            impl().onConfigurationChanged(newConfig);
        }
    }

    public boolean onBackPressed() {
        // False when no implementation is loaded or when it does not consume the press.
        return impl() != null && impl().onBackPressed();
    }
}

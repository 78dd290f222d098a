/*
 * Static holder of the host Application and its context, and the dispatcher of Application
 * callbacks. attachBaseContext must run first: it loads the native library, reads the settings,
 * and builds the two proxy lists that every later callback walks. onCreate then sets up both SDK
 * cores before any proxy hears of creation. Every callback notifies the IZeusApplication proxies
 * before the older IApplicationListener ones.
 */
package com.zeus.core.impl.internal.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.base.IZeusApplication;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.plugin.ifc.IApplicationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application for the SDK and sets the SDK up from it: the native core and the
 * shipped settings when the base context is attached, the SDK itself on create. The channel
 * proxy applications named (comma separated) by the setting ZEUS_APPLICATION_PROXY_NAME get
 * every Application callback after the SDK; a proxy of the older plugin API (IApplicationListener)
 * gets them too.
 */
public final class AppContextProvider {

    private static Application application;
    /**
     * Holds the base context from attachBaseContext until onCreate replaces it with the
     * application context.
     */
    private static Context context;
    /**
     * Both lists are filled only by attachBaseContext, and the callbacks iterate them without any
     * locking.
     */
    private static final List<IZeusApplication> proxies = new ArrayList<>();
    private static OnGameExitListener exitListener;
    private static final List<IApplicationListener> listeners = new ArrayList<>();

    private AppContextProvider() {
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public static OnGameExitListener getExitListener() {
        return exitListener;
    }

    public static void setExitListener(OnGameExitListener listener) {
        exitListener = listener;
    }

    public static void attachBaseContext(Application app, Context base) {
        application = app;
        context = base;
        // Loaded before anything else in this method. If the library is missing, an
        // UnsatisfiedLinkError aborts the whole attach step, so no proxy is registered.
        System.loadLibrary("ares");
        // The settings must be loaded before the proxy names below can be read from them.
        AccountManager.init(base);
        // Cleared so that a repeated attach does not register a proxy twice.
        proxies.clear();
        listeners.clear();
        String names = AccountManager.getMetaData().getString("ZEUS_APPLICATION_PROXY_NAME");
        if (!TextUtils.isEmpty(names)) {
            // For example, "a.B, c.D" yields "a.B" and "c.D" after trimming. An empty segment or
            // an unknown class comes back as null and matches neither type, so it is skipped
            // without error. A class that implements both interfaces goes only into proxies.
            for (String name : names.split(",")) {
                Object proxy = ZeusApiImplManager.getApiImplObject(name.trim());
                if (proxy instanceof IZeusApplication) {
                    proxies.add((IZeusApplication) proxy);
                } else if (proxy instanceof IApplicationListener) {
                    listeners.add((IApplicationListener) proxy);
                }
            }
        }
        // Proxies are attached only after the full lists are built, in the order they are named in
        // the setting.
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyAttachBaseContext(app, base);
        }
        for (IApplicationListener listener : listeners) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public static void onCreate(Application app) {
        // Swaps the base context saved at attach for the application context.
        context = app.getApplicationContext();
        // Both SDK cores are initialized before any proxy's onProxyCreate runs.
        ZeusSDK.getInstance().init(context);
        com.zeus.core.ZeusSDK.getInstance().init(context);
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyCreate(app);
        }
        // AresSDK is created between the two proxy kinds: after the IZeusApplication proxies and
        // before the legacy listeners.
        AresSDK.getInstance().onCreate(app);
        for (IApplicationListener listener : listeners) {
            listener.onProxyCreate();
        }
    }

    /**
     * This forwarder and the ones below do nothing for the SDK itself; with no proxies configured
     * they are no-ops.
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyConfigurationChanged(newConfig);
        }
        for (IApplicationListener listener : listeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    public static void onLowMemory() {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyLowMemory();
        }
        for (IApplicationListener listener : listeners) {
            listener.onProxyLowMemory();
        }
    }

    public static void onTerminate() {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyTerminate();
        }
        for (IApplicationListener listener : listeners) {
            listener.onProxyTerminate();
        }
    }

    public static void onTrimMemory(int level) {
        for (IZeusApplication proxy : proxies) {
            proxy.onProxyTrimMemory(level);
        }
        for (IApplicationListener listener : listeners) {
            listener.onProxyTrimMemory(level);
        }
    }
}

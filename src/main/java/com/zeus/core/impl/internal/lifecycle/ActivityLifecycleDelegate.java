/*
 * Registry of SDK services and fan-out point for activity callbacks. getService creates a service
 * through ZeusApiImplManager and records it, so only services already requested receive later
 * callbacks. Each lifecycle call goes to every recorded service that implements
 * IZeusActivityLifecycle, in the order the services were first requested. Service settings are
 * rebuilt from the prefixed metadata keys on every read.
 */
package com.zeus.core.impl.internal.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.internal.config.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's services: created by class name on first use, configured by the settings named
 * "ZEUS_SERVICE.key", and given the activity callbacks when they take them.
 */
public final class ActivityLifecycleDelegate {

    /**
     * For example, the setting "ZEUS_SERVICE.appId" is exposed as "appId".
     */
    private static final String PREFIX = "ZEUS_SERVICE.";
    private static final ActivityLifecycleDelegate INSTANCE = new ActivityLifecycleDelegate();

    /**
     * Guarded by this object's lock. The order of insertion is the order in which callbacks are
     * delivered.
     */
    private final List<IService> services = new ArrayList<>();

    private ActivityLifecycleDelegate() {
    }

    public static ActivityLifecycleDelegate getInstance() {
        return INSTANCE;
    }

    public synchronized IService getService(String className) {
        // The manager caches instances, so repeated calls return the same object, and the contains
        // check below keeps the list free of duplicates.
        Object service = ZeusApiImplManager.getApiImplObject(className);
        // A missing class, a failed creation, or a class that is not an IService gives null here
        // and is never recorded.
        if (!(service instanceof IService)) {
            return null;
        }
        if (!services.contains(service)) {
            services.add((IService) service);
        }
        return (IService) service;
    }

    public String getServiceConfig(String key) {
        // Rebuilds the whole map just to look up one key. Returns null when the key is absent.
        return getServiceConfigMap().get(key);
    }

    public Map<String, String> getServiceConfigMap() {
        Map<String, String> config = new HashMap<>();
        // Keys without the prefix are ignored.
        for (String key : AccountManager.getMetaData().keySet()) {
            if (key.startsWith(PREFIX)) {
                // String.valueOf turns a non-string value, such as a number, into its text, and
                // turns a null value into "null".
                config.put(key.substring(PREFIX.length()), String.valueOf(AccountManager.getMetaData().get(key)));
            }
        }
        return config;
    }

    private synchronized List<IZeusActivityLifecycle> lifecycles() {
        // Returns a fresh snapshot taken under the lock. A service requested during a callback
        // loop is seen only from the next callback on, and the loop cannot hit a concurrent
        // modification.
        List<IZeusActivityLifecycle> lifecycles = new ArrayList<>();
        for (IService service : services) {
            if (service instanceof IZeusActivityLifecycle) {
                lifecycles.add((IZeusActivityLifecycle) service);
            }
        }
        return lifecycles;
    }

    /** Services that wait for the privacy agreement start now. */
    public void onPrivacyPolicyAgree() {
        List<IService> agreed;
        synchronized (this) {
            // The list is copied under the lock and the services are notified outside it. A
            // service that calls getService from its hook therefore does not change the list being
            // walked.
            agreed = new ArrayList<>(services);
        }
        for (IService service : agreed) {
            // Services that do not implement the callback are skipped. A service created after
            // this call never receives it.
            if (service instanceof PrivatePolicyCallback) {
                ((PrivatePolicyCallback) service).onPrivacyPolicyAgree();
            }
        }
    }

    /**
     * Each forwarder walks the snapshot in request order. If one service throws, the services
     * after it never hear the event.
     */
    public void onCreate(Activity activity) {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onCreate(activity);
        }
    }

    public void onStart() {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onStart();
        }
    }

    public void onResume() {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onResume();
        }
    }

    public void onPause() {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onPause();
        }
    }

    public void onStop() {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onStop();
        }
    }

    public void onRestart() {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onRestart();
        }
    }

    public void onDestroy() {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            lifecycle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The first service that handles the back press consumes it.
     */
    public boolean onBackPressed() {
        // Stops at the first true, so services later in the order are never asked. Returning false
        // tells the caller that no service consumed the press.
        for (IZeusActivityLifecycle lifecycle : lifecycles()) {
            if (lifecycle.onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}

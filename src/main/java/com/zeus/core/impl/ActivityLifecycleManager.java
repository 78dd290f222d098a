/*
 * Single shared dispatcher that fans each host Activity lifecycle callback out to
 * ActivityLifecycleDelegate, then to registered listeners, and for onResume and onNewIntent also
 * to LoginHelper. It records which of six tracked callbacks have ever run, persisting their names
 * in ZeusCache as one comma-joined string so DebugLogManager can report them across restarts.
 * Every dispatching method and listener add and remove are synchronized on the instance, so
 * callbacks and registration do not interleave.
 */
package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.impl.internal.lifecycle.ActivityLifecycleDelegate;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.LogUtils;
import com.zeus.user.impl.internal.login.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: Activity生命周期代理, 管理业务模块的生命周期实现</p>
 */

@SuppressWarnings("all")
public class ActivityLifecycleManager implements IZeusActivityLifecycle {

    /**
     * True only while onDestroy iterates listeners; add and remove ignore calls then, because a
     * listener that registers or unregisters from its own onDestroy re-enters the lock on the same
     * thread and would otherwise change the list mid-iteration.
     */
    private boolean destroying;
    private static final String TAG = ActivityLifecycleManager.class.getName();
    private static final Object INSTANCE_LOCK = new Object();
    private List<IZeusActivityLifecycle> listeners;
    private static ActivityLifecycleManager instance;
    /**
     * Seeded with the six tracked names as false; callbacks not in it, such as onRestart,
     * onDestroy or onNewIntent, are never recorded.
     */
    private Map<String, Boolean> lifecycleMethods = new HashMap<>();
    /**
     * Read once at construction, so the manager starts out knowing the names saved by earlier
     * runs.
     */
    private String cachedMethods = ZeusCache.getInstance().getString("activity_lifecycle_methods_cache");

    private ActivityLifecycleManager() {
        listeners = new ArrayList<>(1);
        lifecycleMethods.put("onCreate", false);
        lifecycleMethods.put("onStart", false);
        lifecycleMethods.put("onResume", false);
        lifecycleMethods.put("onPause", false);
        lifecycleMethods.put("onStop", false);
        lifecycleMethods.put("onRequestPermissionsResult", false);
    }

    /**
     * Appends a name only when it is absent, and presence is a substring test on the joined text.
     * Example: with "onCreate" cached, saving onStart stores "onCreate,onStart"; saving onCreate
     * again writes nothing.
     */
    private void saveLifecycleMethod(String key) {
        if (!TextUtils.isEmpty(key) && (TextUtils.isEmpty(cachedMethods) || !cachedMethods.contains(key))) {
            cachedMethods = TextUtils.isEmpty(cachedMethods) ? key : cachedMethods + "," + key;
            ZeusCache.getInstance().saveString("activity_lifecycle_methods_cache", cachedMethods);
        }
    }

    /**
     * Lazily created with double-checked locking on INSTANCE_LOCK so concurrent first callers get
     * one instance.
     */
    public static ActivityLifecycleManager getInstance() {
        if (instance == null) {
            synchronized (INSTANCE_LOCK) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null and already-registered listeners are ignored; listeners are then called in registration
     * order.
     */
    public synchronized void addActivityLifecycleListener(ActivityLifecycleAdapter l) {
        if (!destroying && l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Marks each cached name true and returns the internal map itself, so callers see the live
     * state. A cached name outside the six seeded ones is added as a new true entry.
     */
    public Map<String, Boolean> getActivityLifecycle() {
        if (!TextUtils.isEmpty(cachedMethods)) {
            String[] keys = cachedMethods.split(",");
            for (String key : keys) {
                lifecycleMethods.put(key, true);
            }
        }
        return lifecycleMethods;
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.d(TAG, "[onActivityResult] requestCode=" + requestCode + ",resultCode=" + resultCode + ",intent=" + intent);
        ActivityLifecycleDelegate.getInstance().onActivityResult(requestCode, resultCode, intent);
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public synchronized boolean onBackPressed() {
        LogUtils.d(TAG, "[onBackPressed] ");
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                if (listener.onBackPressed()) {
                    return true;
                }
            }
        }
        return ActivityLifecycleDelegate.getInstance().onBackPressed();
    }

    @Override
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d(TAG, "[onConfigurationChanged] newConfig=" + newConfig);
        ActivityLifecycleDelegate.getInstance().onConfigurationChanged(newConfig);
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public synchronized void onCreate(Activity activity) {
        LogUtils.d(TAG, "[onCreate] " + activity);
        // The delegate always runs before listeners, and the name is saved only after all of them
        // return, so an exception in a listener leaves this call unrecorded.
        ActivityLifecycleDelegate.getInstance().onCreate(activity);
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onCreate(activity);
            }
        }
        saveLifecycleMethod("onCreate");
    }

    @Override
    public synchronized void onDestroy() {
        LogUtils.d(TAG, "[onDestroy] ");
        destroying = true;
        ActivityLifecycleDelegate.getInstance().onDestroy();
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onDestroy();
            }
            // After notifying, the list is emptied, so a module needs to register again to receive
            // callbacks for a later Activity.
            listeners.clear();
        }
        destroying = false;
    }

    @Override
    public synchronized void onNewIntent(Intent newIntent) {
        LogUtils.d(TAG, "[onNewIntent] newIntent=" + newIntent);
        ActivityLifecycleDelegate.getInstance().onNewIntent(newIntent);
        // LoginHelper sees the intent after the delegate but before any listener; onResume keeps
        // the same order.
        LoginHelper.onNewIntent(newIntent);
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onNewIntent(newIntent);
            }
        }
    }

    @Override
    public synchronized void onPause() {
        LogUtils.d(TAG, "[onPause] ");
        ActivityLifecycleDelegate.getInstance().onPause();
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onPause();
            }
        }
        saveLifecycleMethod("onPause");
    }

    @Override
    public synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d(TAG, "[onRequestPermissionsResult] requestCode=" + requestCode);
        ActivityLifecycleDelegate.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        saveLifecycleMethod("onRequestPermissionsResult");
    }

    @Override
    public synchronized void onRestart() {
        LogUtils.d(TAG, "[onRestart] ");
        ActivityLifecycleDelegate.getInstance().onRestart();
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onRestart();
            }
        }
    }

    @Override
    public synchronized void onResume() {
        LogUtils.d(TAG, "[onResume] ");
        ActivityLifecycleDelegate.getInstance().onResume();
        LoginHelper.onResume();
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onResume();
            }
        }
        saveLifecycleMethod("onResume");
    }

    @Override
    public synchronized void onStart() {
        LogUtils.d(TAG, "[onStart] ");
        ActivityLifecycleDelegate.getInstance().onStart();
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onStart();
            }
        }
        saveLifecycleMethod("onStart");
    }

    @Override
    public synchronized void onStop() {
        LogUtils.d(TAG, "[onStop] ");
        ActivityLifecycleDelegate.getInstance().onStop();
        if (listeners != null) {
            for (IZeusActivityLifecycle listener : listeners) {
                listener.onStop();
            }
        }
        saveLifecycleMethod("onStop");
    }

    public synchronized void removeActivityLifecycleListener(ActivityLifecycleAdapter l) {
        if (!destroying && l != null) {
            listeners.remove(l);
        }
    }

}

/*
 * Keeps one shared list of IActivityLifecycle listeners. The first getInstance call builds the
 * helper, and building it hands PluginTools an ActivityCallbackDispatcher that wraps this helper.
 * getInstance creates the instance lazily, checking under LOCK. destroy empties the list and drops
 * the instance, so the next getInstance builds a new helper and registers a new dispatcher.
 */
package com.zeus.sdk.ad;

import com.zeus.sdk.ad.base.lifecycle.IActivityLifecycle;
import com.zeus.sdk.ad.tool.PluginTools;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallbackHelper {
    static final String TAG = ActivityCallbackHelper.class.getName();

    private static ActivityCallbackHelper instance;

    private static final Object LOCK = new Object();

    List<IActivityLifecycle> lifecycles = new ArrayList<>();


    private ActivityCallbackHelper() {
        registerPluginCallback();
    }


    private void registerPluginCallback() {
        // Runs once per helper, because only the private constructor calls it.
        PluginTools.setActivityCallback(new ActivityCallbackDispatcher(this));
    }

    public static ActivityCallbackHelper getInstance() {
        if (ActivityCallbackHelper.instance == null) {
            synchronized (LOCK) {
                if (ActivityCallbackHelper.instance == null) {
                    ActivityCallbackHelper.instance = new ActivityCallbackHelper();
                }
            }
        }

        return ActivityCallbackHelper.instance;
    }

    public void destroy() {
        if (lifecycles != null) {
            lifecycles.clear();
        }

        // After this, earlier callers still hold the old, emptied helper.
        instance = null;
    }

    public void setActivityCallback(IActivityLifecycle callback) {
        // Null and already-listed callbacks are ignored, as judged by equals, and listeners keep
        // their order of registration.
        if (callback != null && !lifecycles.contains(callback)) {
            lifecycles.add(callback);
        }
    }


}

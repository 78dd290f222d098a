/*
 * The plugins start as a side effect of the log line, which calls DexLoader.getPlugins; destroy
 * ends them through DexLoader.
 */
package com.zeus.sdk.ad.internal.core.init;

import android.content.Context;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.internal.core.AdManager;
import com.zeus.sdk.ad.tool.DexLoader;

/**
 * Starts the ad plugins for the manager, and ends them.
 */
public class AdInitializer {

    private static final String TAG = AdInitializer.class.getName();

    public void init(Context context, AdManager adManager) {
        // The manager is only printed; the first getPlugins call is what creates and starts every
        // plugin.
        LogUtils.d(TAG, "[ad plugins] " + DexLoader.getPlugins().keySet() + " for " + adManager);
    }

    public void destroy() {
        DexLoader.destroyPlugins();
    }
}

/*
 * Runs ad setup from proxied application callbacks. At attach time, only the main process loads
 * plugin dex files. At create time, the main process starts the ad scheduler, the state manager
 * and the limiter. Every process registers the activity lifecycle callbacks.
 */
package com.zeus.sdk.ad;

import android.app.Application;
import android.content.Context;

import com.zeus.core.utils.AppUtils;
import com.zeus.sdk.ad.internal.core.config.AdLimiter;
import com.zeus.sdk.ad.internal.core.manager.AdStateManager;
import com.zeus.sdk.ad.internal.core.schedule.AdScheduler;
import com.zeus.sdk.ad.tool.DexLoader;
import com.zeus.sdk.ad.tool.PluginTools;
import com.zeus.sdk.plugin.ifc.ApplicationListenerAdapter;

public class AresAdProxyApplication extends ApplicationListenerAdapter {

    static final String TAG = AresAdProxyApplication.class.getName();


    @Override
    public void onProxyAttachBaseContext(Context base) {
        if (base != null && AppUtils.isMainProcess(base)) {
            // Other processes, and a null context, skip plugin loading entirely.
            DexLoader.loadPlugins(base);
        }
    }


    @Override
    public void onProxyCreate() {
        Application application = PluginTools.getApplication();
        if (null == application) {
            // With no Application, nothing is set up, not even the lifecycle callbacks.
            return;
        }

        if (AppUtils.isMainProcess(application)) {
            AdScheduler.getInstance().init();
            AdStateManager.init();
            AdLimiter.init();
        }
        // Registered outside the main-process check, so this happens in every process.
        application.registerActivityLifecycleCallbacks(new AdActivityLifecycleCallbacks(this));
    }


}

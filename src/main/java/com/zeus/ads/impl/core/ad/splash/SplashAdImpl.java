/*
 * Singleton behind ZeusSplashAd that holds the listener and the one live splash ad. Each show
 * destroys the previous ad first and asks the splash plugin for a new one. It then hands over the
 * listener before showing, and destroy drops both the ad and the listener.
 */
package com.zeus.ads.impl.core.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.tool.DexLoader;

/**
 * Shows a splash ad of the ad plugin that serves splashes, at the position id of its setting
 * "splashId". Without such a plugin or ad the listener hears an error at once.
 */
public final class SplashAdImpl {

    private static final String TAG = SplashAdImpl.class.getName();
    private static final SplashAdImpl INSTANCE = new SplashAdImpl();

    private ISplashAdListener listener;
    private ISplashAd splashAd;

    private SplashAdImpl() {
    }

    public static SplashAdImpl getInstance() {
        return INSTANCE;
    }

    public void setAdListener(ISplashAdListener adListener) {
        listener = adListener;
    }

    public void show(Activity activity, ViewGroup container, int skipView, String scene) {
        // Destroying first keeps at most one splash ad alive, and if no plugin or ad comes back,
        // splashAd stays null so the error branch runs.
        destroyAd();
        IAdPluginAdapter plugin = DexLoader.getPlugin(AdType.SPLASH);
        if (plugin != null) {
            splashAd = plugin.getSplashAd(activity, DexLoader.getParam(plugin, "splashId"),
                    DexLoader.getParam(plugin, "splashTitle"), DexLoader.getParam(plugin, "splashDesc"), scene);
        }
        LogUtils.d(TAG, "[show splash ad] plugin=" + plugin + ",ad=" + splashAd + ",scene=" + scene);
        if (splashAd == null) {
            if (listener != null) {
                // The code -2 is this class's own and comes from no platform.
                listener.onAdError(-2, "no splash ad");
            }
            return;
        }
        // The listener current at this moment is bound to the ad, and a later setAdListener does
        // not reach an ad already shown.
        splashAd.setAdListener(listener);
        splashAd.show(activity, container, skipView, scene);
    }

    public void destroy() {
        destroyAd();
        // Unlike show, destroy also forgets the listener, so it must be set again before the next
        // show reports anything.
        listener = null;
    }

    private void destroyAd() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }
}

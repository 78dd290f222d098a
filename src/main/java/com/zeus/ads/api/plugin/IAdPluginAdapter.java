/*
 * Contract each platform's plugin fulfils. It names its platform, answers which ad types it
 * serves, and is initialised with its settings map. After that it hands out a new ad object per
 * call for an activity and position id, until destroy ends the plugin. Callers must treat every
 * getter result as possibly null.
 */
package com.zeus.ads.api.plugin;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;

import java.util.Map;

/**
 * An ad platform's plugin: created by class name from the settings "ZEUS_AD.platform.plugin" and
 * started with that platform's other settings. A getter gives null when it has no such ad.
 */
public abstract class IAdPluginAdapter {

    public abstract AdPlatform getAdPlatform();

    public abstract boolean isSupport(AdType adType);

    public abstract void init(Context context, Map<String, String> params);

    /**
     * SplashAdImpl passes the plugin's splashId, splashTitle and splashDesc settings here,
     * together with the scene given to show.
     */
    public abstract ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene);

    public abstract IBannerAd getBannerAd(Activity activity, String posId);

    public abstract IInterstitialAd getInterstitialAd(Activity activity, String posId);

    public abstract IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId);

    public abstract IRewardVideoAd getRewardVideoAd(Activity activity, String posId);

    public abstract INativeAd getNativeAd(Activity activity, String posId);

    public abstract void destroy();
}

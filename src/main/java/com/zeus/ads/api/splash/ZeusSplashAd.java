/*
 * Public singleton facade in which each call forwards unchanged to the SplashAdImpl singleton, so
 * every caller shares one listener and one current ad. Set the listener before show, because show
 * hands the current listener to the new ad.
 */
package com.zeus.ads.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.ads.impl.core.ad.splash.SplashAdImpl;

/**
 * The game's splash ad, shown by the SDK's implementation (SplashAdImpl).
 */
public final class ZeusSplashAd {

    private static final ZeusSplashAd INSTANCE = new ZeusSplashAd();

    private ZeusSplashAd() {
    }

    public static ZeusSplashAd getInstance() {
        return INSTANCE;
    }

    public void setAdListener(ISplashAdListener adListener) {
        SplashAdImpl.getInstance().setAdListener(adListener);
    }

    public void show(Activity activity, ViewGroup container, int skipView, String scene) {
        SplashAdImpl.getInstance().show(activity, container, skipView, scene);
    }

    public void destroy() {
        SplashAdImpl.getInstance().destroy();
    }
}

/*
 * Relays splash ad events to ZeusSplashAdActivity by writing its package-private flags and static
 * fields and calling its next() gate. It also counts every shown ad in a stored counter.
 */
package com.zeus.ads.impl.api.activity;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.core.impl.utils.SPUtils;
import com.zeus.core.utils.LogUtils;

class ZeusSplashAdListener implements ISplashAdListener {

    final ZeusSplashAdActivity activity;

    ZeusSplashAdListener(ZeusSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(ZeusSplashAdActivity.TAG, "[onAdLoaded] ");
        ZeusSplashAdActivity.hasLoaded = true;
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(ZeusSplashAdActivity.TAG, "[onAdFailed] code=" + code + ",msg=" + msg);
        // Errors release back and advance, but hasLoaded is not set here; the load timeout sets it
        // itself after reporting.
        activity.canBack = true;
        activity.next();
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(ZeusSplashAdActivity.TAG, "[onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        ZeusSplashAdActivity.hasLoaded = true;
        ZeusSplashAdActivity.adPlatform = adPlatform;
        ZeusSplashAdActivity.scene = scene;
        // Stored counter of shows under "switch_ad_splash_times", raised by one on each onAdShow.
        int times = SPUtils.getInt(AppContextProvider.getContext(), "switch_ad_splash_times");
        SPUtils.saveInt(AppContextProvider.getContext(), "switch_ad_splash_times", times + 1);
        // Starts the forced-close timer, which is skipped once the activity has finished and
        // cleared its handler.
        if (activity.handler != null) {
            activity.handler.sendEmptyMessageDelayed(ZeusSplashAdActivity.MSG_SHOW_AD, ZeusSplashAdActivity.SHOW_AD_TIME_OUT);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(ZeusSplashAdActivity.TAG, "[onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        activity.canBack = true;
        activity.next();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(ZeusSplashAdActivity.TAG, "[onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        // A click releases back without closing the screen or calling next().
        activity.canBack = true;
    }
}

package com.zeus.sdk.ad.base.activity;

import com.zeus.core.impl.utils.SPUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.ISplashAdListener;

/**
 * Turns splash ad callbacks into state changes on the page it was built with. A click or failure
 * allows exit, a close or failure advances through onNext, and each show records the channel and
 * bumps a persisted show counter.
 */
class SplashInterstitialAdListener implements ISplashAdListener {
    final SplashInterstitialAdActivity activity;

    SplashInterstitialAdListener(SplashInterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdClick] ");
        activity.exitAllowed = true;
    }

    @Override
    public void onAdClose() {
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdClose] ");
        activity.onNext();
    }

    @Override
    public void onAdFailed(String errorMsg) {
        LogUtils.e(SplashInterstitialAdActivity.TAG, "[onAdFailed] " + errorMsg);
        // Allowing exit first means the user can still leave if onNext only arms the pending step.
        activity.exitAllowed = true;
        activity.onNext();
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdLoaded] ");
    }

    @Override
    public void onAdShow(AdChannel channel) {
        activity.adChannel = channel;
        LogUtils.d(SplashInterstitialAdActivity.TAG, "[onAdShow] ");
        // Read-then-write increment of the stored count, so a stored 4 becomes 5. The channel is
        // saved first so that onPause can check it.
        int num = SPUtils.getInt(AresAdSdk.getInstance().getContext(), "switch_ad_splash_times");
        SPUtils.saveInt(AresAdSdk.getInstance().getContext(), "switch_ad_splash_times", num + 1);
    }
}

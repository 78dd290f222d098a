/*
 * Loads and displays a GDT splash ad inside a view group supplied by the caller, and reports its
 * progress. Construction does all the work. init inflates a layout holding a skip label and an ad
 * container into the given container and reports the request. It then builds a SplashAD whose
 * listener forwards SDK events to ChannelCallbackHelper, to analytics for present and click, and
 * to the optional ISplashAdListener. The SplashAD is only a local variable, so after
 * fetchAndShowIn all later behaviour flows through that anonymous listener.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.PluginTools;

public class YSDKSplashAd {

    private static final String TAG = YSDKSplashAd.class.getName();

    private String mEventType;
    private String mPosId;

    private View skipViewContainer;
    private TextView skipView;
    private FrameLayout splashContainer;

    private ISplashAdListener mListener;

    public YSDKSplashAd(Activity activity, ViewGroup container, String appId, String splashId, String eventType, ISplashAdListener listener) {
        this.mListener = listener;
        // mEventType must be set before init, because init reads it for the request callback and
        // the listener reads it later.
        this.mEventType = eventType;
        this.init(activity, container, appId, splashId);
    }

    private void init(Activity activity, ViewGroup container, String appId, String splashPosId) {
        // Must run first: it sets skipView and splashContainer, which the SplashAD constructor and
        // fetchAndShowIn below need.
        this.addSkipView(activity, container);

        this.mPosId = splashPosId;

        // The request is reported twice, once as a callback and once as analytics, both with the
        // reward flag false.
        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.REQUEST_AD, 0, "splash ad request.", AdType.SPLASH, this.mEventType, false);
        analytics(AdChannel.GDT_AD, AdCallbackType.REQUEST_AD, AdType.SPLASH, this.mEventType, false, splashPosId);

        LogUtils.d(TAG, "[gdt current app id] " + appId);
        LogUtils.d(TAG, "[gdt current splash id] " + splashPosId);

        // skipView is handed to the SDK as its skip control; each listener method reads
        // mEventType, mPosId and mListener from this instance when it fires.
        SplashAD splashAd = new SplashAD(activity, skipView, appId, splashPosId, new SplashADListener() {
            @Override
            public void onADLoaded(long arg0) {
                // Load only reports READY to the callback helper; the READY analytics record is
                // sent later, when the ad presents.
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.READY_AD, 0, "splash ad ready.", AdType.SPLASH, YSDKSplashAd.this.mEventType, false);
                if (YSDKSplashAd.this.mListener != null) {
                    YSDKSplashAd.this.mListener.onAdLoaded();
                }
            }

            @Override
            public void onADDismissed() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.CLOSE_AD, 0, "splash ad close.", AdType.SPLASH, YSDKSplashAd.this.mEventType, false);
                if (YSDKSplashAd.this.mListener != null) {
                    YSDKSplashAd.this.mListener.onAdClose();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.ERROR_AD, 0, "splash ad error.", AdType.SPLASH, YSDKSplashAd.this.mEventType, false);
                if (YSDKSplashAd.this.mListener != null) {
                    // The SDK error is flattened into one string, for example code 100 with
                    // message x becomes "code=100,msg=x".
                    YSDKSplashAd.this.mListener.onAdFailed("code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.SHOW_AD, 0, "splash ad show.", AdType.SPLASH, YSDKSplashAd.this.mEventType, false);
                // READY and SHOW analytics are sent here in that order, so a presented splash logs
                // a ready event even though onADLoaded sent none.
                YSDKSplashAd.this.analytics(AdChannel.GDT_AD, AdCallbackType.READY_AD, AdType.SPLASH, YSDKSplashAd.this.mEventType, false, YSDKSplashAd.this.mPosId);
                YSDKSplashAd.this.analytics(AdChannel.GDT_AD, AdCallbackType.SHOW_AD, AdType.SPLASH, YSDKSplashAd.this.mEventType, false, YSDKSplashAd.this.mPosId);
                if (YSDKSplashAd.this.mListener != null) {
                    YSDKSplashAd.this.mListener.onAdShow(AdChannel.GDT_AD);
                }
            }

            @Override
            public void onADClicked() {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.CLICK_AD, 0, "splash ad click.", AdType.SPLASH, YSDKSplashAd.this.mEventType, false);
                YSDKSplashAd.this.analytics(AdChannel.GDT_AD, AdCallbackType.CLICK_AD, AdType.SPLASH, YSDKSplashAd.this.mEventType, false, YSDKSplashAd.this.mPosId);
                if (YSDKSplashAd.this.mListener != null) {
                    YSDKSplashAd.this.mListener.onAdClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                skipView.setVisibility(View.VISIBLE);
                // Whole seconds left by integer division: 4500 ms shows 4 before the skip label,
                // and anything under 1000 ms shows 0.
                skipView.setText(String.valueOf(millisUntilFinished / 1000) + "| 跳过");
            }

            @Override
            public void onADExposure() {

            }

        }, 3000);
        // Starts the fetch and renders into the inflated container, which is already attached to
        // the caller's view group.
        splashAd.fetchAndShowIn(splashContainer);
    }

    private void addSkipView(Activity activity, ViewGroup container) {
        // Layout and view ids are resolved by name against the activity's package at run time, so
        // the host app must ship resources with these exact names; getIdentifier returns 0 for a
        // missing name.
        skipViewContainer = LayoutInflater.from(PluginTools.getApplication()).inflate(activity.getResources().getIdentifier("ares_gdt_layout_splash", "layout", activity.getPackageName()), null);
        skipView = skipViewContainer.findViewById(activity.getResources().getIdentifier("ares_gdt_tv_splash_skip", "id", activity.getPackageName()));
        splashContainer = skipViewContainer.findViewById(activity.getResources().getIdentifier("ares_gdt_splash_container", "id", activity.getPackageName()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The inflated layout fills the given container.
        container.addView(skipViewContainer, params);
    }

    private void analytics(AdChannel adChannel, AdCallbackType callbackType, AdType adType, String eventType, boolean reward, String posId) {
        AdAnalyticsInfo analyticsInfo = new AdAnalyticsInfo();
        analyticsInfo.adChannel = adChannel;
        analyticsInfo.callbackType = callbackType;
        analyticsInfo.adType = adType;
        analyticsInfo.eventType = eventType;
        analyticsInfo.isReward = reward;
        analyticsInfo.posId = posId;
        ChannelAdAnalytics.analytics(analyticsInfo);
    }
}

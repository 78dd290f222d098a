/*
 * Banner ad backed by the UC SDK. show builds the banner properties for the given activity and
 * container and asks the SDK to load. The SDK then drives the anonymous listener: onRequestAd
 * marks a load in progress, onReadyAd keeps the returned controller and displays it, and onShowAd
 * marks the banner as showing. hide and destroy tear all this down. Each callback also reports an
 * analytics event tagged with the banner type, platform, position id and current scene, and
 * forwards the matching call to the optional IBannerAdListener.
 */
package com.zeus.ads.uc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGABannerController;
import cn.alletia.nga.properties.NGABannerListener;
import cn.alletia.nga.properties.NGABannerProperties;
import cn.alletia.nga.properties.NGAdController;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.utils.LogUtils;

public class UCBannerAd implements IBannerAd {

    private static final String TAG = UCBannerAd.class.getName();
    private String mPosId;
    private String mAppId;
    private IBannerAdListener mListener;
    private ViewGroup mContainer;
    private Activity mActivity;
    /**
     * Controller of the banner that is currently loaded or shown; it is null before the first
     * onReadyAd and after hide.
     */
    private NGABannerController mController;
    /**
     * True from onShowAd until the next hide, so onAdClose fires once for each banner that was
     * shown.
     */
    private boolean mShowing;
    /**
     * Set by onRequestAd and cleared by onReadyAd or onErrorAd, so each request produces at most
     * one success or failure event.
     */
    private boolean mLoadingAd;
    private String mScene;

    public UCBannerAd(String appId, String posId) {
        mAppId = appId;
        mPosId = posId;
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String adScene) {
        // show overwrites this value with its own scene argument.
        mScene = adScene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        mActivity = activity;
        mContainer = container;
        mScene = scene;

        NGABannerProperties properties = new NGABannerProperties(
                mActivity,
                mAppId,
                mPosId,
                mContainer
        );
        // mAdListener is set by a field initializer, so it already exists here even though it is
        // declared further down.
        properties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        // With no SDK instance nothing is loaded, and the listener never receives a callback.
        if (sdk != null) {
            LogUtils.d(TAG, "[uc banner ad] posId=" + mPosId);
            sdk.loadAd(properties);
        }
    }

    private void showAd() {
        // Without a controller there is nothing to show, so the container is left untouched.
        if (mController != null) {
            mController.showAd();
            if (mContainer != null) {
                mContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            // The container is emptied and hidden before the close callback runs, so the listener
            // already sees it cleared.
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }

        // When hide runs twice, as it does for onCloseAd followed by destroy, the close is
        // reported only once.
        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.UC_AD, mScene);
            }
        }
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
    }

    @Override
    public void destroy() {
        hide();
        WindowManager windowManager = null;
        // The container is removed from the window only if it has a parent;
        // WindowManager.removeView throws for views it did not add, and that error is printed and
        // ignored.
        if (mContainer != null && mActivity != null) {
            windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                try {
                    if (mContainer.getParent() != null) {
                        windowManager.removeView(mContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Drops the activity, container, controller and listener references; a later show still
        // loads, but it reports to no listener until setAdListener is called again.
        mContainer = null;
        mActivity = null;
        mController = null;
        mListener = null;
    }

    private NGABannerListener mAdListener = new NGABannerListener() {
        @Override
        public void onShowAd() {
            LogUtils.d(TAG, "[uc banner ad onShowAd] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.UC_AD, mScene);
            }
            mShowing = true;
            mLoadingAd = false;

            AdsEventInfo eventInfo = new AdsEventInfo();
            eventInfo.eventName = "show_ad";
            eventInfo.scene = mScene;
            eventInfo.adType = AdType.BANNER;
            eventInfo.adPlat = AdPlatform.UC_AD;
            eventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(eventInfo);
        }

        @Override
        public void onClickAd() {
            LogUtils.d(TAG, "[uc banner ad onClickAd] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.UC_AD, mScene);
            }

            AdsEventInfo eventInfo = new AdsEventInfo();
            eventInfo.eventName = "click_ad";
            eventInfo.scene = mScene;
            eventInfo.adType = AdType.BANNER;
            eventInfo.adPlat = AdPlatform.UC_AD;
            eventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(eventInfo);
        }

        @Override
        public void onCloseAd() {
            LogUtils.d(TAG, "[uc banner ad onCloseAd] ");
            // A close from the user or the SDK goes through hide, which also closes the controller
            // and reports onAdClose if the banner was showing.
            hide();
        }

        @Override
        public void onErrorAd(int code, String message) {
            LogUtils.e(TAG, "[uc banner ad onErrorAd] code=" + code + ", msg=" + message);
            if (mListener != null) {
                mListener.onAdError(code, message);
            }

            //sdk 请求广告失败
            if (mLoadingAd) {
                AdsEventInfo eventInfo = new AdsEventInfo();
                eventInfo.eventName = "sdk_request_ad_failed";
                eventInfo.scene = mScene;
                eventInfo.adType = AdType.BANNER;
                eventInfo.adPlat = AdPlatform.UC_AD;
                eventInfo.adPosId = mPosId;
                eventInfo.msg = "code=" + code + ", msg=" + message;
                ZeusAdsAnalytics.adEvent(eventInfo);
            }
            mLoadingAd = false;
        }

        @Override
        public void onRequestAd() {
            LogUtils.d(TAG, "[uc banner ad onRequestAd] ");

            mLoadingAd = true;
            AdsEventInfo eventInfo = new AdsEventInfo();
            eventInfo.eventName = "sdk_request_ad";
            eventInfo.scene = mScene;
            eventInfo.adType = AdType.BANNER;
            eventInfo.adPlat = AdPlatform.UC_AD;
            eventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(eventInfo);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            LogUtils.d(TAG, "[uc banner ad onReadyAd] " + controller);
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            // A banner loaded again for a refresh replaces the shown one, which is released first.
            if (mController != null && mController != controller) {
                mController.closeAd();
            }
            mController = (NGABannerController) controller;

            //sdk 请求广告成功
            if (mLoadingAd) {
                AdsEventInfo eventInfo = new AdsEventInfo();
                eventInfo.eventName = "sdk_request_ad_success";
                eventInfo.scene = mScene;
                eventInfo.adType = AdType.BANNER;
                eventInfo.adPlat = AdPlatform.UC_AD;
                eventInfo.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(eventInfo);
            }
            mLoadingAd = false;

            // Shows the new controller and makes the container visible again if an earlier hide
            // had set it to gone.
            showAd();
        }
    };
}

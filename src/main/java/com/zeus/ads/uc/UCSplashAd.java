/*
 * Shows an NGA SDK splash ad in a caller-supplied container and relays its callbacks to an
 * ISplashAdListener, sending an analytics event for request, success, show, click and error. show
 * records the activity, container and scene, then either loads the splash at once when the shared
 * UCAd.sInit flag is set, or first initializes the SDK with the app id. A successful init sets
 * that flag and loads the splash only if destroy has not yet cleared the activity; a failed init
 * reports error -1. destroy empties the container and drops the activity and listener.
 */
package com.zeus.ads.uc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAWelcomeListener;
import cn.alletia.nga.properties.NGAWelcomeProperties;
import cn.alletia.nga.properties.NGAdController;
import cn.alletia.nga.shell.AdConfig;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.utils.LogUtils;

public class UCSplashAd implements ISplashAd {

    private static final String TAG = UCSplashAd.class.getName();

    private String mAppId;

    private String mPosId;

    private ISplashAdListener mListener;

    private ViewGroup mContainer;

    /**
     * Kept from show so the deferred load after SDK init can use it; destroy clears it, which
     * cancels that deferred load.
     */
    private Activity mActivity;

    private String mScene;

    /**
     * Callbacks here read mScene and mPosId at call time, so events carry the scene of the latest
     * show.
     */
    private NGAWelcomeListener mAdListener = new NGAWelcomeListener() {
        @Override
        public void onRequestAd() {
            LogUtils.d(TAG, "[uc splash ad onRequestAd] ");
            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad";
            info.scene = mScene;
            info.adType = AdType.SPLASH;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T adController) {
            LogUtils.d(TAG, "[uc splash ad onReadyAd] " + adController);
            // Load success is reported regardless of the controller value; the controller is only
            // logged and not stored.
            if (mListener != null) {
                mListener.onAdLoaded();
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad_success";
            info.scene = mScene;
            info.adType = AdType.SPLASH;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onShowAd() {
            LogUtils.d(TAG, "[uc splash ad onShowAd] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.UC_AD, mScene);
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "show_ad";
            info.scene = mScene;
            info.adType = AdType.SPLASH;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onClickAd() {
            LogUtils.d(TAG, "[uc splash ad onClickAd] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.UC_AD, mScene);
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "click_ad";
            info.scene = mScene;
            info.adType = AdType.SPLASH;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onTimeTickAd(long tick) {
            LogUtils.d(TAG, "[uc splash ad onTimeTickAd] " + tick);
        }

        @Override
        public void onCloseAd() {
            LogUtils.d(TAG, "[uc splash ad onCloseAd] ");
            // Closing sends no analytics event, unlike the request, success, show, click and error
            // callbacks.
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.UC_AD, mScene);
            }
        }

        @Override
        public void onErrorAd(int code, String msg) {
            LogUtils.e(TAG, "[uc splash ad onErrorAd] code=" + code + ", msg=" + msg);
            if (mListener != null) {
                mListener.onAdError(code, msg);
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad_failed";
            info.scene = mScene;
            info.adType = AdType.SPLASH;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            info.msg = "code=" + code + ", msg=" + msg;
            ZeusAdsAnalytics.adEvent(info);
        }
    };

    public UCSplashAd(String appId, String posId) {
        mAppId = appId;
        mPosId = posId;
    }

    @Override
    public void setAdListener(ISplashAdListener listener) {
        mListener = listener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int skipView, String scene) {
        mActivity = activity;
        mContainer = container;
        mScene = scene;

        // The flag is shared through UCAd, so once any instance has initialized the SDK, later
        // splashes load directly.
        if (UCAd.sInit) {
            showUCSplash();
        } else {
            initUC(activity);
        }
    }

    public void showUCSplash() {
        // Built from the fields that show stored, so it must run after show.
        NGAWelcomeProperties adProperties = new NGAWelcomeProperties(mActivity, mAppId, mPosId, mContainer);
        adProperties.setListener(mAdListener);

        NGASDKFactory.getNGASDK().loadAd(adProperties);
    }

    @Override
    public void destroy() {
        // Removing the container's child views takes the splash off screen before the references
        // are dropped.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer = null;
        }

        mActivity = null;
        mListener = null;
    }

    private void initUC(Activity activity) {
        // A missing app id, an already initialized SDK or no activity ends the attempt with error
        // -1 and no init call.
        if (TextUtils.isEmpty(mAppId) || UCAd.sInit || activity == null) {
            if (mListener != null) {
                mListener.onAdError(-1, "init params error");
            }
            LogUtils.e(TAG, "[uc ad sdk init failed] params error");
            return;
        }

        LogUtils.d(TAG, "[uc ad sdk init] appId=" + mAppId);

        // Debug mode follows the ZeusSDK test environment flag; notifications and personalized ads
        // are enabled.
        AdConfig adConfig = new AdConfig.Builder().setAppId(mAppId).
                                                 setDebug(ZeusSDK.getInstance().isTestEnv()).
                                                 showNotification(true).
                                                 supportPersonalizedAd(true).
                                                 build();

        NGASDKFactory.getNGASDK().init(activity, adConfig, new NGASDK.InitCallback() {
            @Override
            public void success() {
                LogUtils.d(TAG, "[uc ad sdk init success] ");
                // Set before loading so later show calls skip initialization.
                UCAd.sInit = true;
                // A splash destroyed meanwhile has no activity or container left to show in.
                if (mActivity != null) {
                    showUCSplash();
                }
            }

            @Override
            public void fail(Throwable throwable) {
                LogUtils.e(TAG, "[uc ad sdk init fail] " + throwable.getMessage());
                // Left false, so the next show tries initialization again.
                UCAd.sInit = false;
                if (mListener != null) {
                    mListener.onAdError(-1, "uc ad init fail");
                }
            }
        });
    }
}

/*
 * Runs at most one NGA interstitial request at a time. load checks the activity, any running
 * request and any ready controller, then asks the NGA SDK. The NGA callbacks on mAdListener store
 * the controller, answer the pending load listener and record analytics events. show displays only
 * a ready controller, and a close drops the controller and starts a silent reload. destroy closes
 * any held controller and drops the listeners and the activity, after which every load fails.
 */
package com.zeus.ads.uc;

import android.app.Activity;

import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAInterstitialController;
import cn.alletia.nga.properties.NGAInterstitialListener;
import cn.alletia.nga.properties.NGAInterstitialProperties;
import cn.alletia.nga.properties.NGAdController;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Interstitial ad loaded through the NGA SDK, then shown over the activity. Only one request runs
 * at a time; after a close the next ad is requested at once.
 */
public class UCInterstitialAd implements IInterstitialAd {

    private static final String TAG = UCInterstitialAd.class.getName();

    /**
     * Weak, so the ad does not keep the activity alive; null after destroy, which makes every load
     * fail.
     */
    private WeakReference<Activity> mReference;
    private String mAppId;
    private String mPosId;
    private String mScene;
    /**
     * True from a started request until onReadyAd or onErrorAd; while it is set, load refuses a
     * second request.
     */
    private boolean mLoading;
    /**
     * Non-null exactly when an ad is ready to show; isReady tests only this.
     */
    private NGAInterstitialController mController;
    /**
     * Listener of the load that started the current request; null for the reload after a close, so
     * that reload reports to no one.
     */
    private OnAdLoadListener mLoadListener;
    /**
     * Hears show, click, close and show-time errors, but never load results.
     */
    private IInterstitialAdListener mListener;

    private NGAInterstitialListener mAdListener = new NGAInterstitialListener() {
        @Override
        public void onRequestAd() {
            LogUtils.d(TAG, "[uc interstitial ad onRequestAd] ");
            event("sdk_request_ad", null);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T adController) {
            LogUtils.d(TAG, "[uc interstitial ad onReadyAd] " + adController);
            // The flag is cleared and the controller stored before the listener hears, so a show
            // from inside onAdLoaded finds the ad ready.
            mLoading = false;
            mController = (NGAInterstitialController) adController;
            if (mLoadListener != null) {
                mLoadListener.onAdLoaded();
            }
            event("sdk_request_ad_success", null);
        }

        @Override
        public void onShowAd() {
            LogUtils.d(TAG, "[uc interstitial ad onShowAd] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.UC_AD, mScene);
            }
            event("show_ad", null);
        }

        @Override
        public void onClickAd() {
            LogUtils.d(TAG, "[uc interstitial ad onClickAd] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.UC_AD, mScene);
            }
            event("click_ad", null);
        }

        @Override
        public void onCloseAd() {
            LogUtils.d(TAG, "[uc interstitial ad onCloseAd] ");
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.UC_AD, mScene);
            }
            // The shown ad is used up: the next one is requested at once.
            mController = null;
            // A load while this reload runs gets "is loading"; once it is ready, a load gets
            // onAdLoaded at once without a new request.
            load(null);
        }

        @Override
        public void onErrorAd(int code, String msg) {
            LogUtils.e(TAG, "[uc interstitial ad onErrorAd] code=" + code + ", msg=" + msg);
            // No controller is stored on error, so isReady stays false and a new load may start at
            // once.
            mLoading = false;
            if (mLoadListener != null) {
                mLoadListener.onAdError(code, msg);
            }
            // The NGA code and message reach only the load listener and this event's msg, and
            // mListener hears nothing of load failures.
            event("sdk_request_ad_failed", "code=" + code + ", msg=" + msg);
        }
    };

    public UCInterstitialAd(Activity activity, String appId, String posId) {
        mReference = new WeakReference<>(activity);
        mAppId = appId;
        mPosId = posId;
    }

    /**
     * Builds the analytics record from this ad's fixed type, platform and position and the scene
     * current when the callback fires.
     */
    private void event(String eventName, String msg) {
        AdsEventInfo info = new AdsEventInfo();
        info.eventName = eventName;
        info.scene = mScene;
        info.adType = AdType.INTERSTITIAL;
        info.adPlat = AdPlatform.UC_AD;
        info.adPosId = mPosId;
        info.msg = msg;
        ZeusAdsAnalytics.adEvent(info);
    }

    @Override
    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        return mController != null;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        // The activity is missing after destroy or once the weak reference has been cleared, and
        // the NGA request needs a live one.
        if (mReference == null || mReference.get() == null) {
            if (listener != null) {
                listener.onAdError(-1, "activity is null");
            }
            return;
        }
        // A second load is refused rather than queued: its listener hears -1, and the first
        // listener still gets the pending result.
        if (mLoading) {
            if (listener != null) {
                listener.onAdError(-1, "uc interstitial ad is loading");
            }
            return;
        }
        // An ad from an earlier load is reported at once without a new request, and mLoadListener
        // stays as it was.
        if (isReady()) {
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        // Both are set before the request starts because the NGA callbacks read these fields.
        mLoadListener = listener;
        mLoading = true;
        NGAInterstitialProperties properties = new NGAInterstitialProperties(mReference.get(), mAppId, mPosId);
        properties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    @Override
    public void show(Activity activity, String scene) {
        // The scene is stored even when the ad is not ready, so this show's callbacks and events
        // name it.
        mScene = scene;
        if (isReady()) {
            // The controller stays set while the ad is on screen and only onCloseAd clears it.
            mController.showAd();
        } else if (mListener != null) {
            mListener.onAdError(-1, "uc interstitial ad is not ready,please load ad first!");
        }
    }

    @Override
    public void destroy() {
        // If closeAd leads to onCloseAd, that callback finds null listeners and no activity once
        // the fields below are cleared, so its reload returns at once.
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
        mLoadListener = null;
        mListener = null;
        mReference = null;
    }
}

/*
 * Adapts the NGA SDK's reward video to the IRewardVideoAd interface. load asks the SDK for an ad,
 * and the anonymous NGAVideoListener turns the SDK's callbacks into load results, caller callbacks
 * and analytics events tagged with the current scene and position id. Ready state lives in mReady
 * plus mController, and isReady requires both. mLoading blocks overlapping requests until the SDK
 * answers or an 8-second main-thread timeout clears it. Completing playback sets mOnReward, and
 * closing the ad reports reward or failure half a second later, releases the controller and starts
 * preloading the next ad with no load listener.
 */
package com.zeus.ads.uc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGAVideoController;
import cn.alletia.nga.properties.NGAVideoListener;
import cn.alletia.nga.properties.NGAVideoProperties;
import cn.alletia.nga.properties.NGAdController;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.storage.ZeusStorageManager;
import com.zeus.core.impl.utils.ToastUtils;
import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;

public class UCRewardVideoAd implements IRewardVideoAd {

    private static final String TAG = UCRewardVideoAd.class.getName();

    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "观看完整视频获得奖励！";

    /**
     * What code of the only message the handler posts; the handler checks it, so any other message
     * code is ignored.
     */
    private static final int LOADING_TIMEOUT = 1;

    /**
     * Weak so this object does not keep the activity alive; load fails with "activity is null"
     * once it is cleared or collected.
     */
    private WeakReference<Activity> mReference;

    private String mAppId;

    private String mPosId;

    /**
     * Set when the SDK reports playback completed, and cleared by show and after the close
     * callback has reported; it decides between onAdReward and onAdRewardFailed.
     */
    private boolean mOnReward;

    /**
     * Only meaningful together with mController; it is set on a non-null ready controller and
     * cleared on error and on close.
     */
    private boolean mReady;

    /**
     * True from the request in load until onReadyAd, onErrorAd or the timeout message; while it is
     * true, further load calls are refused with an error.
     */
    private boolean mLoading = false;

    private NGAVideoController mController;

    private String mScene;

    private Handler mHandler;

    /**
     * Listener of the most recent load that actually went to the SDK; the reload after close
     * replaces it with null.
     */
    private OnAdLoadListener mLoadListener;

    private IRewardVideoAdListener mListener;

    /**
     * Every callback here sends an analytics event carrying mScene and mPosId, so a scene set by
     * show or setAdScene labels the events that follow.
     */
    private NGAVideoListener mAdListener = new NGAVideoListener() {
        @Override
        public void onRequestAd() {
            LogUtils.d(TAG, "[uc reward video ad onRequestAd] ");
            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad";
            info.scene = mScene;
            info.adType = AdType.VIDEO;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T adController) {
            LogUtils.d(TAG, "[uc reward video ad onReadyAd] " + adController);
            // Cancels the pending timeout message, since the request has been answered.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            // Stored even when null, so a null answer also drops any earlier controller and
            // isReady then returns false.
            mController = (NGAVideoController) adController;
            if (adController != null) {
                // Ready before the listener hears it, so it can show the ad from onAdLoaded.
                mReady = true;
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }

                AdsEventInfo info = new AdsEventInfo();
                info.eventName = "sdk_request_ad_success";
                info.scene = mScene;
                info.adType = AdType.VIDEO;
                info.adPlat = AdPlatform.UC_AD;
                info.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(info);
            } else {
                mReady = false;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(-1, "uc reward video ad return controller is null");
                }

                AdsEventInfo info = new AdsEventInfo();
                info.eventName = "sdk_request_ad_failed";
                info.scene = mScene;
                info.adType = AdType.VIDEO;
                info.adPlat = AdPlatform.UC_AD;
                info.adPosId = mPosId;
                info.msg = "uc reward video ad return controller is null";
                ZeusAdsAnalytics.adEvent(info);
            }
        }

        @Override
        public void onCompletedAd() {
            LogUtils.d(TAG, "[uc reward video ad onCompletedAd] ");

            if (mListener != null) {
                mListener.onVideoPlayFinish();
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "play_finish";
            info.scene = mScene;
            info.adType = AdType.VIDEO;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);

            // Set after the caller hears play finish; onCloseAd reads it to decide the reward.
            mOnReward = true;
        }

        @Override
        public void onErrorAd(int code, String msg) {
            LogUtils.e(TAG, "[uc reward video ad onErrorAd] code=" + code + ", msg=" + msg);
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            mLoading = false;
            mReady = false;
            if (mLoadListener != null) {
                mLoadListener.onAdError(code, msg);
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad_failed";
            info.scene = mScene;
            info.adType = AdType.VIDEO;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            info.msg = "code=" + code + ", msg=" + msg;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onShowAd() {
            LogUtils.d(TAG, "[uc reward video ad onShowAd] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.UC_AD, mScene);
                mListener.onVideoPlayStart();
            }

            // The tip toast appears only when the stored boolean "adguide" is true.
            if (ZeusStorageManager.getInstance().getBoolean("adguide")) {
                ToastUtils.showToast(REWARD_SCENE_PLAY_COMPLETE_TIPS);
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "show_ad";
            info.scene = mScene;
            info.adType = AdType.VIDEO;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onClickAd() {
            LogUtils.d(TAG, "[uc reward video ad onClickAd] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.UC_AD, mScene);
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "click_ad";
            info.scene = mScene;
            info.adType = AdType.VIDEO;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onCloseAd() {
            LogUtils.d(TAG, "[uc reward video ad onCloseAd] ");
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.UC_AD, mScene);
            }
            // Cleared before the reload below so isReady no longer reports the ad that was just
            // shown.
            mReady = false;

            // Runs 500 ms later on the main thread, so the reward decision reaches the caller
            // after onAdClose; the flag is then reset for the next show.
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (mOnReward) {
                        if (mListener != null) {
                            mListener.onAdReward();
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onAdRewardFailed();
                        }
                    }
                    mOnReward = false;
                }
            }, 500);

            // The shown controller is released and a new request starts at once; load(null) means
            // the next ready or error result has no load listener to notify.
            destroyAd();
            load(null);
        }
    };

    public UCRewardVideoAd(Activity activity, String appId, String posId) {
        mReference = new WeakReference<>(activity);
        mAppId = appId;
        mPosId = posId;

        // Clears the loading flag if the ad request gets no answer in time.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Only the timeout code is acted on; clearing mLoading lets a later load retry,
                // and the load listener is not called.
                if (msg.what == LOADING_TIMEOUT) {
                    mLoading = false;
                }
            }
        };
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        // Both must hold: a controller from onReadyAd, and no close or error since.
        if (mController != null && mReady) {
            LogUtils.d(TAG, "[uc reward video ad isReady] true");
            return true;
        }
        return false;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        if (mReference == null || mReference.get() == null) {
            if (listener != null) {
                listener.onAdError(-1, "activity is null");
            }
            return;
        }

        // Overlapping requests are refused rather than queued; the caller gets error -1.
        if (mLoading) {
            LogUtils.w(TAG, "[uc reward video ad is loading] " + mPosId);
            if (listener != null) {
                listener.onAdError(-1, "uc reward video ad is loading");
            }
            return;
        }

        // An ad already waiting is reported as loaded at once, without a new SDK request and
        // without changing mLoadListener.
        if (isReady()) {
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            mLoadListener = listener;
            mLoading = true;

            if (mHandler != null) {
                // Arms the 8000 ms timeout; onReadyAd and onErrorAd cancel it by removing all
                // handler messages.
                mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
            }

            // The SDK answers through mAdListener, which completes or fails this request.
            NGAVideoProperties adProperties = new NGAVideoProperties(mReference.get(), mAppId, mPosId);
            adProperties.setListener(mAdListener);

            NGASDKFactory.getNGASDK().loadAd(adProperties);
        }
    }

    @Override
    public void show(Activity activity, String scene) {
        // The scene is stored before the readiness check, so it labels both the call_show_ad event
        // and the later show, click and close callbacks.
        mScene = scene;

        if (isReady()) {
            // Resets the reward flag so a completion from an earlier show cannot count for this
            // one.
            mOnReward = false;
            LogUtils.d(TAG, "[to show uc reward video ad] ");

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "call_show_ad";
            info.scene = mScene;
            info.adType = AdType.VIDEO;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);

            if (mController != null) {
                mOnReward = false;
                mController.showAd();
            }
        } else {
            // Without a ready ad, the caller's reward listener gets error -1 and nothing is shown.
            if (mListener != null) {
                mListener.onAdError(-1, "uc reward video ad is not ready,please load ad first!");
            }
        }
    }

    @Override
    public void destroy() {
        // Listeners and the activity reference are dropped after the controller, so later SDK
        // callbacks find null listeners and load then fails at its activity check.
        destroyAd();

        mLoadListener = null;
        mListener = null;
        mReference = null;
    }

    /**
     * Releases the SDK controller and nulls it so isReady turns false; calling it again does
     * nothing.
     */
    public void destroyAd() {
        if (mController != null) {
            mController.destroyAd();
            mController = null;
        }
    }
}

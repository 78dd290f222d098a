/*
 * Wraps one GDT rewarded-video object per instance, loading it on demand and reporting each stage
 * to ChannelCallbackHelper and analytics. State lives in three flags. mReady says a loaded ad can
 * still be shown. mCache says whether the next load should only preload (true) or play on arrival
 * (false). mOnReward keeps each rewarded showing to at most one reward or reward-failed callback.
 * Callers set event type and reward mode with setParams, use hasVideoAd to test or trigger
 * loading, and call show to play; after a close the listener queues a reload.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.PluginTools;
import com.zeus.sdk.ad.tool.ToastUtils;

import java.lang.ref.WeakReference;

public class YSDKVideoAd {

    private static final String TAG = YSDKVideoAd.class.getName();

    private static final String VIDEO_GUIDE_HINT = "观看完整视频获得奖励！";

    /**
     * Held weakly so this object does not keep the activity alive; once the activity is collected,
     * loadAd does nothing.
     */
    private WeakReference<Activity> mWeakReference;

    private String mAppId;
    private String mPosId;
    private String mEventType;

    private boolean mIsReward;
    private boolean mReady;
    private RewardVideoAD mRewardVideoAd;

    /**
     * False means the pending load was started by show, so onADLoad plays the ad at once.
     */
    private boolean mCache = false;
    /**
     * Cleared by show and set by whichever of completion or close comes first.
     */
    private boolean mOnReward = false;

    public YSDKVideoAd(Activity activity, String appId, String posId) {
        mWeakReference = new WeakReference<>(activity);
        this.mAppId = appId;
        this.mPosId = posId;
    }

    /**
     * Values are read when callbacks fire, so calling this between showings changes how the next
     * one is reported and rewarded.
     */
    public void setParams(String eventType, boolean isReward) {
        this.mEventType = eventType;
        this.mIsReward = isReward;
    }

    private RewardVideoADListener mRewardVideoAdListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            mReady = true;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.READY_AD, 0, "video ad ready.", AdType.VIDEO, mEventType, mIsReward);
            analytics(AdChannel.GDT_AD, AdCallbackType.READY_AD, AdType.VIDEO, mEventType, false, mPosId);
            // Only a load requested by show auto-plays; preloads from hasVideoAd or the close
            // handler just mark the ad ready.
            if (!mCache) {
                show();
            }
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onADShow() {
            mReady = false;
            mCache = true;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.SHOW_AD, 0, "video ad show.", AdType.VIDEO, mEventType, mIsReward);
            analytics(AdChannel.GDT_AD, AdCallbackType.SHOW_AD, AdType.VIDEO, mEventType, mIsReward, mPosId);
            if (mIsReward) {
                if (PluginTools.adGuideSwitch()) {
                    ToastUtils.showLong(AresAdSdk.getInstance().getContext(), VIDEO_GUIDE_HINT);
                }
            }
        }

        @Override
        public void onADExpose() {

        }

        @Override
        public void onReward() {

        }

        @Override
        public void onADClick() {
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.CLICK_AD, 0, "video ad click.", AdType.VIDEO, mEventType, mIsReward);
            analytics(AdChannel.GDT_AD, AdCallbackType.CLICK_AD, AdType.VIDEO, mEventType, mIsReward, mPosId);
        }

        @Override
        public void onVideoComplete() {
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.PLAY_FINISH, 0, "video ad finish.", AdType.VIDEO, mEventType, mIsReward);
            analytics(AdChannel.GDT_AD, AdCallbackType.PLAY_FINISH, AdType.VIDEO, mEventType, mIsReward, mPosId);
            // Completion before close grants the reward and sets mOnReward, so the later close
            // skips the reward-failed callback.
            if (mIsReward) {
                if (!mOnReward) {
                    mOnReward = true;
                    ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.ON_REWARD, 0, "on video ad reward.", AdType.VIDEO, mEventType, mIsReward);
                }
            }
        }

        @Override
        public void onADClose() {
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.CLOSE_AD, 0, "video ad close.", AdType.VIDEO, mEventType, mIsReward);
            // Closing before completion, with mOnReward still false, reports reward failure once.
            if (mIsReward) {
                if (!mOnReward) {
                    mOnReward = true;
                    ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.ON_REWARD_FAILED, 0, "on video ad reward failed.", AdType.VIDEO, mEventType, mIsReward);
                }
            }
            // Queues a preload through PluginTools.post with 3000L; the public loadAd sets mCache
            // true, so that load will not auto-play.
            PluginTools.post(new Runnable() {
                @Override
                public void run() {
                    loadAd();
                }
            }, 3000L);
        }

        @Override
        public void onError(AdError adError) {
            mReady = false;
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.ERROR_AD, 0, "video ad error.code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg(), AdType.VIDEO, mEventType, mIsReward);
        }
    };

    public boolean hasVideoAd() {
        // Ready means loaded, not yet shown, and at least 1000 ms before the expire timestamp:
        // with expiry 60000, a clock of 58999 passes while 59000 fails. A false result also starts
        // a preload.
        if (mRewardVideoAd != null && mReady && !mRewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < (mRewardVideoAd.getExpireTimestamp() - 1000)) {
            LogUtils.d(TAG, "[hasVideoAd] true");
            return true;
        } else {
            LogUtils.d(TAG, "[hasVideoAd] false");
            loadAd();
            return false;
        }
    }

    public void loadAd() {
        loadAd(true);
    }

    private void loadAd(boolean cache) {
        mCache = cache;
        if (mWeakReference != null && mWeakReference.get() != null) {
            // The SDK object is created once and reused for every later load.
            if (mRewardVideoAd == null) {
                mRewardVideoAd = new RewardVideoAD(mWeakReference.get(), mAppId, mPosId, mRewardVideoAdListener);
            }
            // Requests a new ad only when none is ready, or the held one was shown or is within
            // 1000 ms of expiry; otherwise the ready ad is kept and no request is reported.
            if (!mReady || mRewardVideoAd.hasShown() || SystemClock.elapsedRealtime() > (mRewardVideoAd.getExpireTimestamp() - 1000)) {
                ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.GDT_AD, AdCallbackType.REQUEST_AD, 0, "video ad request.", AdType.VIDEO, mEventType, mIsReward);
                LogUtils.d(TAG, "[gdt current app id] " + mAppId);
                LogUtils.d(TAG, "[gdt current video id] " + mPosId);
                analytics(AdChannel.GDT_AD, AdCallbackType.REQUEST_AD, AdType.VIDEO, mEventType, false, mPosId);
                mRewardVideoAd.loadAD();
            }
        }
    }

    public void show() {
        if (mRewardVideoAd != null) {
            if (mReady && !mRewardVideoAd.hasShown() && SystemClock.elapsedRealtime() < (mRewardVideoAd.getExpireTimestamp() - 1000)) {
                // Cleared per showing so completion or close can report the reward outcome once.
                mOnReward = false;
                mCache = true;
                mRewardVideoAd.showAD();
            } else {
                // Not ready: load with mCache false so onADLoad plays the ad as soon as it
                // arrives.
                loadAd(false);
            }
        }
    }

    public void destroyAd() {
        if (mRewardVideoAd != null) {
            // With the ad and the activity reference both dropped, later show and loadAd calls do
            // nothing and hasVideoAd returns false.
            mRewardVideoAd = null;
        }

        if (mWeakReference != null) {
            mWeakReference.clear();
            mWeakReference = null;
        }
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

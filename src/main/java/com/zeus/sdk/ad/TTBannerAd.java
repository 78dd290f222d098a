/*
 * Loads one bytedance open-ad banner into a given container and reports each stage to
 * ChannelCallbackHelper. Request, ready, show and click are also sent to ChannelAdAnalytics, while
 * error and close go only to the callback helper. setParams should come before loadAd so that the
 * reports carry the event type and reward flag. loadAd builds an AdSlot and hands it to the native
 * loader with mBannerAdListener. On success, the banner view replaces the container's children,
 * and the interaction and dislike listeners are attached. destroyAd sets a flag and drops the
 * loader, so a load finishing later is ignored and no new request can be sent.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.Px2Dip;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.plugin.AdAnalyticsInfo;
import com.zeus.sdk.ad.plugin.ChannelAdAnalytics;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.PluginTools;

/**
 * 描述:tt ad banner.
 */
public class TTBannerAd implements TTBaseBannerAd {

    private static final String TAG = TTBannerAd.class.getName();

    private String mBannerPosId;
    private ViewGroup mContainer;
    private TTAdNative mTTAdNative;
    /**
     * Once true, a banner that arrives later is discarded.
     */
    private boolean mDestroy;
    private String mEventType;
    private boolean mIsReward;
    /**
     * Position id of the last request, reused by every analytics report from the listeners.
     */
    private String mPosId;

    public TTBannerAd(Activity activity, TTAdManager ttAdManager, String bannerPosId, ViewGroup container) {
        this.mBannerPosId = bannerPosId;
        this.mContainer = container;
        this.mTTAdNative = ttAdManager.createAdNative(activity.getApplicationContext());
    }

    @Override
    public void setParams(String eventType, boolean isReward) {
        this.mEventType = eventType;
        this.mIsReward = isReward;
    }

    @Override
    public void loadAd() {
        loadBannerAd(mBannerPosId);
    }

    private void loadBannerAd(String codeId) {
        mPosId = codeId;
        //上报数据
        ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.TT_AD, AdCallbackType.REQUEST_AD, 0,
                "banner ad request.", AdType.BANNER, mEventType, mIsReward);
        LogUtils.d(TAG, "[tt ad current banner id] " + codeId);
        //数据分析
        analytics(AdChannel.TT_AD, AdCallbackType.REQUEST_AD, AdType.BANNER, mEventType, mIsReward, mPosId);

        // The 300 and 64 values pass through Px2Dip.dip2px with the application before becoming
        // the accepted image size, which the inline note gives in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(Px2Dip.dip2px(PluginTools.getApplication(), 300.0F), Px2Dip.dip2px(PluginTools.getApplication(), 64.0F)) //单位px
                .build();
        //请求广告
        if (mTTAdNative != null) {
            // After destroyAd the loader is null, so no request is sent even though the request
            // was already reported.
            mTTAdNative.loadBannerAd(adSlot, mBannerAdListener);
        }
    }

    private TTAdNative.BannerAdListener mBannerAdListener = new TTAdNative.BannerAdListener() {

        @Override
        public void onError(int code, String message) {
            // Empties and hides the container, then reports error code 1302 with the SDK's own
            // code and message folded into the text.
            if (mContainer != null) {
                mContainer.removeAllViews();
                mContainer.setVisibility(View.GONE);
            }
            //上报数据
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.TT_AD, AdCallbackType.ERROR_AD,
                    1302, "banner ad error," + "code" + code + ",msg" + message, AdType.BANNER,
                    mEventType, mIsReward);
        }

        @Override
        public void onBannerAdLoad(com.bytedance.sdk.openadsdk.TTBannerAd ad) {
            if (ad == null) {
                return;
            }
            //获取广告view
            View bannerView = ad.getBannerView();
            // A result without a view, or one that arrives after destroyAd, is dropped without any
            // ready report.
            if (bannerView == null || mDestroy) {
                return;
            }

            //上报数据
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.TT_AD, AdCallbackType.READY_AD,
                    0, "banner ad ready.", AdType.BANNER, mEventType, mIsReward);
            //数据分析
            analytics(AdChannel.TT_AD, AdCallbackType.READY_AD, AdType.BANNER, mEventType, mIsReward, mPosId);

            //设置轮播的时间间隔
            ad.setSlideIntervalTime(30 * 1000);
            // The old children are removed first, so the container holds at most this one banner
            // view.
            if (mContainer != null) {
                mContainer.setVisibility(View.VISIBLE);
                mContainer.removeAllViews();
                bannerView.setVisibility(View.VISIBLE);
                mContainer.addView(bannerView);
            }
            //设置广告互动监听回调
            ad.setBannerInteractionListener(mAdInteractionListener);
            //在banner中显示dislike icon
            ad.setShowDislikeIcon(mDislikeInteractionCallback);
        }

    };

    /**
     * banner广告曝光、点击回调
     */
    private com.bytedance.sdk.openadsdk.TTBannerAd.AdInteractionListener mAdInteractionListener = new com.bytedance.sdk.openadsdk.TTBannerAd.AdInteractionListener() {

        // Click and show are both reported to the callback helper and to analytics with the same
        // event type, reward flag and position id.
        @Override
        public void onAdClicked(View view, int type) {
            //上报数据
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.TT_AD, AdCallbackType.CLICK_AD,
                    0, "banner ad click.", AdType.BANNER, mEventType, mIsReward);
            //数据分析
            analytics(AdChannel.TT_AD, AdCallbackType.CLICK_AD, AdType.BANNER, mEventType, mIsReward, mPosId);
        }

        @Override
        public void onAdShow(View view, int type) {
            //上报数据
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.TT_AD, AdCallbackType.SHOW_AD,
                    0, "banner ad show.", AdType.BANNER, mEventType, mIsReward);
            //数据分析
            analytics(AdChannel.TT_AD, AdCallbackType.SHOW_AD, AdType.BANNER, mEventType, mIsReward, mPosId);
        }
    };

    private TTAdDislike.DislikeInteractionCallback mDislikeInteractionCallback = new TTAdDislike.DislikeInteractionCallback() {

        // Picking any dislike option removes and hides the banner and reports a close. The chosen
        // position and value are not used.
        @Override
        public void onSelected(int position, String value) {
            if (mContainer != null) {
                mContainer.removeAllViews();
                mContainer.setVisibility(View.GONE);
            }
            //上报数据
            ChannelCallbackHelper.getInstance().onAdCallback(AdChannel.TT_AD, AdCallbackType.CLOSE_AD,
                    0, "banner ad close.", AdType.BANNER, mEventType, mIsReward);
        }

        // Dismissing the dislike menu leaves the banner as it is.
        @Override
        public void onCancel() {
        }
    };

    /**
     * Marks the ad destroyed before clearing the container, so a pending load result cannot add
     * its view back.
     */
    @Override
    public void destroyAd() {
        mDestroy = true;
        mTTAdNative = null;
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
    }

    /**
     * @param adChannel    广告渠道
     * @param callbackType 回调类型
     * @param adType       广告类型
     * @param eventType    事件类型
     * @param isReward     是否激励广告
     * @param posId        广告位置标识
     */
    private void analytics(AdChannel adChannel, AdCallbackType callbackType, AdType adType,
                           String eventType, boolean isReward, String posId) {
        // A fresh AdAnalyticsInfo is filled for each event, so reports share no state.
        AdAnalyticsInfo adAnalyticsInfo = new AdAnalyticsInfo();
        adAnalyticsInfo.adChannel = adChannel;
        adAnalyticsInfo.callbackType = callbackType;
        adAnalyticsInfo.adType = adType;
        adAnalyticsInfo.eventType = eventType;
        adAnalyticsInfo.isReward = isReward;
        adAnalyticsInfo.posId = posId;
        ChannelAdAnalytics.analytics(adAnalyticsInfo);
    }
}

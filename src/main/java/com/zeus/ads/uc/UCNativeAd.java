/*
 * Wraps one native ad from the NGA SDK behind the INativeAd interface. It inflates its own layout,
 * binds the first returned ad into it, and reports lifecycle and analytics events. load() sends a
 * request whose callbacks go to mAdListener; onReadyAd stores the controller and first ad, and
 * show() later moves that ad onto the screen. Closing, either by the close button or by the SDK,
 * goes through hide(), which releases the controller and starts a fresh load two seconds later.
 * The mLoading and mShowing flags are shared by load(), show(), hide() and the SDK callbacks, and
 * a main-looper Handler clears mLoading if no answer arrives.
 */
package com.zeus.ads.uc;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGANativeAdData;
import cn.alletia.nga.properties.NGANativeController;
import cn.alletia.nga.properties.NGANativeListener;
import cn.alletia.nga.properties.NGANativeProperties;
import cn.alletia.nga.properties.NGAdController;

import com.bumptech.glide.Glide;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The two lifecycle flags decide which calls are allowed: load() is refused while either mLoading
 * or mShowing is true.
 */
public class UCNativeAd implements INativeAd {
    private static final String TAG = UCNativeAd.class.getName();
    /**
     * Held weakly so the adapter does not keep the Activity alive; destroy() sets it to null,
     * which later load() and onReadyAd calls treat as destroyed.
     */
    private WeakReference<Activity> mReference;
    private String mAppId;
    private String mPosId;
    private ImageView mNativeAdImg;
    private ImageView mNativeAdIcon;
    private ImageView mNativeAdLogo;
    private ImageView mNativeAdClose;
    private TextView mNativeAdTitle;
    private TextView mNativeAdDesc;
    private INativeAdListener mListener;
    private OnAdLoadListener mLoadListener;
    private View mNativeAdContainer;
    private ViewGroup mContainer;
    /**
     * The ad currently on screen, used for exposure and click reporting; it is set only by show().
     */
    private NGANativeAdData mNativeAdData;
    /**
     * The ad that has loaded but is not yet shown; show() consumes it, and hide() and destroy()
     * discard it.
     */
    private NGANativeAdData mNativeAdDataTemp;
    private NGANativeController mController;
    /**
     * True from show() until hide(); it blocks load() and lets hide() send onAdClose and the
     * reload only once per shown ad.
     */
    private boolean mShowing;
    private String mScene;
    /**
     * This is the Handler message code, not a duration; load() posts it with an 8000 ms delay.
     */
    private static final int LOADING_TIMEOUT = 1;
    private Handler mHandler;
    /**
     * True while an SDK request is outstanding; it is cleared by onReadyAd, onErrorAd or the
     * timeout message.
     */
    private boolean mLoading = false;

    public UCNativeAd(Activity activity, String appId, String posId) {
        mPosId = posId;
        mAppId = appId;
        mReference = new WeakReference<>(activity);
        // The Handler runs on the main looper. The timeout only clears mLoading so a later load()
        // can start; it does not call mLoadListener.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == LOADING_TIMEOUT) {
                    mLoading = false;
                }
            }
        };
    }

    /**
     * Resources are looked up by name in the activity's package at run time, not through generated
     * R ids.
     */
    private void initView(Activity activity) {
        int resId = activity.getResources().getIdentifier("zeus_ads_uc_native_ad_layout",
                "layout", activity.getPackageName());
        // The view is inflated with no parent; show() supplies the layout params when it adds the
        // view to the container.
        mNativeAdContainer = LayoutInflater.from(activity).inflate(resId, null, false);
        mNativeAdImg = (ImageView) mNativeAdContainer.findViewById(activity.getResources().getIdentifier("zeus_ads_uc_iv_native_ad_img",
                "id", activity.getPackageName()));
        mNativeAdIcon = (ImageView) mNativeAdContainer.findViewById(activity.getResources().getIdentifier("zeus_ads_uc_iv_native_ad_icon",
                "id", activity.getPackageName()));
        mNativeAdLogo = (ImageView) mNativeAdContainer.findViewById(activity.getResources().getIdentifier("zeus_ads_uc_iv_native_ad_logo",
                "id", activity.getPackageName()));
        mNativeAdClose = (ImageView) mNativeAdContainer.findViewById(activity.getResources().getIdentifier("zeus_ads_uc_iv_native_ad_close",
                "id", activity.getPackageName()));
        mNativeAdTitle = (TextView) mNativeAdContainer.findViewById(activity.getResources().getIdentifier("zeus_ads_uc_tv_native_ad_title",
                "id", activity.getPackageName()));
        mNativeAdDesc = (TextView) mNativeAdContainer.findViewById(activity.getResources().getIdentifier("zeus_ads_uc_tv_native_ad_desc",
                "id", activity.getPackageName()));
        // Tapping the close button runs the same path as an SDK close, so the close event and the
        // reload go through hide().
        mNativeAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mNativeAdContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNativeAdClick(v);
            }
        });
        // Both views start hidden: the container appears in show(), and the close button appears
        // 2000 ms after that.
        mNativeAdClose.setVisibility(View.GONE);
        mNativeAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        mScene = scene;
    }

    @Override
    public boolean isReady() {
        // Both the controller and an unshown ad are required. After show() clears
        // mNativeAdDataTemp this returns false, even though the controller is still held.
        if (mController != null && mNativeAdDataTemp != null) {
            LogUtils.d(TAG, "[uc native ad isReady] true");
            return true;
        }
        LogUtils.d(TAG, "[uc native ad isReady] false");
        return false;
    }

    @Override
    public void load(OnAdLoadListener listener) {
        // Both guards also stop load(null), which hide schedules, so it neither replaces a
        // caller's pending listener nor closes a shown ad; only a listener hears the refusal.
        if (mShowing) {
            if (listener != null) {
                listener.onAdError(-1, "uc native ad is showing");
            }
            return;
        }
        if (mLoading) {
            if (listener != null) {
                listener.onAdError(-1, "uc native ad is loading");
            }
            return;
        }
        // With no live Activity, such as after destroy() or once the weak reference is cleared,
        // the request is refused rather than started.
        if (mReference != null && mReference.get() != null) {
            if (isReady()) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else {
                // Only one pending listener is kept; onReadyAd or onErrorAd calls it once and then
                // clears it.
                mLoadListener = listener;
                // A controller held here without an unshown ad, for example after an empty ad
                // list, is closed before a new one is requested.
                if (mController != null) {
                    mController.closeAd();
                    mController = null;
                }
                mLoading = true;
                if (mHandler != null) {
                    // For example, with a load at 0 ms and no SDK answer, mLoading becomes false
                    // at 8000 ms and load() is accepted again.
                    mHandler.sendEmptyMessageDelayed(LOADING_TIMEOUT, 8000);
                }
                Activity activity = mReference.get();
                // A new view tree is inflated on each request, so the view fields always point at
                // the layout that the next show() will fill.
                initView(activity);
                Map<String, Object> adMap = new HashMap<String, Object>();
                // Only one ad is requested, and onReadyAd uses only the first item of the list
                // anyway.
                adMap.put("key_ad_count", 1);
                adMap.put("appId", mAppId);
                adMap.put("posId", mPosId);
                NGANativeProperties properties = new NGANativeProperties(activity, adMap);
                properties.setListener(mAdListener);
                NGASDKFactory.getNGASDK().loadAd(properties);
            }
        } else {
            if (listener != null) {
                listener.onAdError(-1, "activity is null");
            }
        }
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        // The container and scene are stored for show(), hide() and the analytics events; the
        // views are bound to the activity held in mReference.
        mContainer = container;
        mScene = scene;
        show();
    }

    private void show() {
        // The ready ad is promoted to the on-screen ad before the container check, so a null
        // container still leaves mNativeAdData set.
        if (mNativeAdDataTemp != null) {
            mNativeAdData = mNativeAdDataTemp;
            if (mContainer != null) {
                mContainer.removeAllViews();

                // Only the first image is used. If it is empty, or the activity is gone, the
                // container has already been cleared but nothing is added and no error is
                // reported.
                String img = mNativeAdData.getImgList().get(0);
                if (!TextUtils.isEmpty(img) && mReference != null && mReference.get() != null) {
                    // Activity.isDestroyed exists only from API 17, so older devices skip the
                    // check. The catch lets text and layout still be applied if an image load
                    // throws.
                    try {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !mReference.get().isDestroyed()) {
                            Glide.with(mReference.get()).load(img).into(mNativeAdImg);
                            Glide.with(mReference.get()).load(mNativeAdData.getIconUrl()).into(mNativeAdIcon);
                            Glide.with(mReference.get()).load(mNativeAdData.getAdLogo()).into(mNativeAdLogo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mNativeAdTitle.setText(mNativeAdData.getTitle() != null ? mNativeAdData.getTitle() : "");
                    mNativeAdDesc.setText(mNativeAdData.getDesc() != null ? mNativeAdData.getDesc() : "");

                    mNativeAdContainer.setVisibility(View.VISIBLE);
                    // The ad fills the container, centred, whatever container type the caller
                    // passes.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER);
                    mContainer.addView(mNativeAdContainer, layoutParams);
                    mContainer.setVisibility(View.VISIBLE);
                    // The close button stays hidden for the first 2000 ms after the ad appears.
                    ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mNativeAdClose != null) {
                                mNativeAdClose.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 2000);
                    // Exposure is reported right after the view is attached. The caller's onAdShow
                    // comes later, from the SDK's onShowAd callback.
                    onNativeAdShow(mNativeAdContainer);
                    // Clearing the temp ad stops a second show() from showing it again, and it
                    // makes isReady() return false.
                    mNativeAdDataTemp = null;
                }
            } else {
                if (mListener != null) {
                    String msg = "uc native ad container is null";
                    LogUtils.e(TAG, msg);
                    mListener.onAdError(-1, msg);
                }
            }
        } else {
            String notReadyMsg = "uc native ad not ready";
            LogUtils.e(TAG, notReadyMsg);
            if (mListener != null) {
                mListener.onAdError(-1, notReadyMsg);
            }
        }
    }

    /**
     * This sets mShowing at display time, so load() is blocked even before the SDK confirms the
     * show.
     */
    private void onNativeAdShow(View view) {
        mShowing = true;
        if (mNativeAdData != null) {
            mNativeAdData.exposure(view);
        }
    }

    /**
     * The click goes to the SDK's ad data, which answers through mAdListener.onClickAd.
     */
    private void onNativeAdClick(View view) {
        if (mNativeAdData != null) {
            mNativeAdData.onClick(view);
        }
    }

    @Override
    public void hide() {
        // The button and onCloseAd can both call hide(); the second call finds mShowing false and
        // sends no duplicate close event or reload.
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
        if (mNativeAdData != null) {
            mNativeAdData = null;
        }
        // Ad data of the closed controller can no longer be shown.
        mNativeAdDataTemp = null;
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
        if (mNativeAdClose != null) {
            mNativeAdClose.setVisibility(View.GONE);
        }

        // Hiding an ad that was never shown still releases the controller and clears the
        // container, but it sends no close event and starts no reload.
        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.UC_AD, mScene);
            }
            // After 2000 ms load(null) requests the next ad, so isReady() can become true without
            // the caller asking.
            ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    load(null);
                }
            }, 2000);
        }
    }

    @Override
    public void destroy() {
        // This releases the SDK controller and the views. mReference is cleared last, so later
        // load() calls report "activity is null".
        if (mController != null) {
            mController.closeAd();
            mController = null;
        }
        mNativeAdData = null;
        mNativeAdDataTemp = null;
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
        if (mNativeAdContainer != null) {
            mNativeAdContainer.setVisibility(View.GONE);
            mNativeAdContainer = null;
        }
        mReference = null;
    }

    /**
     * This is the single listener given to every request; each callback reads the current mScene
     * and mPosId when it fires.
     */
    private NGANativeListener mAdListener = new NGANativeListener() {
        @Override
        public void onAdStatusChanged(NGANativeAdData data, int status, Map<String, String> extras) {
            LogUtils.d(TAG, "[uc native ad onAdStatusChanged] ");
        }

        @Override
        public void onShowAd() {
            LogUtils.d(TAG, "[uc native ad onShowAd] ");
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.UC_AD, mScene);
            }
            // This confirms the flag that onNativeAdShow has already set at display time.
            mShowing = true;

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "show_ad";
            info.scene = mScene;
            info.adType = AdType.NATIVE;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onClickAd() {
            LogUtils.d(TAG, "[uc native ad onClickAd] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.UC_AD, mScene);
            }
            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "click_ad";
            info.scene = mScene;
            info.adType = AdType.NATIVE;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onCloseAd() {
            LogUtils.d(TAG, "[uc native ad onCloseAd] ");
            // An SDK close is handled exactly like the close button.
            hide();
        }

        @Override
        public void onErrorAd(int code, String msg) {
            LogUtils.e(TAG, "[uc native ad onErrorAd] code=" + code + ", msg=" + msg);
            mLoading = false;
            if (mHandler != null) {
                // Removing every message cancels the pending 8000 ms timeout for this request.
                mHandler.removeCallbacksAndMessages(null);
            }
            // The caller hears the SDK's own code and message, and the listener is cleared so it
            // is called only once.
            if (mLoadListener != null) {
                mLoadListener.onAdError(code, msg);
                mLoadListener = null;
            }

            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad_failed";
            info.scene = mScene;
            info.adType = AdType.NATIVE;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            info.msg = "code=" + code + ", msg=" + msg;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public void onRequestAd() {
            LogUtils.d(TAG, "[uc native ad onRequestAd] ");
            AdsEventInfo info = new AdsEventInfo();
            info.eventName = "sdk_request_ad";
            info.scene = mScene;
            info.adType = AdType.NATIVE;
            info.adPlat = AdPlatform.UC_AD;
            info.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(info);
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            LogUtils.d(TAG, "[uc native ad onReadyAd] " + controller);
            mLoading = false;
            if (mReference == null) {
                // Destroyed while the request was pending: the ad is released, not kept.
                if (controller != null) {
                    ((NGANativeController) controller).closeAd();
                }
                return;
            }
            // The timeout is cancelled only for a live adapter; after destroy() the ad is just
            // released.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            // The controller is kept even when its list is empty; load() closes it before the next
            // request.
            mController = (NGANativeController) controller;
            if (mController != null && mController.getAdList() != null && mController.getAdList().size() > 0) {
                mNativeAdDataTemp = mController.getAdList().get(0);
            }
            // A null or empty list is reported to the caller as code -1 and logged as a failed
            // request instead of a success.
            if (mNativeAdDataTemp != null) {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                    mLoadListener = null;
                }

                AdsEventInfo info = new AdsEventInfo();
                info.eventName = "sdk_request_ad_success";
                info.scene = mScene;
                info.adType = AdType.NATIVE;
                info.adPlat = AdPlatform.UC_AD;
                info.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(info);
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdError(-1, "uc native ad list is null");
                    mLoadListener = null;
                }

                AdsEventInfo info = new AdsEventInfo();
                info.eventName = "sdk_request_ad_failed";
                info.scene = mScene;
                info.adType = AdType.NATIVE;
                info.adPlat = AdPlatform.UC_AD;
                info.adPosId = mPosId;
                info.msg = "uc native ad list is null";
                ZeusAdsAnalytics.adEvent(info);
            }
        }
    };
}

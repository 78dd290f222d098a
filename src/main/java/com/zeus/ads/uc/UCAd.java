/*
 * Adapter that plugs the UC ad SDK (NGASDK) into the Zeus ad plugin interface. init only stores
 * the app id and registers an activity-create listener. The SDK itself is started in initUC,
 * either when an activity is created after privacy consent or when onPrivacyPolicyAgree fires. The
 * static sInit flag, set by the SDK's init callback, gates every getter except the splash one, and
 * those getters return null until it is true. Each getter checks its activity and position id,
 * then wraps them in a per-type ad object that carries the stored app id.
 */
package com.zeus.ads.uc;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.shell.AdConfig;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.PersonalizedSwitchListener;
import com.zeus.core.impl.base.PrivatePolicyCallback;
import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

public class UCAd extends IAdPluginAdapter implements PrivatePolicyCallback, PersonalizedSwitchListener {

    private static final String TAG = UCAd.class.getName();
    /**
     * Static, so it is shared by all adapter instances; it becomes true only after the SDK reports
     * a successful start and goes back to false on a failed one.
     */
    public static boolean sInit = false;
    /**
     * Read from the adAppId entry of the init params; it stays null if that entry is missing,
     * which keeps initUC from ever starting the SDK.
     */
    private String mAppId;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.UC_AD;
    }

    /**
     * 广告插件是否支持广告类型
     */
    @Override
    public boolean isSupport(AdType adType) {
        if (adType == AdType.SPLASH) {
            return true;
        } else if (adType == AdType.BANNER) {
            return true;
        } else if (adType == AdType.INTERSTITIAL) {
            return true;
        } else if (adType == AdType.FULLSCREEN_VIDEO) {
            return true;
        } else if (adType == AdType.NATIVE) {
            return true;
        } else if (adType == AdType.VIDEO) {
            return true;
        }
        return false;
    }

    @Override
    public void init(Context context, Map<String, String> params) {
        LogUtils.i(TAG, "[uc ad plugin init] version=v4.0.0");
        mAppId = params.get("adAppId");
        // The listener stays registered, so every later activity creation calls initUC again; once
        // the SDK is up, the sInit check makes those calls do nothing.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new ActivityLifecycleAdapter() {
            @Override
            public void onCreate(Activity activity) {
                if (ZeusSDK.getInstance().isAgreePrivacyPolicy()) {
                    initUC(activity);
                }
            }
        });
    }

    @Override
    public void onPrivacyPolicyAgree() {
        // On consent the SDK is started right away with the current activity; a null activity
        // skips the start until the next activity creation.
        initUC(ZeusPlatform.getInstance().getActivity());
    }

    private void initUC(Activity activity) {
        // All three conditions must hold: an empty app id, a missing activity or an already
        // started SDK makes this call do nothing.
        if (!TextUtils.isEmpty(mAppId) && !sInit && activity != null) {
            LogUtils.d(TAG, "[uc ad sdk init] appId=" + mAppId);
            // Debug mode follows the Zeus test-environment flag, and personalized ads are
            // requested as enabled.
            NGASDKFactory.getNGASDK().init(activity, new AdConfig.Builder()
                    .setAppId(mAppId)
                    .setDebug(ZeusSDK.getInstance().isTestEnv())
                    .showNotification(true)
                    .supportPersonalizedAd(true)
                    .build(), new NGASDK.InitCallback() {
                @Override
                public void success() {
                    LogUtils.d(TAG, "[uc ad sdk init success] ");
                    sInit = true;
                }

                @Override
                public void fail(Throwable throwable) {
                    LogUtils.e(TAG, "[uc ad sdk init fail] " + throwable.getMessage());
                    // A failure leaves sInit false, so the next activity creation or consent calls
                    // init again.
                    sInit = false;
                }
            });
        }
    }

    /**
     * 开屏广告
     */
    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String title, String desc, String scene) {
        // Unlike the other getters, the splash is given before init: UCSplashAd starts the SDK
        // itself when it is shown first, as the launch splash is. Arguments are checked, and null
        // is returned for the caller to treat as no ad.
        // Splash also requires a non-empty scene. The title and desc arguments are only logged,
        // and the splash gets the plugin's own mAppId.
        LogUtils.d(TAG, "[getSplashAd] activity=" + activity + ",posId=" + posId + ",title=" + title + ",desc=" + desc + ",scene=" + scene);
        if (activity == null || TextUtils.isEmpty(posId) || TextUtils.isEmpty(scene)) {
            return null;
        }

        return new UCSplashAd(mAppId, posId);
    }

    /**
     * 横幅广告
     */
    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        // Until the SDK has started successfully, each non-splash getter logs an error and returns
        // null instead of an ad.
        if (!sInit) {
            LogUtils.e(TAG, "[uc ad no init] ");
            return null;
        }

        LogUtils.d(TAG, "[getBannerAd] activity=" + activity + ",posId=" + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        // The banner gets no activity here; UCBannerAd receives one later, in show.
        return new UCBannerAd(mAppId, posId);
    }

    /**
     * 插屏广告
     */
    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        if (!sInit) {
            LogUtils.e(TAG, "[uc ad no init] ");
            return null;
        }

        LogUtils.d(TAG, "[getInterstitialAd] activity=" + activity + ",posId=" + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        // Interstitial, full-screen video, reward video and native ads are bound to the requesting
        // activity when they are created.
        return new UCInterstitialAd(activity, mAppId, posId);
    }

    /**
     * 全屏视频广告
     */
    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        if (!sInit) {
            LogUtils.e(TAG, "[uc ad no init] ");
            return null;
        }

        LogUtils.d(TAG, "[getFullScreenVideoAd] activity=" + activity + ",posId=" + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new UCFullScreenVideoAd(activity, mAppId, posId);
    }

    /**
     * 激励视频广告
     */
    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        if (!sInit) {
            LogUtils.e(TAG, "[uc ad no init] ");
            return null;
        }

        LogUtils.d(TAG, "[getRewardVideoAd] activity=" + activity + ",posId=" + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new UCRewardVideoAd(activity, mAppId, posId);
    }

    /**
     * 原生广告
     */
    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        if (!sInit) {
            LogUtils.e(TAG, "[uc ad no init] ");
            return null;
        }

        LogUtils.d(TAG, "[getNativeAd] activity=" + activity + ",posId=" + posId);
        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new UCNativeAd(activity, mAppId, posId);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void personalizedSwitch(boolean on) {

    }
}

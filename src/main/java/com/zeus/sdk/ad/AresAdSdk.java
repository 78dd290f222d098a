/*
 * Singleton facade that games call to set up ad support, ask whether ads are ready, show or hide
 * each ad type, handle permissions and tear everything down. Most show and load calls follow one
 * path: check the activity argument, check the initialized flag, remember the activity as current,
 * delegate to the AdManager built in the constructor, then queue a UI-thread notice through
 * notifyAdLoading. init must succeed first; before it, show calls only log and return, while
 * native and native-icon loads report back through callback objects. exit destroys the
 * initializer, the manager and the helper singletons, clears the static instance and resets the
 * flag. The activity field is shared mutable state that many calls overwrite.
 */
package com.zeus.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zeus.core.ZeusSDK;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.internal.core.AdManager;
import com.zeus.sdk.ad.internal.core.config.AdLimiter;
import com.zeus.sdk.ad.internal.core.init.AdInitializer;
import com.zeus.sdk.ad.internal.core.schedule.AdScheduler;
import com.zeus.sdk.ad.internal.core.permission.PermissionHelper;
import com.zeus.sdk.ad.api.gamecenterad.IGameCenterAdListener;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.AdUtils;
import com.zeus.sdk.ad.tool.PluginTools;

public class AresAdSdk {
    private static final String TAG = AresAdSdk.class.getName();
    /**
     * volatile so that the unlocked first read in getInstance sees a fully constructed object
     * published by another thread.
     */
    private static volatile AresAdSdk instance;
    private static final Object instanceLock = new Object();
    /**
     * Application context taken from the activity in init and showSplashAd; it is handed to
     * AdInitializer and AdManager.
     */
    private Context context;
    /**
     * Last activity passed to init, setCurrentActivity or any successful show/load call; the
     * notify helpers need it to reach the UI thread, and exit clears it.
     */
    private Activity activity;
    /**
     * Set to true only at the end of a successful init and back to false in exit; gates closeAd,
     * exit and every show/load call except showSplashAd.
     */
    private boolean initialized = false;
    /**
     * Created once in the constructor and never reassigned in this class, so query and forwarding
     * calls can reach it even before init.
     */
    private AdManager adManager;
    private AdInitializer adInitializer;//广告初始化

    private AresAdSdk() {
        adManager = new AdManager();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists. After exit clears
     * the instance, the next call builds a new facade with a new AdManager and initialized set to
     * false.
     */
    public static AresAdSdk getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AresAdSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Warns with a short toast when the version reported by PluginTools is below the fixed minimum
     * 20912; init carries on either way.
     */
    private void checkSdkVersion() {
        if (PluginTools.getAresSdkVersion() < 20912) {
            Toast.makeText(PluginTools.getApplication(),
                    "青禾支付SDK的版本过低，请联系我们更新.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs only when PluginTools.isNeedPackage() is true and an activity is known. runOnUiThread
     * runs the task at once if the caller is already on the UI thread and queues it otherwise.
     */
    private void notifyAdClosed(AdType adType) {
        if (PluginTools.isNeedPackage() && activity != null) {
            activity.runOnUiThread(new CloseAdToastTask(this, adType));
        }
    }

    /**
     * Same gating as notifyAdClosed. Show methods call it after delegating, so it still runs when
     * the manager is absent.
     */
    private void notifyAdLoading(AdType adType, String adId) {
        if (PluginTools.isNeedPackage() && activity != null) {
            activity.runOnUiThread(new ShowAdToastTask(this, adType, adId));
        }
    }

    /**
     * No init check; returns false only when no manager exists, otherwise whatever the manager
     * decides for this type and id.
     */
    public boolean canShowAd(AdType adType, String adId) {
        boolean canShowAd = false;
        if (adManager != null) {
            canShowAd = adManager.canShowAd(adType, adId);
        }
        return canShowAd;
    }

    /**
     * Permission calls pass straight through to PermissionHelper and do not require init.
     */
    public boolean checkAndRequestPermission(Activity activity, String[] permissions) {
        return PermissionHelper.checkAndRequestPermission(activity, permissions);
    }

    public boolean checkPermission(Context context, String[] permissions) {
        return PermissionHelper.checkPermission(context, permissions);
    }

    @Deprecated
    public void closeAd() {
        // Passes a null AdType; how null is handled is left to AdManager.closeAd.
        closeAd(null);
    }

    public void closeAd(AdType adType) {
        // Ignored before init, so neither the manager nor the close notice runs.
        if (!initialized) return;

        if (adManager != null) {
            adManager.closeAd(adType);
        }
        // The close notice gets the same type, null included, that went to the manager.
        notifyAdClosed(adType);
    }

    /**
     * Forwarded without an init check so the manager sees every touch.
     */
    public void dispatchTouchEvent(MotionEvent event) {
        if (adManager != null) {
            adManager.dispatchTouchEvent(event);
        }
    }

    public void exit() {
        // A no-op unless init succeeded, so calling it twice is harmless.
        if (initialized) {
            LogUtils.d(TAG, "[zeus ads sdk exit] ");
            CPDebugLogUtils.d("[zeus ads sdk exit] ");
            if (adInitializer != null) {
                adInitializer.destroy();
            }
            if (adManager != null) {
                adManager.destroy();
            }
            // Clearing the static reference makes the next getInstance return a new facade; a
            // caller that kept this object still holds the destroyed manager, so fetch the
            // instance again after exit.
            instance = null;
            activity = null;
            // Helper singletons are released so that the next init starts them from scratch.
            ChannelCallbackHelper.getInstance().destroy();
            ActivityCallbackHelper.getInstance().destroy();
            PermissionHelper.destroy();
            AdScheduler.getInstance().release();
            // Reset last, after every resource has been released.
            initialized = false;
        }
    }

    /**
     * May be null before init or after exit.
     */
    public Activity getActivity() {
        return activity;
    }

    public int getAdSdkVersionCode() {
        return AdUtils.getSdkVersionCode();
    }

    public String getAdSdkVersionName() {
        return AdUtils.getAdSdkVersionName();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Threshold used by showAdTip; zero or less turns off the paid-removal rule there.
     */
    public float getNoAdAmount() {
        float amount = AdLimiter.getNoAdAmount();
        LogUtils.d(TAG, "[no ad amount] " + amount);
        CPDebugLogUtils.d("[no ad amount] " + amount);
        return amount;
    }

    public float getPayAmount() {
        // The integer from the core SDK is divided by 100.0F, so a stored 1250 becomes 12.5.
        float amount = ((float) ZeusSDK.getInstance().getPayAmount()) / 100.0F;
        LogUtils.d(TAG, "[pay amount] " + amount);
        CPDebugLogUtils.d("[pay amount] " + amount);
        return amount;
    }

    public boolean hasExitAd(Activity activity, String adId) {
        // Query methods check only the activity, not the init flag, and return the negative value
        // when it is null.
        boolean hasExitAd = false;

        if (activity == null) {
            LogUtils.e(TAG, "[load native exit ad error] activity is null.");
            CPDebugLogUtils.e("[load native exit ad error] activity is null.");
            return hasExitAd;
        }

        if (adManager != null) {
            hasExitAd = adManager.hasExitAd(activity, adId);
        }

        return hasExitAd;
    }

    @Deprecated
    public boolean hasInterstitialAd(Activity activity, String adId) {
        boolean hasInterstitialAd = false;

        if (activity == null) {
            LogUtils.e(TAG, "[load interstitial ad error] activity is null.");
            CPDebugLogUtils.e("[load interstitial ad error] activity is null.");
            return hasInterstitialAd;
        }

        if (adManager != null) {
            // Uses false for the third argument, matching the default of the two-argument
            // showInterstitialAd.
            hasInterstitialAd = adManager.hasInterstitialAd(activity, adId, false);
        }

        return hasInterstitialAd;
    }

    public boolean hasNativeAd(Activity activity, String adId) {
        boolean isLoaded = false;

        if (activity == null) {
            LogUtils.e(TAG, "[load native ad error] activity is null.");
            CPDebugLogUtils.e("[load native ad error] activity is null.");
            return isLoaded;
        }

        if (adManager != null) {
            isLoaded = adManager.hasNativeAd(activity, adId);
        }
        return isLoaded;
    }

    /**
     * Returns an AdType rather than a boolean: AdType.NONE for a null activity or a missing
     * manager, otherwise whatever type the manager reports as ready.
     */
    public AdType hasRewardAd(Activity activity, String adId) {
        AdType hasRewardAd = AdType.NONE;

        if (activity == null) {
            LogUtils.e(TAG, "[load reward ad error] activity is null.");
            CPDebugLogUtils.e("[load reward ad error] activity is null.");
            return hasRewardAd;
        }

        if (adManager != null) {
            hasRewardAd = adManager.hasRewardAd(activity, adId);
        }

        return hasRewardAd;
    }

    @Deprecated
    public boolean hasVideoAd(Activity activity, String adId) {
        boolean hasVideoAd = false;

        if (activity == null) {
            LogUtils.e(TAG, "[load video ad error] activity is null.");
            CPDebugLogUtils.e("[load video ad error] activity is null.");
            return hasVideoAd;
        }

        if (adManager != null) {
            hasVideoAd = adManager.hasVideoAd(activity, adId);
        }
        return hasVideoAd;
    }

    /**
     * Hide calls are forwarded without an init check.
     */
    public void hideNativeAd() {
        if (adManager != null) {
            adManager.hideNativeAd();
        }
    }

    public void hideNativeIconAd() {
        if (adManager != null) {
            adManager.hideNativeIconAd();
        }
    }

    /**
     * Null activity reports code 1101 to the listener, but a null listener makes init return with
     * only a log. The flag is set before onInitResult(0, ...), so ad calls made from inside it run.
     */
    public void init(final Activity activity, IAdListener adInitListener) {
        // Version name and code are logged before any argument checks, so every attempt shows up
        // in the log.
        LogUtils.i(TAG, "[zeus ads sdk init] " + getAdSdkVersionName());
        CPDebugLogUtils.i("[zeus ads sdk init] " + getAdSdkVersionName());
        LogUtils.i(TAG, "ARES_AD_SDK_VERSION_CODE=10606");

        // Nothing is stored on this path; the listener, when present, gets code 1101.
        if (activity == null) {
            if (adInitListener != null) {
                adInitListener.onInitResult(1101, "init failed,activity is null.");
            }
            String msg = "[zeus ads sdk init failed] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (adInitListener == null) {
            String msg = "[zeus ads sdk init failed] listener is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        // Stored before the duplicate check, so a repeated init still refreshes the current
        // activity and context even though setup is skipped and the listener is not called.
        this.activity = activity;
        this.context = activity.getApplicationContext();

        if (initialized) {
            LogUtils.w(TAG, "[duplicated init] ");
            return;
        }
        // Only warns; a low version does not stop setup.
        checkSdkVersion();

        PermissionHelper.init();

        // Called only for its side effect of creating the helper singleton that exit later
        // destroys.
        ActivityCallbackHelper.getInstance();

        // A fresh initializer for each successful init; it receives the shared manager before the
        // manager's own init runs.
        adInitializer = new AdInitializer();
        adInitializer.init(context, adManager);

        if (adManager != null) {
            adManager.init(context);
        }

        initialized = true;

        if (adInitListener != null) {
            adInitListener.onInitResult(0, "init success.");
        }

        LogUtils.d(TAG, "[zeus ads sdk init finish] success.");
        CPDebugLogUtils.d("[zeus ads sdk init finish] success.");
    }

    public boolean isIncludeAd() {
        return PluginTools.isIncludeAd();
    }

    /**
     * Same path as the deprecated listener-based showNativeAd: no container and a caller-supplied
     * listener.
     */
    public void loadCustomNativeAd(Activity activity, String adId, INativeAdListener listener) {
        loadNativeAd(activity, null, adId, listener);
    }

    /**
     * Routes to the deprecated listener-only showNativeIconAd, so its failure callbacks use the
     * Legacy callback classes.
     */
    public void loadCustomNativeIconAd(Activity activity, String adId, INativeIconAdListener listener) {
        showNativeIconAd(activity, adId, listener);
    }

    /**
     * Unlike banner or video, failures here reach the listener. With no activity the callback goes
     * through PluginTools.post because runOnUiThread needs an activity; before init it goes
     * through the given activity. container is null for listener callers, and the listener is null
     * for the container overload.
     */
    private void loadNativeAd(final Activity activity, ViewGroup container, final String adId, final INativeAdListener nativeAdListener) {
        LogUtils.d(TAG, "[start load native ad] " + adId);
        CPDebugLogUtils.d("[start load native ad] " + adId);

        if (activity == null) {
            String msg = "[load native ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            PluginTools.post(new NativeAdNullActivityCallback(this, nativeAdListener));
            return;
        }

        if (!initialized) {
            String msg = "[load native ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            activity.runOnUiThread(new NativeAdNotInitCallback(this, nativeAdListener));
            return;
        }

        // Remembered before delegating so that notifyAdLoading and getActivity use this activity.
        this.activity = activity;
        if (adManager != null) {
            adManager.loadNativeAd(activity, container, adId, nativeAdListener);
        }
        notifyAdLoading(AdType.NATIVE, adId);

    }

    public void onActivityDestroy(Activity activity) {
        if (adManager != null) {
            adManager.onActivityDestroy(activity);
        }
    }

    /**
     * Returns the manager's answer, or false when no manager exists.
     */
    public boolean onBackPressed() {
        LogUtils.d(TAG, "[onBackPressed] ");
        CPDebugLogUtils.d("[onBackPressed] ");
        if (adManager != null) {
            return adManager.onBackPressed();
        }
        return false;
    }

    public void requestPermission(Activity activity, String[] permissions) {
        PermissionHelper.requestPermission(activity, permissions);
    }

    /**
     * Same as the two-argument form, with an AdChannel handed on to PermissionHelper.
     */
    public void requestPermission(Activity activity, String[] permissions, AdChannel adChannel) {
        PermissionHelper.requestPermission(activity, permissions, adChannel);
    }

    public void setAdCallbackListener(IAdCallbackListener adCallbackListener) {
        LogUtils.d(TAG, "[set ad callback listener] " + adCallbackListener);
        CPDebugLogUtils.d("[set ad callback listener] " + adCallbackListener);
        // The listener is held by ChannelCallbackHelper rather than by this class, and exit calls
        // that helper's destroy().
        ChannelCallbackHelper.getInstance().setAdCallbackListener(adCallbackListener);
    }

    public void setCurrentActivity(Activity activity) {
        LogUtils.d(TAG, "[set current activity] " + activity);
        CPDebugLogUtils.d("[set current activity] " + activity);
        // A null argument is ignored, so the previously stored activity is kept.
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * Forwarded without an init check, so the size can be set before init.
     */
    public void setNativeAdSize(int width, int height) {
        if (adManager != null) {
            adManager.setNativeAdSize(width, height);
        }
    }

    public boolean showAdTip() {
        boolean isShowTip;
        if (isIncludeAd()) {
            boolean isNoAd;
            // Cached flag: once true, the tip stays off no matter what later pay amounts are.
            isNoAd = ZeusCache.getInstance().getBoolean("ads_is_no_ad");
            // Read in every branch, even when the cached flag already decides the result, so the
            // threshold is always logged.
            float noAdAmount = getNoAdAmount();

            if (!isNoAd) {
                // Example: threshold 6.0 and a stored pay amount of 1250 give 12.5 >= 6.0, so the
                // tip is hidden and the flag is saved. A threshold of 0 skips this rule and falls
                // through to AdLimiter.isAdTipEnabled().
                if (noAdAmount > 0 && getPayAmount() >= noAdAmount) {
                    isShowTip = false;

                    // Persisted so later calls take the cached branch without comparing amounts
                    // again.
                    ZeusCache.getInstance().saveBoolean("ads_is_no_ad", true);

                    LogUtils.d(TAG, "[pay amount] >= " + noAdAmount);
                } else {
                    isShowTip = AdLimiter.isAdTipEnabled();
                }
            } else {
                isShowTip = false;

                LogUtils.d(TAG, "[pay amount] >= " + noAdAmount);
            }

        } else {
            isShowTip = false;
        }

        LogUtils.d(TAG, "[showAdTip] " + isShowTip);
        CPDebugLogUtils.d("[showAdTip] " + isShowTip);
        return isShowTip;
    }

    /**
     * No listener: a null activity or a missing init is only logged. position is passed to the
     * manager unchanged.
     */
    public void showBannerAd(Activity activity, int position, String adId) {
        LogUtils.d(TAG, "[start load banner ad] " + adId);
        CPDebugLogUtils.d("[start load banner ad] " + adId);

        if (activity == null) {
            String msg = "[load banner ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load banner ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showBannerAd(activity, position, adId);
        }

        notifyAdLoading(AdType.BANNER, adId);
    }

    /**
     * The exit-ad listener is not called on these early failures; it reaches the manager only
     * after both checks pass.
     */
    public void showExitAd(Activity activity, String adId, IExitAdListener adListener) {
        LogUtils.d(TAG, "[start load native exit ad] " + adId);
        CPDebugLogUtils.d("[start load native exit ad] " + adId);

        if (activity == null) {
            String msg = "[load native exit ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load native exit ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showExitAd(activity, adId, adListener);
        }
        notifyAdLoading(AdType.EXIT, adId);

    }

    /**
     * Same check-store-delegate-notify sequence as the other show calls, with the game-center
     * listener handed to the manager.
     */
    public void showGameCenterAd(Activity activity, String adId, IGameCenterAdListener adListener) {
        LogUtils.d(TAG, "[start load game center ad] " + adId);
        CPDebugLogUtils.d("[start load game center ad] " + adId);

        if (activity == null) {
            String msg = "[load game center ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load game center ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showGameCenterAd(activity, adId, adListener);
        }
        notifyAdLoading(AdType.GAME_CENTER, adId);
    }

    public void showInterstitialAd(Activity activity, String adId) {
        // Defaults isUseFixedRect to false.
        showInterstitialAd(activity, adId, false);
    }

    @Deprecated
    public void showInterstitialAd(Activity activity, String adId, boolean isUseFixedRect) {
        LogUtils.d(TAG, "[start load interstitial ad] " + adId);
        CPDebugLogUtils.d("[start load interstitial ad] " + adId);

        if (activity == null) {
            String msg = "[load interstitial ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load interstitial ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showInterstitialAd(activity, adId, isUseFixedRect);
        }
        notifyAdLoading(AdType.INTERSTITIAL, adId);
    }

    public void showInterstitialVideoAd(Activity activity, String adId) {
        LogUtils.d(TAG, "[start interstitial video ad] " + adId);
        CPDebugLogUtils.d("[start interstitial video ad] " + adId);

        if (activity == null) {
            String msg = "[load interstitial video ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load interstitial video ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            // Always passes false as the manager's third argument; the caller has no way to change
            // it.
            adManager.showInterstitialVideoAd(activity, adId, false);
        }
        notifyAdLoading(AdType.INTERSTITIAL_VIDEO, adId);
    }

    public void showNativeAd(Activity activity, ViewGroup container, String adId) {
        // No listener, so a failure before the manager is reached goes to the callback objects
        // with a null listener.
        loadNativeAd(activity, container, adId, null);
    }

    public void showNativeAd(Activity activity, String adId, int x, int y, int width, int height) {
        // Position and size go through loadNativeAdWithSize with inListView set to false.
        loadNativeAdWithSize(activity, adId, false, x, y, width, height);
    }

    @Deprecated
    public void showNativeAd(Activity activity, String adId, INativeAdListener listener) {
        loadNativeAd(activity, null, adId, listener);
    }

    public void showNativeIconAd(Activity activity, String adId, int x, int y, int width, int height, INativeIconAdListener listener) {
        // Rectangle form with inListView set to false; failures reach the listener through the
        // NativeIconAd callback classes.
        loadNativeIconAd(activity, adId, x, y, width, height, false, listener);
    }

    @Deprecated
    public void showNativeIconAd(Activity activity, String adId, INativeIconAdListener listener) {
        // Same checks as loadNativeIconAd but reports failures through the Legacy callback classes
        // and calls the manager's listener-only showNativeIconAd with false.
        LogUtils.d(TAG, "[start load native icon ad] " + adId);
        CPDebugLogUtils.d("[start load native icon ad] " + adId);

        if (activity == null) {
            String msg = "[load native icon ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            PluginTools.post(new LegacyNativeIconAdNullActivityCallback(this, listener));
            return;
        }

        if (!initialized) {
            String msg = "[load native icon ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            activity.runOnUiThread(new LegacyNativeIconAdNotInitCallback(this, listener));
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showNativeIconAd(activity, adId, false, listener);
        }
        notifyAdLoading(AdType.NATIVE_ICON, adId);
    }

    /**
     * The manager expects inListView before the coordinates, so the argument order differs from
     * this method's own order.
     */
    private void loadNativeIconAd(Activity activity, String adId, int x, int y, int width, int height, boolean inListView, INativeIconAdListener listener) {
        LogUtils.d(TAG, "[start load native icon ad] " + adId);
        CPDebugLogUtils.d("[start load native icon ad] " + adId);

        if (activity == null) {
            String msg = "[load native icon ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            PluginTools.post(new NativeIconAdNullActivityCallback(this, listener));
            return;
        }

        if (!initialized) {
            String msg = "[load native icon ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            activity.runOnUiThread(new NativeIconAdNotInitCallback(this, listener));
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.loadNativeIconAd(activity, adId, inListView, x, y, width, height, listener);
        }
        notifyAdLoading(AdType.NATIVE_ICON, adId);
    }

    /**
     * Has no listener, so a null activity or a missing init is only logged; on success it calls
     * the manager's sized showNativeAd.
     */
    private void loadNativeAdWithSize(Activity activity, final String adId, boolean inListView, int x, int y, int width, int height) {
        LogUtils.d(TAG, "[start load native ad] " + adId);
        CPDebugLogUtils.d("[start load native ad] " + adId);

        if (activity == null) {
            String msg = "[load native ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load native ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showNativeAd(activity, adId, inListView, x, y, width, height);
        }
        notifyAdLoading(AdType.NATIVE, adId);
    }

    public void showRewardAd(Activity activity, String adId) {
        LogUtils.d(TAG, "[start load reward ad] " + adId);
        CPDebugLogUtils.d("[start load reward ad] " + adId);

        if (activity == null) {
            String msg = "[load reward ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load reward ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showRewardAd(activity, adId);
        }

        // The notice uses AdType.VIDEO, the same type as showVideoAd.
        notifyAdLoading(AdType.VIDEO, adId);
    }

    /**
     * Skips the init check, so it can run before init. A null activity or container is reported to
     * the listener synchronously on the caller's thread.
     */
    public void showSplashAd(Activity activity, Class<Activity> cls, ViewGroup container, int timeout, String adId, ISplashAdListener listener) {
        LogUtils.d(TAG, "[start load splash ad] " + adId);
        CPDebugLogUtils.d("[start load splash ad] " + adId);

        if (activity == null || container == null) {
            String msg = "activity or container is null.";
            if (listener != null) {
                listener.onAdFailed(msg);
            }
            CPDebugLogUtils.d("[load splash ad error] " + msg);
            CPDebugLogUtils.d("[load splash ad error] " + msg);
            return;
        }

        // Only the context is refreshed, not the activity field, so notifyAdLoading uses an
        // activity stored earlier and does nothing if none exists.
        this.context = activity.getApplicationContext();

        if (adManager != null) {
            adManager.showSplashAd(activity, cls, container, timeout, adId, listener);
        }
        notifyAdLoading(AdType.SPLASH, adId);
    }

    public void showVideoAd(Activity activity, String adId) {
        // Defaults isUseFixedRect to false.
        showVideoAd(activity, adId, false);
    }

    @Deprecated
    public void showVideoAd(Activity activity, String adId, boolean isUseFixedRect) {
        LogUtils.d(TAG, "[start load video ad] " + adId);
        CPDebugLogUtils.d("[start load video ad] " + adId);

        if (activity == null) {
            String msg = "[load video ad error] activity is null.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        if (!initialized) {
            String msg = "[load video ad failed] zeus ads sdk no init.";
            LogUtils.e(TAG, msg);
            CPDebugLogUtils.e(msg);
            return;
        }

        this.activity = activity;
        if (adManager != null) {
            adManager.showVideoAd(activity, adId, isUseFixedRect);
        }
        notifyAdLoading(AdType.VIDEO, adId);
    }

}

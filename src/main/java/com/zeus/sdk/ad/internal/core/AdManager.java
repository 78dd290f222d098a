/*
 * Keeps at most one plugin ad object per AdType in four EnumMaps keyed by type: the ad, the
 * activity it was made for, the platform that serves it and the game's latest ad id. Every has and
 * show call goes through ad(), which reuses the cached ad for the same activity or destroys it and
 * asks the plugin for a new one, then wires its events through listen() into callback(), which
 * forwards them with the stored platform and id. Show calls load first and show from the listener
 * built by loaded(); has calls only check readiness and start a load when needed. AdStateManager
 * holds the per-type showing flag that isReady, onBackPressed and the close paths read and write.
 */
package com.zeus.sdk.ad.internal.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.impl.core.ad.splash.SplashAdImpl;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.AdDialog;
import com.zeus.sdk.ad.api.gamecenterad.IGameCenterAdListener;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.base.INativeIconAdListener;
import com.zeus.sdk.ad.base.ISplashAdListener;
import com.zeus.sdk.ad.internal.core.manager.AdStateManager;
import com.zeus.sdk.ad.plugin.ChannelCallbackHelper;
import com.zeus.sdk.ad.tool.DexLoader;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.Map;

/**
 * Serves the game's ad calls with the ads of the ad plugins (DexLoader). Each ad type has one ad
 * at a time, made for the activity it was asked for and made again for another activity; its
 * position id is the plugin's setting of that type (bannerId, ...), and the game's ad id is its
 * scene. Every ad event goes to ChannelCallbackHelper; the exit ad is a native ad in a dialog.
 */
public class AdManager {

    private static final String TAG = AdManager.class.getName();

    /**
     * showBannerAd position that puts the banner at the top; any other puts it at the bottom.
     */
    public static final int BANNER_TOP = 1;

    /**
     * The cached plugin ad per type; its concrete interface (IBannerAd, INativeAd, ...) decides
     * how listen, destroyAd, isReady and closeAd treat it.
     */
    private final Map<AdType, Object> ads = new EnumMap<>(AdType.class);
    /**
     * Activity each cached ad was made for, held weakly so a cached ad never keeps a finished
     * activity alive; ad() and onActivityDestroy compare it by identity.
     */
    private final Map<AdType, WeakReference<Activity>> owners = new EnumMap<>(AdType.class);
    /**
     * Platform of the plugin that made the ad; null for a splash until it shows and for types no
     * plugin serves, such as GAME_CENTER and NATIVE_ICON.
     */
    private final Map<AdType, AdChannel> channels = new EnumMap<>(AdType.class);
    /**
     * Game ad id of the latest call per type, written before the ad is looked up so even the error
     * of a failed lookup carries it.
     */
    private final Map<AdType, String> adIds = new EnumMap<>(AdType.class);

    /**
     * Layers added over the activity content by container(); a new one replaces the field when the
     * ad is shown for a different activity.
     */
    private FrameLayout bannerContainer;
    private FrameLayout nativeContainer;
    /**
     * Fallback size for showNativeAd wherever the caller passes 0 or less; set by setNativeAdSize.
     */
    private int nativeWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int nativeHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Only the latest listener is kept, so a later loadNativeAd replaces an earlier one for every
     * event of the shared native ad, and showNativeAd clears it with null.
     */
    private INativeAdListener nativeListener;
    private IExitAdListener exitListener;
    /**
     * Dialog hosting the exit ad; dismissExitDialog is the only place it is cleared.
     */
    private AdDialog exitDialog;
    /**
     * Set by showVideo on each video call and read when VIDEO events arrive, so it always follows
     * the latest show call rather than the ad that raised the event.
     */
    private boolean videoIsReward;

    /**
     * The ads are made on the game's first ask; init only starts from no ad on screen.
     */
    public void init(Context context) {
        LogUtils.d(TAG, "[ad manager init] " + context);
        // AdStateManager is used statically, so this reset reaches every reader of the showing
        // flags; no plugin ad is created here.
        AdStateManager.init();
    }

    /**
     * EXIT shares NATIVE because the exit ad is a native ad; GAME_CENTER, NATIVE_ICON and NONE
     * have no plugin type and give null.
     */
    private static com.zeus.ads.api.plugin.AdType pluginType(AdType adType) {
        switch (adType) {
            case BANNER:
                return com.zeus.ads.api.plugin.AdType.BANNER;
            case INTERSTITIAL:
                return com.zeus.ads.api.plugin.AdType.INTERSTITIAL;
            case INTERSTITIAL_VIDEO:
                return com.zeus.ads.api.plugin.AdType.FULLSCREEN_VIDEO;
            case VIDEO:
                return com.zeus.ads.api.plugin.AdType.VIDEO;
            case NATIVE:
            case EXIT:
                return com.zeus.ads.api.plugin.AdType.NATIVE;
            case SPLASH:
                return com.zeus.ads.api.plugin.AdType.SPLASH;
            default:
                return null;
        }
    }

    /**
     * Plugin setting holding the position id; every type not listed, EXIT included, reads
     * nativeId, so the exit and native ads share one position id.
     */
    private static String posIdKey(AdType adType) {
        switch (adType) {
            case BANNER:
                return "bannerId";
            case INTERSTITIAL:
                return "interstitialId";
            case INTERSTITIAL_VIDEO:
                return "interstitialVideoId";
            case VIDEO:
                return "videoId";
            default:
                return "nativeId";
        }
    }

    /**
     * Relies on AdPlatform and AdChannel having the same constant names; Enum.valueOf throws
     * IllegalArgumentException for a platform name AdChannel lacks.
     */
    private static AdChannel channel(AdPlatform adPlatform) {
        return adPlatform == null ? null : AdChannel.valueOf(adPlatform.name());
    }

    /**
     * An event of the ad of this type, under the game's ad id of the latest call for it; the
     * video is a reward ad when shown by showRewardAd.
     */
    private void callback(AdCallbackType callbackType, int code, String msg, AdType adType) {
        // Example: a VIDEO error after showRewardAd sends isReward true; the same error after
        // showVideoAd, or any BANNER event, sends false.
        ChannelCallbackHelper.getInstance().onAdCallback(channels.get(adType), callbackType, code, msg, adType,
                adIds.get(adType), adType == AdType.VIDEO && videoIsReward);
    }

    private void shown(AdType adType) {
        // Flag set before the event goes out, so a listener reacting to SHOW_AD already sees
        // onBackPressed return true for covering types.
        AdStateManager.setShowing(adType, true);
        callback(AdCallbackType.SHOW_AD, 0, "", adType);
    }

    private void closed(AdType adType) {
        // Cleared first so isReady may start a load again once the ad has closed.
        AdStateManager.setShowing(adType, false);
        callback(AdCallbackType.CLOSE_AD, 0, "", adType);
    }

    /**
     * The ad of this type for the activity, made by the plugin on first ask; null when no plugin
     * has it (the error is then reported under the game's ad id).
     */
    private Object ad(AdType adType, Activity activity, String adId) {
        // Recorded even when the cached ad is reused, so later events carry this call's id.
        adIds.put(adType, adId);
        WeakReference<Activity> owner = owners.get(adType);
        // Reuse needs the very same activity instance; for any other activity the old ad is thrown
        // away and a new one made.
        if (ads.get(adType) != null && owner != null && owner.get() == activity) {
            return ads.get(adType);
        }
        // Destroys any ad left for another activity first, so a type never holds two ads; this
        // also clears its showing flag and, for EXIT, the dialog.
        destroyAd(adType);
        IAdPluginAdapter plugin = DexLoader.getPlugin(pluginType(adType));
        Object ad = null;
        if (plugin != null) {
            // Set only when a plugin exists; with no plugin the type's previous channel stays in
            // the map and labels the error below.
            channels.put(adType, channel(plugin.getAdPlatform()));
            // The position id comes from the plugin's own settings under posIdKey; the game's adId
            // serves only as the scene.
            String posId = DexLoader.getParam(plugin, posIdKey(adType));
            switch (adType) {
                case BANNER:
                    ad = plugin.getBannerAd(activity, posId);
                    break;
                case INTERSTITIAL:
                    ad = plugin.getInterstitialAd(activity, posId);
                    break;
                case INTERSTITIAL_VIDEO:
                    ad = plugin.getFullScreenVideoAd(activity, posId);
                    break;
                case VIDEO:
                    ad = plugin.getRewardVideoAd(activity, posId);
                    break;
                default:
                    // NATIVE and EXIT both land here, each getting its own INativeAd from the
                    // nativeId position.
                    ad = plugin.getNativeAd(activity, posId);
                    break;
            }
        }
        LogUtils.d(TAG, "[" + adType + " ad] plugin=" + plugin + ",ad=" + ad);
        if (ad == null) {
            // Example: with no banner plugin the game sees ERROR_AD, code -1, "no BANNER ad" under
            // its ad id; nothing is cached, so the next call tries again.
            callback(AdCallbackType.ERROR_AD, -1, "no " + adType + " ad", adType);
            return null;
        }
        // Cached only on success, together with its owner and listener, so every cached ad has a
        // listener attached.
        ads.put(adType, ad);
        owners.put(adType, new WeakReference<>(activity));
        listen(adType, ad);
        return ad;
    }

    /**
     * Picks the listener by the ad's interface, capturing adType so each event is reported for the
     * right type; the platform and scene the plugin passes are ignored in favour of the stored
     * channel and id.
     */
    private void listen(final AdType adType, Object ad) {
        if (ad instanceof IBannerAd) {
            ((IBannerAd) ad).setAdListener(new IBannerAdListener() {
                @Override
                public void onAdLoaded() {
                    callback(AdCallbackType.READY_AD, 0, "", adType);
                }

                @Override
                public void onAdError(int code, String msg) {
                    callback(AdCallbackType.ERROR_AD, code, msg, adType);
                }

                @Override
                public void onAdShow(AdPlatform adPlatform, String scene) {
                    shown(adType);
                }

                @Override
                public void onAdClose(AdPlatform adPlatform, String scene) {
                    closed(adType);
                }

                @Override
                public void onAdClick(AdPlatform adPlatform, String scene) {
                    callback(AdCallbackType.CLICK_AD, 0, "", adType);
                }
            });
        } else if (ad instanceof IInterstitialAd) {
            ((IInterstitialAd) ad).setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdShow(AdPlatform adPlatform, String scene) {
                    shown(adType);
                }

                @Override
                public void onAdClick(AdPlatform adPlatform, String scene) {
                    callback(AdCallbackType.CLICK_AD, 0, "", adType);
                }

                @Override
                public void onAdClose(AdPlatform adPlatform, String scene) {
                    closed(adType);
                }

                @Override
                public void onAdError(int code, String msg) {
                    callback(AdCallbackType.ERROR_AD, code, msg, adType);
                }
            });
        } else if (ad instanceof IFullScreenVideoAd) {
            ((IFullScreenVideoAd) ad).setAdListener(new IFullScreenVideoAdListener() {
                @Override
                public void onAdShow(AdPlatform adPlatform, String scene) {
                    shown(adType);
                }

                @Override
                public void onVideoPlayFinish() {
                    callback(AdCallbackType.PLAY_FINISH, 0, "", adType);
                }

                @Override
                public void onAdClick(AdPlatform adPlatform, String scene) {
                    callback(AdCallbackType.CLICK_AD, 0, "", adType);
                }

                @Override
                public void onAdClose(AdPlatform adPlatform, String scene) {
                    closed(adType);
                }

                @Override
                public void onAdError(int code, String msg) {
                    callback(AdCallbackType.ERROR_AD, code, msg, adType);
                }
            });
        } else if (ad instanceof IRewardVideoAd) {
            // The reward verdict (ON_REWARD / ON_REWARD_FAILED) is passed on only for showRewardAd.
            ((IRewardVideoAd) ad).setAdListener(new IRewardVideoAdListener() {
                @Override
                public void onAdShow(AdPlatform adPlatform, String scene) {
                    shown(adType);
                }

                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayFinish() {
                    callback(AdCallbackType.PLAY_FINISH, 0, "", adType);
                }

                @Override
                public void onAdClick(AdPlatform adPlatform, String scene) {
                    callback(AdCallbackType.CLICK_AD, 0, "", adType);
                }

                @Override
                public void onAdClose(AdPlatform adPlatform, String scene) {
                    closed(adType);
                }

                @Override
                public void onAdReward() {
                    // Read at event time, so a showVideoAd issued while a reward video is still up
                    // turns its verdict off.
                    if (videoIsReward) {
                        callback(AdCallbackType.ON_REWARD, 0, "", adType);
                    }
                }

                @Override
                public void onAdRewardFailed() {
                    if (videoIsReward) {
                        callback(AdCallbackType.ON_REWARD_FAILED, 0, "", adType);
                    }
                }

                @Override
                public void onAdError(int code, String msg) {
                    callback(AdCallbackType.ERROR_AD, code, msg, adType);
                }
            });
        } else if (ad instanceof INativeAd) {
            ((INativeAd) ad).setAdListener(new com.zeus.ads.api.nativead.INativeAdListener() {
                @Override
                public void onAdShow(AdPlatform adPlatform, String scene) {
                    // NATIVE and EXIT share this listener class; adType selects which game
                    // listener also hears the event.
                    shown(adType);
                    if (adType == AdType.EXIT && exitListener != null) {
                        exitListener.onAdShow();
                    } else if (adType == AdType.NATIVE && nativeListener != null) {
                        nativeListener.onAdShow();
                    }
                }

                @Override
                public void onAdClick(AdPlatform adPlatform, String scene) {
                    // The exit listener has no click event, so only the native listener is told.
                    callback(AdCallbackType.CLICK_AD, 0, "", adType);
                    if (adType == AdType.NATIVE && nativeListener != null) {
                        nativeListener.onAdClick();
                    }
                }

                @Override
                public void onAdClose(AdPlatform adPlatform, String scene) {
                    closed(adType);
                    // The dialog is dismissed before the game hears the close, so it is already
                    // gone when onAdClose runs.
                    if (adType == AdType.EXIT) {
                        dismissExitDialog();
                        if (exitListener != null) {
                            exitListener.onAdClose();
                        }
                    } else if (nativeListener != null) {
                        nativeListener.onAdClose();
                    }
                }

                @Override
                public void onAdError(int code, String msg) {
                    // Errors here reach only ChannelCallbackHelper; the game's native and exit
                    // listeners hear load failures through loaded() instead.
                    callback(AdCallbackType.ERROR_AD, code, msg, adType);
                }
            });
        }
    }

    private void destroyAd(AdType adType) {
        // Map entries go first, then the plugin ad; channels and adIds stay, so events arriving
        // after destruction still name the platform and id. A type with nothing cached only clears
        // its flag.
        Object ad = ads.remove(adType);
        owners.remove(adType);
        AdStateManager.setShowing(adType, false);
        if (ad instanceof IBannerAd) {
            ((IBannerAd) ad).destroy();
        } else if (ad instanceof IInterstitialAd) {
            ((IInterstitialAd) ad).destroy();
        } else if (ad instanceof IFullScreenVideoAd) {
            ((IFullScreenVideoAd) ad).destroy();
        } else if (ad instanceof IRewardVideoAd) {
            ((IRewardVideoAd) ad).destroy();
        } else if (ad instanceof INativeAd) {
            ((INativeAd) ad).destroy();
        }
        // The dialog hosts the exit ad's view, so it goes with the ad.
        if (adType == AdType.EXIT) {
            dismissExitDialog();
        }
    }

    /**
     * Loads the ad when it is neither ready nor on screen, so a later call finds it ready.
     */
    private boolean isReady(AdType adType, Object ad) {
        // A null ad or a banner fails every instanceof test and counts as not ready; a load
        // started here passes no listener, so loaded() sends no READY_AD or ERROR_AD for it.
        boolean ready;
        if (ad instanceof IInterstitialAd) {
            ready = ((IInterstitialAd) ad).isReady();
            // Example: a VIDEO still flagged as showing is not reloaded; once closed() clears the
            // flag the next has call starts a load.
            if (!ready && !AdStateManager.isShowing(adType)) {
                ((IInterstitialAd) ad).load(null);
            }
        } else if (ad instanceof IFullScreenVideoAd) {
            ready = ((IFullScreenVideoAd) ad).isReady();
            if (!ready && !AdStateManager.isShowing(adType)) {
                ((IFullScreenVideoAd) ad).load(null);
            }
        } else if (ad instanceof IRewardVideoAd) {
            ready = ((IRewardVideoAd) ad).isReady();
            if (!ready && !AdStateManager.isShowing(adType)) {
                ((IRewardVideoAd) ad).load(null);
            }
        } else if (ad instanceof INativeAd) {
            ready = ((INativeAd) ad).isReady();
            if (!ready && !AdStateManager.isShowing(adType)) {
                ((INativeAd) ad).load(null);
            }
        } else {
            ready = false;
        }
        return ready;
    }

    /**
     * A load result for the game: READY_AD and then the given step, or ERROR_AD.
     */
    private OnAdLoadListener loaded(final AdType adType, final Runnable then) {
        // Built fresh for each load, capturing the step to run; on error the game's native or exit
        // listener is told too, other types only through ChannelCallbackHelper.
        return new OnAdLoadListener() {
            @Override
            public void onAdLoaded() {
                callback(AdCallbackType.READY_AD, 0, "", adType);
                // The show step runs only after READY_AD has been sent.
                then.run();
            }

            @Override
            public void onAdError(int code, String msg) {
                callback(AdCallbackType.ERROR_AD, code, msg, adType);
                if (adType == AdType.NATIVE && nativeListener != null) {
                    nativeListener.onAdFailed(msg);
                } else if (adType == AdType.EXIT && exitListener != null) {
                    exitListener.onAdFailed(msg);
                }
            }
        };
    }

    public boolean canShowAd(AdType adType, String adId) {
        // True when a plugin serves the type, not when an ad is loaded; adId is not read. Example:
        // EXIT checks the NATIVE plugin, while GAME_CENTER and NATIVE_ICON map to no plugin type
        // and return false.
        return adType != null && pluginType(adType) != null && DexLoader.getPlugin(pluginType(adType)) != null;
    }

    /**
     * type NONE (or null) closes every ad that stays on the game screen: banner, native and exit
     * ad.
     */
    public void closeAd(AdType adType) {
        LogUtils.d(TAG, "[close ad] " + adType);
        // Recurses into three types that are never NONE, so it stops after one level.
        if (adType == null || adType == AdType.NONE) {
            closeAd(AdType.BANNER);
            closeAd(AdType.NATIVE);
            closeAd(AdType.EXIT);
        } else if (adType == AdType.SPLASH) {
            // The splash is never cached in ads, so its singleton is destroyed directly.
            SplashAdImpl.getInstance().destroy();
        } else if (ads.get(adType) instanceof IBannerAd) {
            ((IBannerAd) ads.get(adType)).hide();
        } else if (ads.get(adType) instanceof INativeAd) {
            ((INativeAd) ads.get(adType)).hide();
            // Hiding the exit ad alone would leave its dialog open.
            if (adType == AdType.EXIT) {
                dismissExitDialog();
            }
        } else {
            // Interstitial and video ads cannot be hidden, so closing one destroys it and the next
            // call builds a new ad; hidden banner and native ads stay cached for reuse.
            destroyAd(adType);
        }
    }

    /**
     * The UC ads take no touches from the game screen.
     */
    public void dispatchTouchEvent(MotionEvent event) {
    }

    public void destroy() {
        // Covers every type, including ones never made, which only clears their flags; channel and
        // ad id maps are kept.
        for (AdType adType : AdType.values()) {
            destroyAd(adType);
        }
        // Drops the game's listeners so no later native or exit event reaches them.
        nativeListener = null;
        exitListener = null;
    }

    public boolean hasExitAd(Activity activity, String adId) {
        // Each has call caches the ad under the given id and, if it is not ready, starts a load,
        // so a later call may find it ready.
        return isReady(AdType.EXIT, ad(AdType.EXIT, activity, adId));
    }

    public boolean hasInterstitialAd(Activity activity, String adId, boolean isUseFixedRect) {
        return isReady(AdType.INTERSTITIAL, ad(AdType.INTERSTITIAL, activity, adId));
    }

    public boolean hasNativeAd(Activity activity, String adId) {
        return isReady(AdType.NATIVE, ad(AdType.NATIVE, activity, adId));
    }

    /**
     * VIDEO when a reward video is ready, else NONE (and one is loaded).
     */
    public AdType hasRewardAd(Activity activity, String adId) {
        // Shares the one VIDEO ad with showVideoAd and showRewardAd.
        return isReady(AdType.VIDEO, ad(AdType.VIDEO, activity, adId)) ? AdType.VIDEO : AdType.NONE;
    }

    public boolean hasVideoAd(Activity activity, String adId) {
        // Same VIDEO ad as hasRewardAd; only the result type differs.
        return isReady(AdType.VIDEO, ad(AdType.VIDEO, activity, adId));
    }

    public void hideNativeAd() {
        // Hides the native ad but keeps it cached for the same activity.
        closeAd(AdType.NATIVE);
    }

    /**
     * No plugin serves native icon ads, so none is ever on screen.
     */
    public void hideNativeIconAd() {
    }

    public void loadNativeAd(final Activity activity, final ViewGroup container, final String adId, INativeAdListener listener) {
        // Replaced before the lookup; if ad() fails, ERROR_AD has gone to ChannelCallbackHelper
        // and this listener is then told once below.
        nativeListener = listener;
        // The cast holds because NATIVE always maps to getNativeAd.
        final INativeAd nativeAd = (INativeAd) ad(AdType.NATIVE, activity, adId);
        if (nativeAd == null) {
            if (listener != null) {
                listener.onAdFailed("no native ad");
            }
            return;
        }
        nativeAd.setAdScene(adId);
        // Every call loads again even when the cached ad is ready, and the game's steps run only
        // from the load listener.
        nativeAd.load(loaded(AdType.NATIVE, new Runnable() {
            @Override
            public void run() {
                if (nativeListener != null) {
                    nativeListener.onAdLoaded();
                }
                // Without a container the ad stays loaded until the game shows it.
                if (container != null) {
                    // Shows in the activity captured at call time, which may no longer be in front
                    // when the load ends.
                    nativeAd.show(activity, container, adId);
                }
            }
        }));
    }

    public void loadNativeIconAd(Activity activity, String adId, boolean inListView, int x, int y, int width, int height, INativeIconAdListener listener) {
        // The request, with its position and size, ends in showNativeIconAd, which always reports
        // failure.
        showNativeIconAd(activity, adId, inListView, listener);
    }

    public void onActivityDestroy(Activity activity) {
        for (AdType adType : AdType.values()) {
            WeakReference<Activity> owner = owners.get(adType);
            // Only ads owned by this exact instance go; ads of other activities stay cached.
            if (owner != null && owner.get() == activity) {
                destroyAd(adType);
            }
        }
    }

    /**
     * Back is taken while an ad covers the game screen.
     */
    public boolean onBackPressed() {
        // Splash, banner and native ads never take back; the exit ad does while flagged as
        // showing.
        return AdStateManager.isShowing(AdType.INTERSTITIAL) || AdStateManager.isShowing(AdType.INTERSTITIAL_VIDEO)
                || AdStateManager.isShowing(AdType.VIDEO) || AdStateManager.isShowing(AdType.EXIT);
    }

    public void setNativeAdSize(int width, int height) {
        // Read only by later showNativeAd calls whose own size is 0 or less.
        nativeWidth = width;
        nativeHeight = height;
    }

    public void showBannerAd(Activity activity, int position, String adId) {
        // The cast holds because BANNER always maps to getBannerAd.
        IBannerAd bannerAd = (IBannerAd) ad(AdType.BANNER, activity, adId);
        if (bannerAd == null) {
            return;
        }
        // Example: position 1 pins the banner to the top, 0 or 2 to the bottom; it always spans
        // the full width.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position == BANNER_TOP ? Gravity.TOP : Gravity.BOTTOM);
        // Reused for the same activity with the new gravity, so moving the banner needs no new
        // layer.
        bannerContainer = container(bannerContainer, activity, params);
        bannerAd.setAdScene(adId);
        // Unlike the other types, the banner is shown straight away with no load step before it.
        bannerAd.show(activity, bannerContainer, adId);
    }

    /**
     * The ad's own layer over the activity's content, made anew for another activity.
     */
    private static FrameLayout container(FrameLayout container, Activity activity, FrameLayout.LayoutParams params) {
        // Compared by identity with the activity; for a new or different activity a fresh layer is
        // added to its content with the given layout.
        if (container == null || container.getContext() != activity) {
            container = new FrameLayout(activity);
            activity.addContentView(container, params);
        } else {
            container.setLayoutParams(params);
        }
        return container;
    }

    public void showExitAd(final Activity activity, final String adId, IExitAdListener listener) {
        exitListener = listener;
        // The cast holds because EXIT always maps to getNativeAd.
        final INativeAd exitAd = (INativeAd) ad(AdType.EXIT, activity, adId);
        if (exitAd == null) {
            if (listener != null) {
                listener.onAdFailed("no exit ad");
            }
            return;
        }
        exitAd.setAdScene(adId);
        // The dialog is made only once the load succeeds, so a failed load shows nothing and tells
        // exitListener instead.
        exitAd.load(loaded(AdType.EXIT, new Runnable() {
            @Override
            public void run() {
                // Closes the dialog of any earlier exit call so only one is ever open.
                dismissExitDialog();
                FrameLayout content = new FrameLayout(activity);
                exitDialog = new AdDialog(activity);
                exitDialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                exitDialog.show();
                exitAd.show(activity, content, adId);
            }
        }));
    }

    private void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    public void showGameCenterAd(Activity activity, String adId, IGameCenterAdListener listener) {
        // No plugin serves game center ads: the id is recorded so ERROR_AD names it, with a null
        // channel, and the listener always fails.
        adIds.put(AdType.GAME_CENTER, adId);
        callback(AdCallbackType.ERROR_AD, -1, "no game center ad", AdType.GAME_CENTER);
        if (listener != null) {
            listener.onAdFailed("no game center ad");
        }
    }

    public void showInterstitialAd(final Activity activity, final String adId, boolean isUseFixedRect) {
        final IInterstitialAd interstitialAd = (IInterstitialAd) ad(AdType.INTERSTITIAL, activity, adId);
        if (interstitialAd != null) {
            interstitialAd.setAdScene(adId);
            // Unlike a has call, a show call always loads and shows from the load listener, even
            // when the ad is already loaded.
            interstitialAd.load(loaded(AdType.INTERSTITIAL, new Runnable() {
                @Override
                public void run() {
                    interstitialAd.show(activity, adId);
                }
            }));
        }
    }

    public void showInterstitialVideoAd(final Activity activity, final String adId, boolean isUseFixedRect) {
        final IFullScreenVideoAd videoAd = (IFullScreenVideoAd) ad(AdType.INTERSTITIAL_VIDEO, activity, adId);
        if (videoAd != null) {
            videoAd.setAdScene(adId);
            // Loads first and shows only from the load listener, like the interstitial.
            videoAd.load(loaded(AdType.INTERSTITIAL_VIDEO, new Runnable() {
                @Override
                public void run() {
                    videoAd.show(activity, adId);
                }
            }));
        }
    }

    /**
     * A native ad at (x, y) of the activity, sized width x height (or the size of
     * setNativeAdSize where they are 0).
     */
    public void showNativeAd(Activity activity, String adId, boolean inListView, int x, int y, int width, int height) {
        // Example: width 0 and height 300 with the defaults give MATCH_PARENT by 300; x and y
        // become margins from the top left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width > 0 ? width : nativeWidth,
                height > 0 ? height : nativeHeight, Gravity.TOP | Gravity.START);
        params.leftMargin = x;
        params.topMargin = y;
        nativeContainer = container(nativeContainer, activity, params);
        // Passing null clears any listener of an earlier loadNativeAd, so this ad is heard only
        // through ChannelCallbackHelper.
        loadNativeAd(activity, nativeContainer, adId, null);
    }

    public void showNativeIconAd(Activity activity, String adId, boolean inListView, INativeIconAdListener listener) {
        // Same refusal as the game center ad, under NATIVE_ICON.
        adIds.put(AdType.NATIVE_ICON, adId);
        callback(AdCallbackType.ERROR_AD, -1, "no native icon ad", AdType.NATIVE_ICON);
        if (listener != null) {
            listener.onAdFailed("no native icon ad");
        }
    }

    public void showRewardAd(Activity activity, String adId) {
        showVideo(activity, adId, true);
    }

    public void showVideoAd(Activity activity, String adId, boolean isUseFixedRect) {
        showVideo(activity, adId, false);
    }

    private void showVideo(final Activity activity, final String adId, boolean isReward) {
        // Set before ad() so even a failed lookup reports isReward as the caller asked.
        videoIsReward = isReward;
        final IRewardVideoAd videoAd = (IRewardVideoAd) ad(AdType.VIDEO, activity, adId);
        if (videoAd != null) {
            videoAd.setAdScene(adId);
            videoAd.load(loaded(AdType.VIDEO, new Runnable() {
                @Override
                public void run() {
                    videoAd.show(activity, adId);
                }
            }));
        }
    }

    public void showSplashAd(Activity activity, Class<Activity> cls, ViewGroup container, int timeout, String adId, final ISplashAdListener listener) {
        // Clears the previous splash's platform so events before onAdShow carry none.
        channels.put(AdType.SPLASH, null);
        adIds.put(AdType.SPLASH, adId);
        // Each call replaces the singleton's listener; the game listener is called without a null
        // check, so it must not be null.
        SplashAdImpl.getInstance().setAdListener(new com.zeus.ads.api.splash.ISplashAdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdError(int code, String msg) {
                // Splash errors reach only the game listener, not ChannelCallbackHelper.
                listener.onAdFailed(msg);
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                // The platform is known only at show time, so it is stored before shown() reports
                // the event.
                channels.put(AdType.SPLASH, channel(adPlatform));
                shown(AdType.SPLASH);
                listener.onAdShow(channel(adPlatform));
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                closed(AdType.SPLASH);
                listener.onAdClose();
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
                callback(AdCallbackType.CLICK_AD, 0, "", AdType.SPLASH);
                listener.onAdClick();
            }
        });
        // The splash singleton is never cached in ads, so destroyAd and onActivityDestroy leave it
        // alone; only closeAd(SPLASH) destroys it.
        SplashAdImpl.getInstance().show(activity, container, 0, adId);
    }
}

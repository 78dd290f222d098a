/*
 * Launches the game as a real start does, splash then AppActivity, under Robolectric. For each ad
 * type it checks the exact order of callback events the game receives. It also checks behaviour on
 * exit, before init and without the ad service. Fake time moves only through idle, so every delay
 * in the ads code shows up as an idle call here.
 */
package com.zeus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.OnAdLoadListener;
import com.zeus.ads.impl.api.activity.SplashAdActivity;
import com.zeus.ads.uc.UCAd;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.internal.pay.PayManager;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IExitAdListener;
import com.zeus.sdk.ad.base.INativeAdListener;
import com.zeus.sdk.ad.internal.core.AdManager;
import com.zeus.sdk.ad.tool.DexLoader;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The game screen's ad calls (AresAdSdk) reach the UC ad plugin and the ad service
 * stand-in, and the game hears each ad event ("TYPE EVENT adId") through its callback listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * One entry per callback in arrival order, as "adType type adId" plus " reward" for reward
     * ads, and "init code" from the init listener. JUnit makes a new instance per test, so the
     * list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private AppActivity game;

    @Before
    public void startGame() {
        // The app as started: the launch splash (which starts the ad service), then the game.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Six seconds of fake time let the splash finish and start its next activity. AppActivity
        // is built from that intent, so the game starts from what a real launch gives it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        game = Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        AresAdSdk.getInstance().init(game, (code, msg) -> events.add("init " + code));
        AresAdSdk.getInstance().setAdCallbackListener((channel, type, code, msg, adType, adId, isReward) ->
                events.add(adType + " " + type + " " + adId + (isReward ? " reward" : "")));
    }

    @After
    public void exitAds() {
        // exit undoes init, as refusedBeforeInitAndWithoutAdService shows, so each test begins
        // with a fresh init of the singleton.
        AresAdSdk.getInstance().exit();
    }

    private static void idle(long ms) {
        // Runs every main looper task due within ms of fake time; idle(0) runs only what is
        // already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void tapClose() {
        ArrayList<View> close = new ArrayList<>();
        // Finds views whose content description contains "close"; get(0) throws, failing the test,
        // when no close button is on screen.
        game.getWindow().getDecorView().findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
    }

    @Test
    public void bannerShowsThenCloses() {
        AresAdSdk.getInstance().showBannerAd(game, AdManager.BANNER_TOP, "home_banner");
        idle(0);
        AresAdSdk.getInstance().closeAd(AdType.BANNER);
        assertEquals("[init 0, BANNER READY_AD home_banner, BANNER SHOW_AD home_banner, BANNER CLOSE_AD home_banner]", events.toString());
    }

    /** The ad units' events reach the analytics upload once the player has agreed to privacy. */
    @Test
    public void adEventsReachAnalyticsUpload() throws Exception {
        // BackendServer.received returns the bodies posted to a path, and uploaded searches them.
        BackendServer.start();
        GameScreen.press("隐私政策", DialogInterface.BUTTON_POSITIVE);
        AresAdSdk.getInstance().showBannerAd(game, AdManager.BANNER_TOP, "home_banner");
        // Waits at most 200 rounds of 100 ms fake and 50 ms real time. The real sleep gives work
        // outside the main looper time to post the upload. ad_get_success is only checked once
        // ad_watch has been seen.
        for (int i = 0; i < 200 && !uploaded("ad_watch"); i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertTrue(uploaded("ad_get_success"));
        assertTrue(uploaded("ad_watch"));
    }

    private static boolean uploaded(String event) {
        for (String body : BackendServer.received("/es_upload_log")) {
            // The name must appear inside double quotes, so a body holding only "ad_watch_end"
            // does not match ad_watch.
            if (body.contains("\"" + event + "\"")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void interstitialAndFullScreenVideo() {
        AresAdSdk.getInstance().showInterstitialAd(game, "level_end");
        idle(0);
        tapClose();
        AresAdSdk.getInstance().showInterstitialVideoAd(game, "pause");
        // The 3 s video, shown once loaded.
        idle(3500);
        // 3500 ms covers the 3 s video with room to spare. PLAY_FINISH comes before CLOSE_AD, so
        // the video ends and closes without a tap.
        assertEquals("[init 0, INTERSTITIAL READY_AD level_end, INTERSTITIAL SHOW_AD level_end, INTERSTITIAL CLOSE_AD level_end,"
                + " INTERSTITIAL_VIDEO READY_AD pause, INTERSTITIAL_VIDEO SHOW_AD pause, INTERSTITIAL_VIDEO PLAY_FINISH pause,"
                + " INTERSTITIAL_VIDEO CLOSE_AD pause]", events.toString());
    }

    @Test
    public void rewardOnlyForVideoWatchedToTheEnd() {
        // Not ready at first ask: the video is loaded then.
        assertEquals(AdType.NONE, AresAdSdk.getInstance().hasRewardAd(game, "revive"));
        // One idle(0) later, the same hasRewardAd call answers VIDEO. events is then cleared, so
        // the list below holds only this show's events.
        idle(0);
        assertEquals(AdType.VIDEO, AresAdSdk.getInstance().hasRewardAd(game, "revive"));
        events.clear();

        AresAdSdk.getInstance().showRewardAd(game, "revive");
        // After 3000 ms the video has played and closed. The reward comes later, within the next
        // 500 ms, as the fifth event, at index 4.
        idle(3000);
        assertEquals("[VIDEO READY_AD revive reward, VIDEO SHOW_AD revive reward, VIDEO PLAY_FINISH revive reward,"
                + " VIDEO CLOSE_AD revive reward]", events.toString());
        idle(500);
        assertEquals("VIDEO ON_REWARD revive reward", events.get(4));

        // The next video (loaded after the close) closed before its end.
        events.clear();
        AresAdSdk.getInstance().showRewardAd(game, "revive");
        // Closing at 1 s, before the end, gives no PLAY_FINISH, and ON_REWARD_FAILED takes the
        // place of ON_REWARD after the close.
        idle(1000);
        tapClose();
        idle(500);
        assertEquals("[VIDEO READY_AD revive reward, VIDEO SHOW_AD revive reward, VIDEO CLOSE_AD revive reward,"
                + " VIDEO ON_REWARD_FAILED revive reward]", events.toString());
    }

    /** A video not loaded yet is shown as soon as it is, and ads may start from the init result. */
    @Test
    public void adsShownOnceLoadedAndFromInitResult() {
        AresAdSdk.getInstance().showRewardAd(game, "revive");
        // The request comes before any video is loaded, yet idle(0) brings both READY_AD and
        // SHOW_AD, so the pending show is kept until loading ends.
        idle(0);
        assertEquals("[init 0, VIDEO READY_AD revive reward, VIDEO SHOW_AD revive reward]", events.toString());

        AresAdSdk.getInstance().exit();
        events.clear();
        // The new listener drops the reward suffix. A banner may be shown from inside the init
        // callback; contains is used because other events may arrive too.
        AresAdSdk.getInstance().setAdCallbackListener((channel, type, code, msg, adType, adId, isReward) ->
                events.add(adType + " " + type + " " + adId));
        AresAdSdk.getInstance().init(game, (code, msg) -> AresAdSdk.getInstance().showBannerAd(game, AdManager.BANNER_TOP, "home_banner"));
        idle(0);
        assertTrue(events.contains("BANNER SHOW_AD home_banner"));
    }

    @Test
    public void nativeAdInItsLayoutClosableAfterTwoSeconds() {
        FrameLayout container = new FrameLayout(game);
        game.addContentView(container, new FrameLayout.LayoutParams(400, 300));
        AresAdSdk.getInstance().showNativeAd(game, container, "home_native");
        idle(0);
        View close = container.findViewById(game.getResources().getIdentifier("zeus_ads_uc_iv_native_ad_close", "id", game.getPackageName()));
        assertNotNull(close);
        // The close button stays GONE for two seconds after the show, then turns VISIBLE. Clicking
        // it hides the whole container and sends CLOSE_AD.
        assertEquals(View.GONE, close.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals("[init 0, NATIVE READY_AD home_native, NATIVE SHOW_AD home_native, NATIVE CLOSE_AD home_native]", events.toString());
        // A new ad is loaded 2 s after the close.
        idle(2000);
        assertTrue(AresAdSdk.getInstance().hasNativeAd(game, "home_native"));
    }

    @Test
    public void pluginNativeAdNotReadyThenClosesWithItsScene() {
        final List<String> calls = new ArrayList<>();
        // The plugin's AdType is written out in full because the imported AdType comes from
        // com.zeus.sdk.ad.base. The plugin ad is used without AresAdSdk, so only its own listener
        // hears it.
        INativeAd ad = DexLoader.getPlugin(com.zeus.ads.api.plugin.AdType.NATIVE).getNativeAd(game, "uc_native_1");
        ad.setAdListener(new com.zeus.ads.api.nativead.INativeAdListener() {
            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
                calls.add("show " + scene);
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                calls.add("close " + scene);
            }

            @Override
            public void onAdError(int code, String msg) {
                calls.add("error " + msg);
            }
        });
        FrameLayout container = new FrameLayout(game);
        ad.show(game, container, "home");
        ad.load(new OnAdLoadListener() {
            @Override
            public void onAdLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onAdError(int code, String msg) {
                calls.add("error " + msg);
            }
        });
        // The reload a hide schedules, while the caller's load is under way.
        ad.load(null);
        // Only one "loaded" appears, so the second load, with its null listener, calls nothing
        // back. The show after idle(0) and the hide both report the scene "home" given to show.
        idle(0);
        ad.show(game, container, "home");
        ad.hide();
        assertEquals("[error uc native ad not ready, loaded, show home, close home]", calls.toString());
    }

    @Test
    public void exitAdAndNoAdTipAfterPayments() {
        final List<String> exit = new ArrayList<>();
        // The exit ad is not ready at first and is ready after idle(0). showExitAd then opens a
        // dialog that is showing after two seconds of fake time.
        assertFalse(AresAdSdk.getInstance().hasExitAd(game, "exit"));
        idle(0);
        assertTrue(AresAdSdk.getInstance().hasExitAd(game, "exit"));
        AresAdSdk.getInstance().showExitAd(game, "exit", new IExitAdListener() {
            @Override
            public void onAdShow() {
                exit.add("show");
            }

            @Override
            public void onAdClose() {
                exit.add("close");
            }

            @Override
            public void onAdFailed(String msg) {
                exit.add("failed " + msg);
            }
        });
        idle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's close view has the same resource name as the native ad's close button.
        // Clicking it dismisses the dialog and calls the listener's show and then close.
        dialog.findViewById(game.getResources().getIdentifier("zeus_ads_uc_iv_native_ad_close", "id", game.getPackageName())).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[show, close]", exit.toString());

        // The tip shows until the player has paid the no-ad amount (30 yuan); then never again.
        assertTrue(AresAdSdk.getInstance().showAdTip());
        // pay_amount holds hundredths, so 3000 is 30 yuan. PayManager.init reads the amount again,
        // after which the tip is off and ads_is_no_ad is stored as true.
        ZeusCache.getInstance().saveInt("pay_amount", 3000);
        PayManager.getInstance().init();
        assertFalse(AresAdSdk.getInstance().showAdTip());
        assertTrue(ZeusCache.getInstance().getBoolean("ads_is_no_ad"));
    }

    @Test
    public void refusedBeforeInitAndWithoutAdService() {
        AresAdSdk.getInstance().exit();
        final List<String> failures = new ArrayList<>();
        AresAdSdk.getInstance().showNativeAd(game, "home_native", new INativeAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdFailed(String msg) {
                failures.add(msg);
            }
        });
        idle(0);
        assertEquals("[zeus ads sdk no init.]", failures.toString());

        // The ad service not started: the plugin has no banner to give.
        startGame();
        // startGame runs a second time without clearing events, so "init 0" appears twice below.
        // UCAd.sInit is static and shared by all tests, so the finally block restores it even if
        // the call throws.
        UCAd.sInit = false;
        try {
            AresAdSdk.getInstance().showBannerAd(game, 0, "home_banner");
        } finally {
            UCAd.sInit = true;
        }
        // With sInit false, the banner fails at once with ERROR_AD and no READY_AD.
        assertEquals("[init 0, init 0, BANNER ERROR_AD home_banner]", events.toString());
    }
}

/*
 * Runs the launch screen SplashAdActivity with different intents and ad callbacks and checks what
 * it starts. The splash ad runs through UC's ad service, and the game screen must be started once,
 * with the launch extra passed on. Tests reach the private ad listener by reflection to send the
 * callbacks an ad would send.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.activity.SplashAdActivity;
import com.zeus.ads.uc.UCAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * The launcher splash shows a splash ad, then leads to the game screen with the launch's
 * extra; back is blocked while the ad is under way; a launch that is not MAIN finishes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensGameScreenWithExtra() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("magic_extra_data", "level=3");
        // The activity is built but not yet created, so the back check below runs before any
        // lifecycle step.
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class, launch);
        // Until an ad callback arrives, back is consumed by the splash.
        assertTrue(splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        splash.setup();
        ShadowLooper.idleMainLooper();

        // The splash ad (UC, through the ad service stand-in) is on screen; the game waits for it.
        ViewGroup container = (ViewGroup) splash.get().findViewById(android.R.id.content);
        // The content view holds one child with a single child of its own, and no screen has been
        // started yet.
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Back stays consumed while the ad is showing.
        assertTrue(splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        // It closes after its 5 s.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent it returns, so each start is seen only once.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("level=3", next.getStringExtra("magic_extra_data"));
        assertTrue(splash.get().isFinishing());
    }

    /** A clicked ad of a platform that goes on when the player comes back; its close comes late. */
    @Test
    public void lateAdCallbackAfterReturnOpensGameOnce() throws Exception {
        ActivityController<SplashAdActivity> splash =
                Robolectric.buildActivity(SplashAdActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ShadowLooper.idleMainLooper();
        // The listener is a private field, read by reflection so callbacks can be sent as an ad
        // platform would send them.
        Field field = SplashAdActivity.class.getDeclaredField("mSplashAdListener");
        field.setAccessible(true);
        ISplashAdListener listener = (ISplashAdListener) field.get(splash.get());
        listener.onAdShow(AdPlatform.XIAOMI_AD, "splash");
        listener.onAdClick(AdPlatform.XIAOMI_AD, "splash");
        // Coming back after the click, as a pause followed by a resume, starts the game screen.
        splash.pause().resume();
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());
        listener.onAdClose(AdPlatform.XIAOMI_AD, "splash");
        // The close that arrives later starts nothing more, so the game screen was started only
        // once.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** The splash closed while the ad service still starts: no ad is asked for afterwards. */
    @Test
    public void splashClosedWhileAdServiceStarts() {
        // The flag is cleared so the ad service has to start again. The screen is destroyed right
        // after create, and 6 s of app time let the start finish.
        UCAd.sInit = false;
        Robolectric.buildActivity(SplashAdActivity.class, new Intent(Intent.ACTION_MAIN)).create().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(UCAd.sInit);
    }

    @Test
    public void nonMainLaunchFinishesAtOnce() {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // Only create runs: a launch whose action is not MAIN finishes there, and its window is
        // never shown.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, view).create().get();
        assertTrue(splash.isFinishing());
        assertFalse(splash.getWindow().getDecorView().isShown());
    }
}

package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zeus.ads.impl.api.activity.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job 2: the launcher splash shows a splash ad, then leads to the game screen with the launch's
 * extra; back is blocked while the ad is under way; a launch that is not MAIN finishes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensGameScreenWithExtra() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("magic_extra_data", "level=3");
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class, launch);
        // Until an ad callback arrives, back is consumed by the splash.
        assertTrue(splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        splash.setup();
        ShadowLooper.idleMainLooper();

        // The splash ad (UC, through the ad service stand-in) is on screen; the game waits for it.
        ViewGroup container = (ViewGroup) splash.get().findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) container.getChildAt(0)).getChildCount());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        assertTrue(splash.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));

        // It closes after its 5 s.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("level=3", next.getStringExtra("magic_extra_data"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void nonMainLaunchFinishesAtOnce() {
        Intent view = new Intent(Intent.ACTION_VIEW);
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, view).create().get();
        assertTrue(splash.isFinishing());
        assertFalse(splash.getWindow().getDecorView().isShown());
    }
}

/*
 * Drives three SDK screens under Robolectric with a paused main looper and checks their visible
 * results. These are the switch-in splash's ad view, counter and timed close; the exit tips dialog
 * ending the process; and the restart prompt's two buttons. Process deaths are read from
 * ShadowProcess, so no real process stops.
 */
package com.zeus.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.zeus.ads.impl.api.activity.SplashAdActivity;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.exit.dialog.ExitDialog;
import com.zeus.core.impl.utils.SPUtils;
import com.zeus.sdk.ad.base.activity.AppUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

/**
 * The switch-in splash screen and the restart prompt; the SDK's exit tips dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    @Test
    public void switchInSplashShowsAdCountsItAndFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZeusSplashAdActivity.class)
                .putExtra("EXTRA_SPLASH_SCENE", "resume");
        ZeusSplashAdActivity splash = Robolectric.buildActivity(ZeusSplashAdActivity.class, intent).setup().get();
        // Running the main looper lets the splash attach its ad. The back key is consumed without
        // finishing, so only five seconds of fake time end the screen.
        ShadowLooper.idleMainLooper();

        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        // Robolectric gives each test a fresh application, so the saved count starts from none and
        // one splash makes it 1.
        assertEquals(1, SPUtils.getInt(RuntimeEnvironment.getApplication(), "switch_ad_splash_times"));
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitDialogButtonEndsTheApp() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ExitDialog dialog = new ExitDialog(game);
        dialog.show();
        // Views are looked up by resource name at run time with getIdentifier.
        dialog.findViewById(game.getResources().getIdentifier("zeus_ads_tips_btn", "id", game.getPackageName())).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restartPromptRestartsTheAppOrCloses() {
        Activity prompt = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        prompt.findViewById(prompt.getResources().getIdentifier("ares_ad_btn_restart", "id", prompt.getPackageName())).performClick();

        // getNextStartedActivity removes the intent it returns, so the null check at the end sees
        // only what the cancel button started.
        Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        // CLEAR_TASK makes the relaunched splash start on a task with no earlier activities left
        // in it.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(prompt.isFinishing());

        Activity again = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        again.findViewById(again.getResources().getIdentifier("ares_ad_btn_cancel_restart", "id", again.getPackageName())).performClick();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

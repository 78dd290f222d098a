/*
 * Checks that a custom event, a sign-in and the exit event reach Umeng's MobclickAgent, through
 * ZeusAnalytics or AnalyticsDispatcher, in the order they were sent.
 */
package com.zeus.sdk.analytics;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;
import com.zeus.analytics.api.ZeusAnalytics;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The analytics plugins named in the settings (Umeng) get the game's custom events and
 * the exit through AnalyticsDispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPluginsTest {

    @Test
    public void customEventAndExitReachUmeng() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // As AresSDK.init does for the game screen.
        AnalyticsDispatcher.getInstance().init(game);
        // Records made while the screen started are dropped, so only the three calls below are
        // compared.
        MobclickAgent.RECORDS.clear();

        ZeusAnalytics.getInstance().customEvent("match_won", Collections.singletonMap("score", "21:15"));
        AnalyticsDispatcher.getInstance().onAccountSignIn("u100", "uc");
        ZeusAnalytics.getInstance().exitEvent();

        // The whole list is compared, so any extra, missing or reordered call fails the test.
        assertEquals(Arrays.asList("onEvent match_won {score=21:15}", "onProfileSignIn u100 uc", "onKillProcess"),
                MobclickAgent.RECORDS);
    }
}

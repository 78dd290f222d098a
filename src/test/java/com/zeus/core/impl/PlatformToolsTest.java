/*
 * Starts the game screen and calls platform tools directly, reading their answers from a listener,
 * from the intents the application started and from the integration report. Intents are taken one
 * at a time in start order, so each check matches the call just before it. Results that arrive
 * asynchronously are awaited through GameScreen.await.
 */
package com.zeus.core.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.sdk.base.AresAwardCallback;
import com.zeus.sdk.tools.SdkTools;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sensitive words check, the social and market tools, switches and
 * standard time, and the integration report.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformToolsTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Successes are recorded as "ok" and the text, failures as the code and the message, in the
     * order they arrive.
     */
    private final OnSensitiveWordsCheckListener listener = new OnSensitiveWordsCheckListener() {
        @Override
        public void onSuccess(String correctText) {
            answers.add("ok " + correctText);
        }

        @Override
        public void onFailed(int errorCode, String error) {
            answers.add(errorCode + " " + error);
        }
    };

    @Test
    public void sensitiveWordsCheckedLocallyThenByServer() throws Exception {
        GameScreen.start();
        // The implementation is taken from ZeusApiImplManager by class name and called directly.
        IZeusPlatform platform = (IZeusPlatform) ZeusApiImplManager.getApiImplObject("com.zeus.core.impl.ZeusPlatformImpl");
        platform.sensitiveWordsCheck("", ContentType.CHAT, listener);
        platform.sensitiveWordsCheck("hi\n😀", ContentType.NICKNAME, listener);
        platform.sensitiveWordsCheck("不要赌博", ContentType.CHAT, listener);
        // The three answers come asynchronously, so the asserts wait until all of them are in.
        GameScreen.await(() -> answers.size() == 3);
        // The empty text and the nickname with a newline and an emoji both fail with code 15001.
        assertTrue(answers.get(0).startsWith("15001"));
        assertTrue(answers.get(1).startsWith("15001"));
        // The checked text comes back with its last two characters masked.
        assertEquals("ok 不要**", answers.get(2));
    }

    @Test
    public void socialAndMarketToolsOpenTheirApps() throws Exception {
        AppActivity activity = GameScreen.start();
        assertTrue(SdkTools.skipQQChat("10001"));
        // skipQQChat returns true and starts a chat intent whose URI carries the given number as
        // uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", nextStarted().getDataString());
        SdkTools.callPhone("4001234567");
        // callPhone opens the dialer and does not place the call.
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        final String[] reward = {null};
        // The reward callback is held until the game comes back from the store.
        SdkTools.gotoMarket(new AresAwardCallback() {
            @Override
            public void onReward(String msg) {
                reward[0] = msg;
            }
        });
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted().getDataString());
        assertTrue(SdkTools.isGotoMarket());
        ZeusSDK.getInstance().gotoAppStoreDetailPage();
        Intent detail = nextStarted();
        assertEquals("market://details?id=" + activity.getPackageName(), detail.getDataString());
        // No package is set on the intent, so any store app may handle it.
        assertNull(detail.getPackage());
        // The reward is not given yet; it comes only with the following onResume.
        assertNull(reward[0]);
        ZeusPlatform.Lifecycle.onResume();
        assertEquals("goto market", reward[0]);

        // showMarket turns true only after a while, so it is awaited.
        GameScreen.await(SdkTools::showMarket);
        assertFalse(SdkTools.showBuyButton());
        // Standard time is within one minute of the device clock.
        assertTrue(Math.abs(SdkTools.getStandardTime() - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void integrationReportNamesWhatTheGameCalled() throws Exception {
        GameScreen.start();
        // The report already lists the "uc" pay platform's initialisation after the screen has
        // started.
        assertTrue(DebugLogManager.buildReport(RuntimeEnvironment.getApplication()).contains("支付平台：uc初始化成功"));
        ZeusPlatform.getInstance().exitGame();
        // The exitGame call appears in the report only asynchronously.
        GameScreen.await(() -> DebugLogManager.buildReport(RuntimeEnvironment.getApplication()).contains("退出游戏接口：exitGame"));
        // An interface the game never called is listed as not called.
        assertTrue(DebugLogManager.buildReport(RuntimeEnvironment.getApplication()).contains("掉单查询接口：未发现调用"));
    }

    /**
     * Takes the next intent started on the application, in start order, so each call sees a new
     * one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

/*
 * Opens the game screen without waiting for UC, so the first-run privacy dialog is still up and no
 * init result has been logged. A login requested at that point is answered only after the policy
 * is agreed and UC has started. The platform's init, given a null activity, reports failure
 * straight away.
 */
package com.zeus.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.AresToken;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The game screen starts the platform (privacy step, then the channel's init result; a
 * login asked for while UC starts is answered once it has); init without an activity fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @Test
    public void gameScreenStartsPlatformWithPrivacyStepAndChannelInit() throws Exception {
        AppActivity activity = GameScreen.open();
        assertNotNull(GameScreen.dialog("隐私政策"));
        assertFalse(GameScreen.got("onInitResult"));
        // The login is requested before agreeing, to show that it is kept and answered afterwards.
        AresPlatform.getInstance().login(activity);
        GameScreen.press("隐私政策", DialogInterface.BUTTON_POSITIVE);
        assertTrue(AresPlatform.getInstance().isAgreePrivacyPolicy());
        GameScreen.await(() -> GameScreen.got("onLoginResult 4"));
        assertTrue(GameScreen.got("onInitResult 1"));
        // The auth request to the server carries the UC session as its channelToken.
        assertTrue(BackendServer.received("/auth").get(0).contains("\"channelToken\":\"sid-"));
    }

    @Test
    public void initWithoutActivityFails() {
        final int[] code = {0};
        AresPlatform.getInstance().init(null, new AresInitListener() {
            @Override
            public void onInitResult(int result, String msg) {
                code[0] = result;
            }

            @Override
            public void onLoginResult(int result, AresToken token) {
            }

            @Override
            public void onSwitchAccount(AresToken token) {
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onPayResult(int result, String msg) {
            }
        });
        // The code is checked right after init returns, with no waiting, so the failure result is
        // delivered synchronously.
        assertEquals(2, code[0]);
    }
}

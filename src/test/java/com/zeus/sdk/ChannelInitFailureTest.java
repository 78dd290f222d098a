/*
 * Checks the path taken when UC cannot start: the package's meta-data loses its game id before the
 * game screen opens. A login and a pay requested during that failed start are each answered once
 * the init fails.
 */
package com.zeus.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zeus.core.ZeusSDK;
import com.zeus.sdk.base.AresPlatform;
import com.zeus.sdk.param.PayParams;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The platform init's failure path: UC refuses to start (no game id in the settings); the game gets
 * onInitResult 2, and a login and a pay asked for meanwhile are answered as failed (codes 5, 11).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelInitFailureTest {

    @Test
    public void refusedChannelInitFailsInitAndWaitingLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The key is removed from the package info that Robolectric serves, before open(), so the
        // channel's start already finds it missing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("UC_GAMEID");
        AppActivity activity = GameScreen.open();
        // The login and the pay (600, with an age of 30 set) are requested before init has a
        // result. They are answered as failed once init result 2 arrives.
        AresPlatform.getInstance().login(activity);
        ZeusSDK.getInstance().setPlayerAge(30);
        PayParams params = new PayParams();
        params.setProductId("1001");
        params.setProductName("金币");
        params.setPrice(600);
        AresPlatform.getInstance().pay(activity, params);
        GameScreen.await(() -> GameScreen.got("onInitResult 2"));
        GameScreen.await(() -> GameScreen.got("onLoginResult 5 null"));
        GameScreen.await(() -> GameScreen.got("onPayResult 11"));
    }
}

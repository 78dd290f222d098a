/*
 * Checks that each exit path either ends the process or hands the decision to the game: confirming
 * the SDK's exit dialog, an exit listener given to the platform implementation, and UC's own exit
 * call. The end of the process is read from Robolectric's ShadowProcess.
 */
package com.zeus.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Process;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.IZeusPlatform;
import com.zeus.core.api.base.OnGameExitListener;
import com.zeus.core.impl.internal.app.AppContextProvider;
import com.zeus.sdk.base.AresPlatform;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The exit flows end the app: the SDK's exit dialog, the game's exit listener, UC's exit.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void exitDialogConfirmEndsApp() throws Exception {
        GameScreen.start();
        ZeusPlatform.getInstance().exitGame();
        GameScreen.await(() -> GameScreen.dialog("退出游戏") != null);
        // Pressing the positive button of the titled dialog ends the app. The process is reported
        // killed as soon as the click has been handled.
        GameScreen.press("退出游戏", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitListenerDecidesInsteadOfSdk() throws Exception {
        AppActivity activity = GameScreen.start();
        final boolean[] exited = {false};
        // The implementation is looked up by class name through ZeusApiImplManager to reach the
        // exitGame overload that takes a listener.
        IZeusPlatform platform = (IZeusPlatform) ZeusApiImplManager.getApiImplObject("com.zeus.core.impl.ZeusPlatformImpl");
        platform.exitGame(new OnGameExitListener() {
            @Override
            public void onGameExit() {
                exited[0] = true;
            }
        });
        GameScreen.await(() -> GameScreen.dialog("退出游戏") != null);
        GameScreen.press("退出游戏", DialogInterface.BUTTON_POSITIVE);
        // The listener is static in AppContextProvider. It is cleared before the asserts so that a
        // failing assert cannot leave it set for later tests.
        AppContextProvider.setExitListener(null);
        assertTrue(exited[0]);
        // With a listener set, confirming only calls the listener; the screen is not finished.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void channelExitEndsApp() throws Exception {
        GameScreen.start();
        // UC exits only once it has started; until then the call does nothing.
        GameScreen.await(() -> {
            // exitSDK is called again on each step of the wait until the process is reported
            // killed.
            AresPlatform.getInstance().exitSDK();
            return ShadowProcess.wasKilled(Process.myPid());
        });
    }
}

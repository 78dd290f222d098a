package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;

import android.util.Log;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The game screen as the app starts it, for tests: the backend stand-in runs, the screen is
 * created and resumed, and the platform's results to the game are read from its log.
 */
public final class GameScreen {

    private GameScreen() {
    }

    public static AppActivity start() throws Exception {
        BackendServer.start();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs the main queue, 100 ms of the app's clock at a time, until the condition holds (the
     * SDK's work also crosses threads, which get a little real time).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the game screen logged this platform result. */
    public static boolean got(String result) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
            if (item.type == Log.INFO && item.msg.startsWith(result)) {
                return true;
            }
        }
        return false;
    }
}

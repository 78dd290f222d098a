package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;

import backend.BackendServer;
import cn.uc.gamesdk.UCGameSdk;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The game screen as the app starts it, for tests: the backend stand-in runs, the screen is
 * created and resumed, and the platform's results to the game are read from its log.
 */
public final class GameScreen {

    /**
     * Controller of the last screen built by open; recreate needs open to have run first.
     */
    private static ActivityController<AppActivity> screen;

    private GameScreen() {
    }

    /** The game screen, with its channel (UC) started. */
    public static AppActivity start() throws Exception {
        AppActivity activity = open();
        // UC's private field state is read by reflection and compared as text, so either a null or
        // an enum value works.
        await(() -> "INIT_SUCC".equals(String.valueOf(field(UCGameSdk.defaultSdk(), "state"))));
        return activity;
    }

    /** The game screen just created: the channel is still starting. */
    public static AppActivity open() throws Exception {
        BackendServer.start();
        screen = Robolectric.buildActivity(AppActivity.class).setup();
        return screen.get();
    }

    /** The game screen destroyed and made again, as after a configuration change. */
    public static AppActivity recreate() {
        return screen.recreate().get();
    }

    /**
     * Reads a field declared on the object's own class, not an inherited one. A missing field or
     * refused access becomes an IllegalStateException.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main queue, 100 ms of the app's clock at a time, until the condition holds (the
     * SDK's work also crosses threads, which get a little real time).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each step, so a condition that is already true returns at
        // once. Otherwise at most 500 steps run, which is 50 s of app time and about 5 s of real
        // sleeping, after which the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The shown dialog with this title, or null. */
    public static AlertDialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Shown dialogs stay in Robolectric's list after they are dismissed, hence the
            // isShowing check. The title is compared as text, so a null title becomes "null"
            // instead of throwing.
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Presses a button of the dialog with this title; the dialog handles it on the main queue. */
    public static void press(String title, int button) {
        // Throws NullPointerException when no dialog with that title is showing. Idling afterwards
        // runs the work the click posted.
        dialog(title).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether the game screen logged this platform result. */
    public static boolean got(String result) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppActivity")) {
            // This is a prefix match, so "onLoginResult 4" also matches a line that goes on with
            // an account id.
            if (item.type == Log.INFO && item.msg.startsWith(result)) {
                return true;
            }
        }
        return false;
    }
}

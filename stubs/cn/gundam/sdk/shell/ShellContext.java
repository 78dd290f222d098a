/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell;

import android.app.Activity;

/** The activity the SDK was last started on. */
public final class ShellContext {

    private static Activity activity;

    private ShellContext() {
    }

    public static void setActivity(Activity current) {
        activity = current;
    }
}

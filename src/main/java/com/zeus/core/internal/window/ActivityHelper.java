/*
 * The constructor loads the platform implementation by class name through ZeusApiImplManager and
 * initialises it with the activity. Exit requests are then forwarded to it, and exitGame decides
 * which exit UI appears.
 */
package com.zeus.core.internal.window;

import android.app.Activity;

import com.zeus.core.api.ZeusApiImplManager;
import com.zeus.core.api.base.IZeusPlatform;

/**
 * The game activity's SDK windows: sets the platform implementation up on the activity and
 * opens its exit flow (exit window, the game's exit UI, else the SDK's exit dialog).
 */
public class ActivityHelper {

    private final IZeusPlatform platform;

    public ActivityHelper(Activity activity) {
        platform = (IZeusPlatform) ZeusApiImplManager.getApiImplObject("com.zeus.core.impl.ZeusPlatformImpl");
        platform.init(activity);
    }

    public void showExitDialog(Activity activity) {
        platform.exitGame();
    }
}

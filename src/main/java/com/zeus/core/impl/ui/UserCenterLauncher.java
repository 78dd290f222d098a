/*
 * Opens the account center through the channel proxy, and only when the channel reports support
 * for showAccountCenter.
 */
package com.zeus.core.impl.ui;

import android.app.Activity;

import com.zeus.sdk.manager.ChannelProxy;

/**
 * Opens the player's account center, which the channel provides when it has one.
 */
public final class UserCenterLauncher {

    private UserCenterLauncher() {
    }

    public static void launch(Activity activity) {
        // The support check comes first, so a channel without an account center makes this a no-op
        // rather than a call it cannot handle.
        if (ChannelProxy.getInstance().isSupportMethod("showAccountCenter")) {
            ChannelProxy.getInstance().showAccountCenter();
        }
    }
}

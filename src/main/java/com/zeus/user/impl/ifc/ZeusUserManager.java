/*
 * A static helper. On an account switch, only the channel's session data from ChannelUserInfo
 * reaches AresSDK; the name and user id fields are not passed on.
 */
package com.zeus.user.impl.ifc;

import com.zeus.sdk.AresSDK;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

/**
 * Where the channel reports account changes it starts itself.
 */
public final class ZeusUserManager {

    private ZeusUserManager() {
    }

    /** The player switched account in the channel's screens: the platform logs the new one in. */
    public static void onSwitchUserAccount(ChannelUserInfo userInfo) {
        AresSDK.getInstance().onSwitchAccount(userInfo.getChannelExtraInfo());
    }
}

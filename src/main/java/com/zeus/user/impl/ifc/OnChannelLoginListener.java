/*
 * A login ends in either the account's details or a numeric code with a message.
 */
package com.zeus.user.impl.ifc;

import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

/**
 * The channel's answer to a login.
 */
public interface OnChannelLoginListener {
    void onLoginSuccess(ChannelUserInfo userInfo);

    void onLoginFailed(int code, String msg);
}

/*
 * One callback per result kind. onSwitchAccount and onLogout carry no code, while login and
 * account switch both hand over an AresToken.
 */
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

/**
 * The game's listener for the platform's results: init (1 success, 2 failure), login (4, 5; bind
 * 10001, 10002), account switch, logout and pay (10 success, 11 failure, 33 cancelled, 34, 35).
 */
public interface AresInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, AresToken token);

    void onSwitchAccount(AresToken token);

    void onLogout();

    void onPayResult(int code, String msg);
}

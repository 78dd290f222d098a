/*
 * Receives SDK outcomes: a code and message, an AresToken after auth, logout, and login or switch
 * data as JSON.
 */
package com.zeus.sdk.plugin.ifc;

import com.zeus.sdk.param.AresToken;

public interface IAresSDKListener {

    void onResult(int code, String msg);

    void onAuthResult(AresToken aresToken);

    void onLogout();

    void onLoginResult(String aresMemberEntityJSON);

    void onSwitchAccount(String aresMemberEntityJSON);

}

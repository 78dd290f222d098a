/*
 * Exposes UC login and exit to the framework's user interface by forwarding to the UCSDK
 * singleton. Building an instance installs UCSDK's activity hooks and reads its SDK parameters.
 */
package com.zeus.sdk;

import android.app.Activity;

import com.zeus.sdk.tools.InnerTools;

public class UCUser extends AresUserAdapter {

    private String[] supportedMethods = new String[]{
            "login",
            "exit",
            "userAuth"
    };

    public UCUser(Activity context) {
        UCSDK.getInstance().onActivityCreate(context, AresSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        UCSDK.getInstance().login();
    }

    @Override
    public void exit() {
        UCSDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return InnerTools.contain(supportedMethods, methodName);
    }
}

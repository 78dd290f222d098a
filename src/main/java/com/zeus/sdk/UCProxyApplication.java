/*
 * On application creation, registers the UC payment SDK environment with the host application, but
 * only in the main process, so other processes skip it.
 */
package com.zeus.sdk;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

import com.zeus.core.utils.AppUtils;
import com.zeus.sdk.plugin.ifc.ApplicationListenerAdapter;

public class UCProxyApplication extends ApplicationListenerAdapter {

    @Override
    public void onProxyCreate() {
        Application application = AresSDK.getInstance().getApplication();
        if (AppUtils.isMainProcess(application)) {
            SDKCore.registerEnvironment(application);
        }
    }

}

/*
 * Implements all six IApplicationListener callbacks as empty methods, so a listener can extend
 * this class and override only the callbacks it needs.
 */
package com.zeus.sdk.plugin.ifc;

import android.content.Context;
import android.content.res.Configuration;

public class ApplicationListenerAdapter implements IApplicationListener {
    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyCreate() {

    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyLowMemory() {

    }

    @Override
    public void onProxyTrimMemory(int level) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}

/*
 * Callbacks named after Android Application lifecycle events; ApplicationListenerAdapter gives
 * empty bodies for all six.
 */
package com.zeus.sdk.plugin.ifc;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyTerminate();

    void onProxyLowMemory();

    void onProxyTrimMemory(int level);

    void onProxyConfigurationChanged(Configuration newConfig);
}

/*
 * Splash ad a plugin makes for one position: it is given a listener, shown in a container, then
 * destroyed.
 */
package com.zeus.ads.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

public interface ISplashAd {

    void setAdListener(ISplashAdListener listener);

    void show(Activity activity, ViewGroup container, int skipView, String scene);

    void destroy();
}

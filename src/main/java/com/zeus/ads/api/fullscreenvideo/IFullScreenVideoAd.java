/*
 * Full-screen video ad a plugin hands out: load reports through an OnAdLoadListener, isReady tells
 * whether show can play, and destroy releases it.
 */
package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface IFullScreenVideoAd {

    void setAdListener(IFullScreenVideoAdListener listener);

    void setAdScene(String scene);

    boolean isReady();

    void load(OnAdLoadListener listener);

    void show(Activity activity, String scene);

    void destroy();
}

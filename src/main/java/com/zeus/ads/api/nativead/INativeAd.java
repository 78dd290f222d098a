/*
 * Native ad a plugin hands out: load reports through an OnAdLoadListener, isReady gates show, show
 * places it in a container, and hide and destroy follow.
 */
package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface INativeAd {

    void setAdListener(INativeAdListener listener);

    void setAdScene(String scene);

    boolean isReady();

    void load(OnAdLoadListener listener);

    void show(Activity activity, ViewGroup container, String scene);

    void hide();

    void destroy();
}

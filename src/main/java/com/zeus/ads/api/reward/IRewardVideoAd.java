/*
 * Reward video ad a plugin hands out: load reports through an OnAdLoadListener, isReady gates
 * show, and destroy releases it.
 */
package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.plugin.OnAdLoadListener;

public interface IRewardVideoAd {

    void setAdListener(IRewardVideoAdListener listener);

    void setAdScene(String scene);

    boolean isReady();

    void load(OnAdLoadListener listener);

    void show(Activity activity, String scene);

    void destroy();
}

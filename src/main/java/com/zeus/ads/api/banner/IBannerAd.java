/*
 * Banner ad a plugin hands out: set its listener and scene, show it in a container, hide it,
 * destroy it.
 */
package com.zeus.ads.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

public interface IBannerAd {

    void setAdListener(IBannerAdListener listener);

    void setAdScene(String scene);

    void show(Activity activity, ViewGroup container, String scene);

    void hide();

    void destroy();
}

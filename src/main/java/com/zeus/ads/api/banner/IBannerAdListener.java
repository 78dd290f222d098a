/*
 * Callbacks of a banner ad: the load result, then show, close and click, each naming the platform
 * and scene.
 */
package com.zeus.ads.api.banner;

import com.zeus.ads.api.plugin.AdPlatform;

public interface IBannerAdListener {

    void onAdLoaded();

    void onAdError(int code, String msg);

    void onAdShow(AdPlatform adPlatform, String scene);

    void onAdClose(AdPlatform adPlatform, String scene);

    void onAdClick(AdPlatform adPlatform, String scene);
}

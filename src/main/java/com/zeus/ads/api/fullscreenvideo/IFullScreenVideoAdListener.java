/*
 * Callbacks of a full-screen video from show to close, with play finish in between; errors at show
 * time arrive through onAdError.
 */
package com.zeus.ads.api.fullscreenvideo;

import com.zeus.ads.api.plugin.AdPlatform;

public interface IFullScreenVideoAdListener {

    void onAdShow(AdPlatform adPlatform, String scene);

    void onVideoPlayFinish();

    void onAdClick(AdPlatform adPlatform, String scene);

    void onAdClose(AdPlatform adPlatform, String scene);

    void onAdError(int code, String msg);
}

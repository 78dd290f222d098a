/*
 * Splash ad events; onAdShow names the platform that filled it.
 */
package com.zeus.sdk.ad.base;

public interface ISplashAdListener {

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);

    void onAdLoaded();

    void onAdShow(AdChannel adChannel);
}

package com.zeus.ads.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * The game's splash ad. No ad platform is in this build yet, so a show fails the way a load does:
 * the error reaches the listener from the main thread's queue, and the caller goes on without an
 * ad.
 */
public final class ZeusSplashAd {

    private static final ZeusSplashAd INSTANCE = new ZeusSplashAd();

    private ISplashAdListener listener;

    private ZeusSplashAd() {
    }

    public static ZeusSplashAd getInstance() {
        return INSTANCE;
    }

    public void setAdListener(ISplashAdListener adListener) {
        listener = adListener;
    }

    public void show(Activity activity, ViewGroup container, int skipView, String scene) {
        final ISplashAdListener adListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdError(-2, "no splash ad platform");
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

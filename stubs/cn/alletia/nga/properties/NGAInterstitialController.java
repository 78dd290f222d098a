// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.view.View;
import android.view.ViewGroup;

/** An interstitial: showAd lays it over the activity until its x is tapped (onCloseAd); closeAd takes it down quietly. */
public class NGAInterstitialController implements NGAdController {

    private final NGAInterstitialProperties properties;
    private View view;

    NGAInterstitialController(NGAInterstitialProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        view = properties.creativeWithClose("插屏广告", new Runnable() {
            @Override
            public void run() {
                if (NGAProperties.remove(view)) {
                    properties.listener.onCloseAd();
                }
            }
        });
        properties.activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        properties.listener.onShowAd();
    }

    public void closeAd() {
        NGAProperties.remove(view);
    }
}

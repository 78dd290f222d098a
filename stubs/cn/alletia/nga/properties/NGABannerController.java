// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.view.View;
import android.view.ViewGroup;

/** A banner: showAd draws it into the container; its x closes it (onCloseAd), closeAd takes it down quietly. */
public class NGABannerController implements NGAdController {

    private final NGABannerProperties properties;
    private View view;

    NGABannerController(NGABannerProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        view = properties.creativeWithClose("横幅广告", new Runnable() {
            @Override
            public void run() {
                if (NGAProperties.remove(view)) {
                    properties.listener.onCloseAd();
                }
            }
        });
        properties.container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        properties.listener.onShowAd();
    }

    public void closeAd() {
        NGAProperties.remove(view);
    }
}

// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** A splash ad: drawn into the container as soon as it is served, it closes after 5 s. */
public class NGAWelcomeProperties extends NGAProperties {

    static final long SHOW_MS = 5000;

    private final ViewGroup container;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
        this.container = container;
    }

    public void setListener(NGAWelcomeListener listener) {
        this.listener = listener;
    }

    @Override
    public void serve() {
        final NGAWelcomeListener welcome = (NGAWelcomeListener) listener;
        welcome.onReadyAd(new NGAdController() {
        });
        final View ad = creative("开屏广告");
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        welcome.onShowAd();
        Handler main = new Handler(Looper.getMainLooper());
        for (long left = SHOW_MS; left >= 0; left -= 1000) {
            final long tick = left;
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The caller may have taken the ad down already (destroy): then it is over.
                    if (ad.getParent() == null) {
                        return;
                    }
                    if (tick > 0) {
                        welcome.onTimeTickAd(tick);
                    } else {
                        remove(ad);
                        welcome.onCloseAd();
                    }
                }
            }, SHOW_MS - tick);
        }
    }
}

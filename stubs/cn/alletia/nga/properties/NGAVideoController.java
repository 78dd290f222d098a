// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A video: showAd lays it over the activity and plays it for 3 s; at its end onCompletedAd, then
 * it closes (onCloseAd). Its x closes it before the end, without onCompletedAd. destroyAd stops
 * and takes it down quietly.
 */
public class NGAVideoController implements NGAdController {

    static final long PLAY_MS = 3000;

    private final NGAVideoProperties properties;
    private final Handler main = new Handler(Looper.getMainLooper());
    private View view;

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            ((NGAVideoListener) properties.listener).onCompletedAd();
            close();
        }
    };

    NGAVideoController(NGAVideoProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        view = properties.creativeWithClose("视频广告", new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
        properties.activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        properties.listener.onShowAd();
        main.postDelayed(end, PLAY_MS);
    }

    private void close() {
        main.removeCallbacks(end);
        if (NGAProperties.remove(view)) {
            properties.listener.onCloseAd();
        }
    }

    public void destroyAd() {
        main.removeCallbacks(end);
        NGAProperties.remove(view);
    }
}

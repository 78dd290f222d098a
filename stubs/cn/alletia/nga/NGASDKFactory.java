// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): a plain ad service that
// answers on the main thread as the SDK does. init takes the app id; each load of an ad position
// is answered through the listener the caller set: onRequestAd, then onReadyAd with the ad's
// controller, or onErrorAd when the service was not started or the request does not match it.
// What the player then sees (show, click, close) is drawn by the controller of each ad kind.
package cn.alletia.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alletia.nga.properties.NGAProperties;
import cn.alletia.nga.shell.AdConfig;

public final class NGASDKFactory {

    /** Error codes of the service. */
    public static final int ERROR_NOT_INIT = 4001;
    public static final int ERROR_APP_ID = 4002;
    public static final int ERROR_POS_ID = 4003;

    private static final NGASDK SDK = new AdService();

    private NGASDKFactory() {
    }

    public static NGASDK getNGASDK() {
        return SDK;
    }

    private static final class AdService implements NGASDK {

        private final Handler main = new Handler(Looper.getMainLooper());
        private String appId;

        @Override
        public void init(Activity activity, final AdConfig config, final InitCallback callback) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(config.getAppId())) {
                        callback.fail(new IllegalArgumentException("app id is empty"));
                        return;
                    }
                    appId = config.getAppId();
                    callback.success();
                }
            });
        }

        @Override
        public void loadAd(final NGAProperties properties) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    properties.getListener().onRequestAd();
                    if (appId == null) {
                        properties.getListener().onErrorAd(ERROR_NOT_INIT, "sdk not init");
                    } else if (!appId.equals(properties.getAppId())) {
                        properties.getListener().onErrorAd(ERROR_APP_ID, "app id " + properties.getAppId() + " is not " + appId);
                    } else if (TextUtils.isEmpty(properties.getPosId())) {
                        properties.getListener().onErrorAd(ERROR_POS_ID, "pos id is empty");
                    } else {
                        properties.serve();
                    }
                }
            });
        }
    }
}

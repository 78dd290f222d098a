// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGAInterstitialProperties extends NGAProperties {

    public NGAInterstitialProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    public void setListener(NGAInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void serve() {
        listener.onReadyAd(new NGAInterstitialController(this));
    }
}

// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId);
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void serve() {
        listener.onReadyAd(new NGAVideoController(this));
    }
}

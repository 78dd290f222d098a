// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties {

    final ViewGroup container;

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId);
        this.container = container;
    }

    public void setListener(NGABannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void serve() {
        listener.onReadyAd(new NGABannerController(this));
    }
}

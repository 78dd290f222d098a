// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga;

import android.app.Activity;

import cn.alletia.nga.properties.NGAProperties;
import cn.alletia.nga.shell.AdConfig;

public interface NGASDK {

    interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    void init(Activity activity, AdConfig config, InitCallback callback);

    void loadAd(NGAProperties properties);
}

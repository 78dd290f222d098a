// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import java.util.Map;

public interface NGANativeListener extends NGAdListener {
    void onAdStatusChanged(NGANativeAdData data, int status, Map<String, String> extras);
}

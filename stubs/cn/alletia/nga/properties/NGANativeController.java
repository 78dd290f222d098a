// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

import java.util.List;

public class NGANativeController implements NGAdController {

    private final List<NGANativeAdData> ads;

    NGANativeController(List<NGANativeAdData> ads) {
        this.ads = ads;
    }

    public List<NGANativeAdData> getAdList() {
        return ads;
    }

    /** Ends the ads: they no longer report shows or clicks. */
    public void closeAd() {
        for (NGANativeAdData ad : ads) {
            ad.closed = true;
        }
    }
}

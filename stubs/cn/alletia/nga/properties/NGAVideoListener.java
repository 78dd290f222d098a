// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    /** The video played to its end. */
    void onCompletedAd();
}

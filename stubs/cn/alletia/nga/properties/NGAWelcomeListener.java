// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    /** The time the splash has left, in ms, once a second. */
    void onTimeTickAd(long tick);
}

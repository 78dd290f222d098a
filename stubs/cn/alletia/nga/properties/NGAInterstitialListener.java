// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

public interface NGAInterstitialListener extends NGAdListener {
}

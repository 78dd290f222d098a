// Stand-in for the NGA ad SDK (an outside ad service, not rebuilt): see NGASDKFactory.
package cn.alletia.nga.properties;

/** The handle of one served ad; each ad kind has its own. */
public interface NGAdController {
}

/*
 * Carries only failure; AdManager always answers icon requests with onAdFailed.
 */
package com.zeus.sdk.ad.base;

public interface INativeIconAdListener {

    void onAdFailed(String msg);
}

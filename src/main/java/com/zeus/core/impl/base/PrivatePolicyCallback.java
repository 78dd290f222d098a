/*
 * Implemented by services that wait for privacy consent;
 * ActivityLifecycleDelegate.onPrivacyPolicyAgree calls it.
 */
package com.zeus.core.impl.base;

/**
 * A service told when the player has agreed to the privacy policy.
 */
public interface PrivatePolicyCallback {

    void onPrivacyPolicyAgree();
}

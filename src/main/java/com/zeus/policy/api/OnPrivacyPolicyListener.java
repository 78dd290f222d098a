/*
 * Two callbacks, one for each answer the player can give.
 */
package com.zeus.policy.api;

/**
 * The player's answer to the privacy policy.
 */
public interface OnPrivacyPolicyListener {

    void onAccept();

    void onRefuse();
}

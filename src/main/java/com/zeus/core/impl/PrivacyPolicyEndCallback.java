/*
 * Handles the end of the privacy-policy flow: it notifies the platform only if the user agreed,
 * then lets ComponentInitializer finish its privacy handling whether or not the user agreed.
 */
package com.zeus.core.impl;

import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.core.privacy.PrivacyManager;

class PrivacyPolicyEndCallback implements PrivacyManager.PrivacyPolicyCallback {
    final ZeusPlatformImpl platform;

    PrivacyPolicyEndCallback(ZeusPlatformImpl platform) {
        this.platform = platform;
    }

    @Override
    public void OnPrivacyPolicyEnd() {
        if (PrivacyManager.isAgreePrivacyPolicy()) {
            platform.onPrivacyPolicyAgree();
        }
        ComponentInitializer.handlePrivacyPolicyEnd();
    }

}

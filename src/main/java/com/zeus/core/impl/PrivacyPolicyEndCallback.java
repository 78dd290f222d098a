package com.zeus.core.impl;

import com.zeus.core.impl.internal.user.UserInfoHelper;
import com.zeus.policy.impl.internal.PrivacyPolicyManager;

class PrivacyPolicyEndCallback implements PrivacyPolicyManager.PrivacyPolicyListener {
    final ZeusPlatformImpl platform;

    PrivacyPolicyEndCallback(ZeusPlatformImpl platform) {
        this.platform = platform;
    }

    @Override
    public void OnPrivacyPolicyEnd() {
        // The platform hears of agreement first. User-info handling then runs on both outcomes,
        // agree or decline.
        boolean agree = PrivacyPolicyManager.isAgreePrivacyPolicy();
        if (agree) {
            platform.onPrivacyPolicyAgree();
        }
        UserInfoHelper.handlePrivacyPolicyEnd();
    }

}

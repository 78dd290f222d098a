package com.zeus.pay.impl.internal;

import com.zeus.core.internal.config.AccountManager;

/**
 * The pay platform of this build, named by the setting ZEUS_PAY_PLATFORM.
 */
public final class PayPlatformManager {

    private static final PayPlatformManager INSTANCE = new PayPlatformManager();

    private PayPlatformManager() {
    }

    public static PayPlatformManager getInstance() {
        return INSTANCE;
    }

    public String getPlatformName() {
        return AccountManager.getPayPlatform();
    }
}

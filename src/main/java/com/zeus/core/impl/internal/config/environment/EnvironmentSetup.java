/*
 * Logs the environment flags and the host from the settings, then starts the debug report when
 * either flag is set.
 */
package com.zeus.core.impl.internal.config.environment;

import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.utils.LogUtils;

/**
 * Sets the SDK up for the environment the settings name: in the test environment or debug mode
 * the integration report (DebugLogManager) runs.
 */
public final class EnvironmentSetup {

    private static final String TAG = EnvironmentSetup.class.getName();

    private EnvironmentSetup() {
    }

    public static void setup() {
        LogUtils.d(TAG, "[environment] test=" + AccountManager.isTestEnv() + ",debug=" + AccountManager.isDebugMode()
                + ",host=" + AccountManager.getBaseHost());
        // Either flag is enough to start the report. When neither is set, DebugLogManager is never
        // initialized by this method.
        if (AccountManager.isTestEnv() || AccountManager.isDebugMode()) {
            DebugLogManager.init();
        }
    }
}

/*
 * Reads named boolean switches from the remote config held by ZeusConfig.
 */
package com.zeus.core.impl.storage;

import com.zeus.core.api.ZeusConfig;

/**
 * The game's on/off switches (show login button, show market ...): boolean values of the remote
 * config, off until the config says otherwise.
 */
public final class SwitchStorage {

    private SwitchStorage() {
    }

    public static boolean getSwitchState(String key) {
        // A key the config does not hold reads as off.
        return ZeusConfig.getInstance().getBoolean(key);
    }
}

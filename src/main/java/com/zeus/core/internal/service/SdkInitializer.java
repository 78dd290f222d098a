/*
 * AccountManager.init runs first, so the shipped settings are loaded before ZeusCore.init.
 * InitState is marked only when the core reports success, and reset clears that mark.
 */
package com.zeus.core.internal.service;

import android.content.Context;

import com.zeus.core.impl.ZeusCore;
import com.zeus.core.impl.internal.state.InitState;
import com.zeus.core.internal.config.AccountManager;

/**
 * Starts the SDK core for the game: the shipped settings, then the native core.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Context context) {
        AccountManager.init(context);
        if (ZeusCore.init(context)) {
            InitState.markInit();
        }
    }

    public static void reset() {
        InitState.reset();
    }
}

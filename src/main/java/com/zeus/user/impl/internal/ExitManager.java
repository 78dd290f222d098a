/*
 * One eager singleton. shouldShowWindow says yes only for the exact, case-sensitive name "exit"
 * (null gives false) while ZeusSDK.isAddHermesAd is true. showWindow shows the exit ad without
 * checking this, so callers ask first.
 */
package com.zeus.user.impl.internal;

import com.zeus.core.impl.ZeusSDK;

/**
 * Windows the SDK shows at a point of the game instead of its own UI. The "exit" window is the
 * exit ad, offered when the game carries ads.
 */
public final class ExitManager {

    private static final ExitManager INSTANCE = new ExitManager();

    private ExitManager() {
    }

    public static ExitManager getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowWindow(String name) {
        return "exit".equals(name) && ZeusSDK.getInstance().isAddHermesAd();
    }

    public void showWindow() {
        ZeusSDK.getInstance().onShowExitAd();
    }
}

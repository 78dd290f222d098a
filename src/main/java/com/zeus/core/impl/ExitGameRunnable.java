/*
 * Decides what happens when the player exits. ExitManager's "exit" window wins if it should be
 * shown; otherwise the caller's exit UI runs, and failing that the platform's mExitGame handler
 * runs on the current activity.
 */
package com.zeus.core.impl;

import com.zeus.core.api.base.OnShowGameExitUI;
import com.zeus.user.impl.internal.ExitManager;

class ExitGameRunnable implements Runnable {
    final ZeusPlatformImpl platform;
    final OnShowGameExitUI exitUi;

    ExitGameRunnable(ZeusPlatformImpl platform, OnShowGameExitUI exitUi) {
        this.platform = platform;
        this.exitUi = exitUi;
    }

    @Override
    public void run() {
        if (ExitManager.getInstance().shouldShowWindow("exit")) {
            ExitManager.getInstance().showWindow();
        } else {
            if (exitUi != null) {
                exitUi.showGameExitUI();
            } else {
                if (platform.mExitGame != null) {
                    platform.mExitGame.exitGame(platform.getActivity());
                }
            }
        }
        // Logged after whichever branch ran, even when nothing was shown.
        ZeusEventManager.getInstance().onEvent(1, "exit game");
    }
}

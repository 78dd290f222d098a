/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell.param;

import cn.gundam.sdk.shell.open.ParamInfo;

/** The game's settings for the running SDK. */
public enum GameParams {
    INSTANCE;

    private boolean debug;
    private ParamInfo gameParams;

    public GameParams setDebug(boolean debugMode) {
        debug = debugMode;
        return this;
    }

    public GameParams setGameParams(ParamInfo info) {
        gameParams = info;
        return this;
    }

    public ParamInfo getGameParams() {
        return gameParams;
    }
}

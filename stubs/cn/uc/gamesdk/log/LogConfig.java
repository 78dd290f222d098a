/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.uc.gamesdk.log;

/** Log collection is off in the stand-in. */
public final class LogConfig {

    private LogConfig() {
    }

    public static boolean isCollectEnabled() {
        return false;
    }
}

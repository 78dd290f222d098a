/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.gundam.sdk.shell;

/** The shell's version, set by UCGameSdk. */
public final class ShellVersion {

    private static String version;

    private ShellVersion() {
    }

    public static void setVersion(String shellVersion) {
        version = shellVersion;
    }
}

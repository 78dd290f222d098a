/*
 * Stand-in for the UC game SDK (a sign-in and billing service, not rebuilt): only what
 * cn.uc.gamesdk.UCGameSdk and the UCSDK wrappers call.
 */
package cn.uc.gamesdk.log;

import android.content.Context;
import android.util.Log;

/** The SDK's trace log, written to logcat. */
public final class SdkTrace {

    private SdkTrace() {
    }

    public static void init(Context context, String version) {
        Log.i("SdkTrace", "init " + version);
    }

    public static void info(String tag, String step, String message) {
        Log.i(tag, step + ": " + message);
    }

    public static void debug(String tag, String step, String message) {
        Log.d(tag, step + ": " + message);
    }
}

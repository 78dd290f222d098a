/*
 * Static wrappers over android.util.Log that take the caller's tag and turn the message into text
 * before passing it on. init writes one info line with the process id under the SDK's own tag.
 * Each wrapper returns what Log returns, the number of bytes written.
 */
package com.zeus.core.utils;

import android.util.Log;

/**
 * SDK log output through android.util.Log. Every call logs; init() only marks the start of the
 * process in the log.
 */
public final class LogUtils {

    private static final String TAG = "ZeusSDK";

    private LogUtils() {
    }

    /**
     * Logging the pid lets lines from a restarted process be told apart from those of the previous
     * run.
     */
    public static void init() {
        Log.i(TAG, "[log init] pid=" + android.os.Process.myPid());
    }

    /**
     * String.valueOf turns a null message into the text null, so Log always receives a message.
     */
    public static int v(String tag, String msg) {
        return Log.v(tag, String.valueOf(msg));
    }

    public static int v(String tag, String msg, Throwable tr) {
        return Log.v(tag, String.valueOf(msg), tr);
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, String.valueOf(msg));
    }

    public static int d(String tag, String msg, Throwable tr) {
        return Log.d(tag, String.valueOf(msg), tr);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, String.valueOf(msg));
    }

    public static int i(String tag, String msg, Throwable tr) {
        return Log.i(tag, String.valueOf(msg), tr);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, String.valueOf(msg));
    }

    /**
     * Logs only the throwable and its stack trace, with no message text.
     */
    public static int w(String tag, Throwable tr) {
        return Log.w(tag, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return Log.w(tag, String.valueOf(msg), tr);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, String.valueOf(msg));
    }

    public static int e(String tag, String msg, Throwable tr) {
        return Log.e(tag, String.valueOf(msg), tr);
    }
}

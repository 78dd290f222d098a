/*
 * Deprecated pass-through logger: each overload calls the matching level method of the core
 * LogUtils with the same arguments and returns its int result. No filtering or formatting happens
 * here, so log output and the returned value are decided entirely by the core implementation.
 */
package com.zeus.sdk.tools;

@Deprecated
public class LogUtils {

    public static int v(String tag, String msg) {
        return com.zeus.core.utils.LogUtils.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        return com.zeus.core.utils.LogUtils.v(tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        return com.zeus.core.utils.LogUtils.d(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return com.zeus.core.utils.LogUtils.d(tag, msg, tr);
    }

    public static int i(String tag, String msg) {
        return com.zeus.core.utils.LogUtils.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        return com.zeus.core.utils.LogUtils.i(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return com.zeus.core.utils.LogUtils.w(tag, msg);
    }

    /**
     * Warn-level overload with no message, only the throwable, mirroring the core signature.
     */
    public static int w(String tag, Throwable tr) {
        return com.zeus.core.utils.LogUtils.w(tag, tr);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return com.zeus.core.utils.LogUtils.w(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return com.zeus.core.utils.LogUtils.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return com.zeus.core.utils.LogUtils.e(tag, msg, tr);
    }

}

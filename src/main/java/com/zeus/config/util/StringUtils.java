/*
 * Checks whether a string has numeric or boolean form using ASCII digit regexes; null and empty
 * input always give false.
 */
package com.zeus.config.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String工具类
 */
public final class StringUtils {

    public static boolean isDecimal(String str) {
        // Digits with at most one dot anywhere, so "3.14", ".5" and "12." all pass, while signs
        // and exponents fail.
        return !TextUtils.isEmpty(str)
                && Pattern.compile("[0-9]*(\\.?)[0-9]*").matcher(str).matches();
    }

    public static boolean isInteger(String str) {
        return !TextUtils.isEmpty(str)
                && Pattern.compile("[0-9]+").matcher(str).matches();
    }

    public static boolean isBoolean(String str) {
        return !TextUtils.isEmpty(str)
                && ("true".equalsIgnoreCase(str) || "false".equalsIgnoreCase(str));
    }
}

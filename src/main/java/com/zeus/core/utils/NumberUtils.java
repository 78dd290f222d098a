/*
 * Static text checks for whole numbers, decimals and booleans; each regular expression must match
 * the whole string.
 */
package com.zeus.core.utils;

import android.text.TextUtils;

public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * A whole number: an optional minus sign and digits.
     */
    public static boolean isNumber(String text) {
        // Examples: -12 passes; +1, 1.0 and an empty or null string fail.
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+");
    }

    /**
     * A whole number or one with a decimal part.
     */
    public static boolean isFloat(String text) {
        // Examples: 3 and -0.5 pass; .5 and 1. fail because digits are needed on both sides of the
        // point.
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * "true" or "false", in any case.
     */
    public static boolean isBoolean(String text) {
        // A null text gives false because equalsIgnoreCase(null) is false.
        return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text);
    }
}

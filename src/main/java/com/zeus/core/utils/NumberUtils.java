package com.zeus.core.utils;

import android.text.TextUtils;

public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * An optional minus sign, digits, and an optional decimal part.
     */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * "true" or "false", in any case.
     */
    public static boolean isBoolean(String text) {
        return "true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text);
    }

    /**
     * An optional minus sign, digits, and an optional decimal part.
     */
    public static boolean isFloat(String text) {
        return !TextUtils.isEmpty(text) && text.matches("-?\\d+(\\.\\d+)?");
    }
}

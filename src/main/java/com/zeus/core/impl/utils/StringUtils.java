/*
 * Two static string checks: membership in an array, and whether a string uses only letters, digits
 * and underscores.
 */
package com.zeus.core.impl.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class StringUtils {

    /**
     * Returns false for a null or empty array or an empty target; matching uses equals, so it is
     * case-sensitive.
     */
    public static boolean contain(String[] source, String target) {
        boolean containFlag = false;

        if (source == null || source.length == 0 || TextUtils.isEmpty(target)) {
            return containFlag;
        }

        for (String result : source) {
            if (result.equals(target)) {
                containFlag = true;
                break;
            }
        }

        return containFlag;
    }

    /**
     * 字符串只包含A-Z/a-z/0-9/_这4类字符
     */
    public static boolean isNormalStr(String value) {
        boolean result = false;
        if (!TextUtils.isEmpty(value)) {
            String pattern = "[A-Za-z0-9_]*";
            result = Pattern.compile(pattern).matcher(value).matches();
        }
        return result;
    }


}

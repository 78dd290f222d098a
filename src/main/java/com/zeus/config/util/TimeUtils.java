/*
 * Reads parts of the current wall-clock time as plain integers, and each call takes a fresh
 * System.currentTimeMillis reading in the default time zone. The formatter-based getters print a
 * single field with a two- or four-digit pattern and parse it back, returning 0 whenever the text
 * is not all ASCII digits.
 */
package com.zeus.config.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Month is 1-based: a date in March formats as "03" and returns 3.
     */
    public static int getMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(str) && StringUtils.isInteger(str)) {
            return Integer.valueOf(str);
        }
        return 0;
    }

    public static int getDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(str) && StringUtils.isInteger(str)) {
            return Integer.valueOf(str);
        }
        return 0;
    }

    public static int getWeekday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7; this shifts Monday to 1 through Saturday to 6
        // and moves Sunday to 7, so Wednesday's 4 becomes 3.
        return weekday != Calendar.SUNDAY ? weekday - 1 : 7;
    }

    public static int getHour() {
        // HH is the 24-hour field, so results range from 0 to 23.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(str) && StringUtils.isInteger(str)) {
            return Integer.valueOf(str);
        }
        return 0;
    }

    public static int getMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(str) && StringUtils.isInteger(str)) {
            return Integer.valueOf(str);
        }
        return 0;
    }

    public static int getYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        if (!TextUtils.isEmpty(str) && StringUtils.isInteger(str)) {
            return Integer.valueOf(str);
        }
        return 0;
    }
}

/*
 * Wraps a string-to-string map of settings, such as the params given to IAnalytics.init, and reads
 * typed values from it. When a key is missing or its text fails the matching NumberUtils check, a
 * getter returns 0 or false instead of failing.
 */
package com.zeus.analytics.entity;

import com.zeus.core.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsParams {

    private Map<String, String> mParams = new HashMap<>();

    /**
     * Copies each entry into its own HashMap, so later changes to extras are not seen here; a null
     * extras leaves the map empty.
     */
    public AnalyticsParams(Map<String, String> extras) {
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                mParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public boolean contains(String key) {
        return mParams.containsKey(key);
    }

    /**
     * Returns false when the value is missing or null, or when NumberUtils.isBoolean rejects it;
     * otherwise Boolean.parseBoolean decides.
     */
    public boolean getBoolean(String key) {
        String value = this.getString(key);
        boolean result = false;

        if (value != null && NumberUtils.isBoolean(value)) {
            result = Boolean.parseBoolean(value);
        }

        return result;
    }

    /**
     * All the integral getters follow the same pattern. If NumberUtils.isNumber accepts text
     * outside the target type's range, e.g. "300" for a byte, the parse call throws
     * NumberFormatException.
     */
    public byte getByte(String key) {
        String value = this.getString(key);
        byte result = 0;

        if (value != null && NumberUtils.isNumber(value)) {
            result = Byte.parseByte(value);
        }

        return result;
    }

    /**
     * Gated by isFloat, then parsed at double precision.
     */
    public double getDouble(String key) {
        String value = this.getString(key);
        double result = 0;

        if (value != null && NumberUtils.isFloat(value)) {
            result = Double.parseDouble(value);
        }

        return result;
    }

    public float getFloat(String key) {
        String value = this.getString(key);
        float result = 0;

        if (value != null && NumberUtils.isFloat(value)) {
            result = Float.parseFloat(value);
        }

        return result;
    }

    public int getInt(String key) {
        String value = this.getString(key);
        int result = 0;

        if (value != null && NumberUtils.isNumber(value)) {
            result = Integer.parseInt(value);
        }

        return result;
    }

    public long getLong(String key) {
        String value = this.getString(key);
        long result = 0;

        if (value != null && NumberUtils.isNumber(value)) {
            result = Long.parseLong(value);
        }

        return result;
    }

    public short getShort(String key) {
        String value = this.getString(key);
        short result = 0;

        if (value != null && NumberUtils.isNumber(value)) {
            result = Short.parseShort(value);
        }

        return result;
    }

    /**
     * A missing key and a key mapped to null both give null.
     */
    public String getString(String key) {
        String result = null;

        if (mParams.containsKey(key)) {
            result = mParams.get(key);
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Writes one key=value line per entry, in HashMap iteration order, which is unspecified.
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("\n");
        }

        return sb.toString();
    }
}

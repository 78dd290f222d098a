/*
 * Holds string channel parameters copied from a map at construction and exposes typed getters that
 * parse on demand. Each typed getter reads through getString. When the key is missing, or
 * NumberUtils rejects the text, it falls back to false or zero. A caller therefore cannot tell a
 * stored "0" from an absent key except through contains.
 */
package com.zeus.message.entity;

import com.zeus.core.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Push推送调用的渠道参数集合
 */
public class PushParams {
    private Map<String, String> mParams;

    /**
     * Copies entries into a fresh HashMap so later changes to the caller's map do not show here; a
     * null map gives an empty set of parameters.
     */
    public PushParams(Map<String, String> params) {
        mParams = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                mParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public boolean contains(String key) {
        return mParams.containsKey(key);
    }

    public boolean getBoolean(String key) {
        String result = getString(key);
        // Boolean.parseBoolean is true only for "true" in any letter case, so every other accepted
        // value yields false.
        return result != null && NumberUtils.isBoolean(result) && Boolean.parseBoolean(result);
    }

    public byte getByte(String key) {
        String result = getString(key);
        // If NumberUtils.isNumber accepts a value outside the byte range, for example 300,
        // Byte.parseByte throws NumberFormatException rather than returning 0.
        return result != null && NumberUtils.isNumber(result) ? Byte.parseByte(result) : (byte) 0;
    }

    public double getDouble(String key) {
        String result = getString(key);
        // Uses isFloat rather than isNumber, so decimal text such as "1.5" parses to 1.5 here.
        return result != null ? (NumberUtils.isFloat(result) ? Double.parseDouble(result) : 0.0d) : 0.0d;
    }

    public float getFloat(String key) {
        String result = getString(key);
        return result != null ? (NumberUtils.isFloat(result) ? Float.parseFloat(result) : 0.0f) : 0.0f;
    }

    public int getInt(String key) {
        String result = getString(key);
        return result != null && NumberUtils.isNumber(result) ? Integer.parseInt(result) : 0;
    }

    public long getLong(String key) {
        String result = getString(key);
        return result != null && NumberUtils.isNumber(result) ? Long.parseLong(result) : 0L;
    }

    public short getShort(String key) {
        String result = getString(key);
        return result != null && NumberUtils.isNumber(result) ? Short.parseShort(result) : (short) 0;
    }

    /**
     * A key stored with a null value returns null, exactly like a missing key.
     */
    public String getString(String key) {
        if (mParams.containsKey(key)) {
            return mParams.get(key);
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Set<Map.Entry<String, String>> entrySet = mParams.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
        }
        return builder.toString();
    }

}

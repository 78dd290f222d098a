/*
 * String-keyed settings with typed getters that parse the stored text on each read. A missing key
 * gives null from every getter except getInt, which gives 0.
 */
package com.zeus.sdk.param;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

    private Map<String, String> params;

    public SDKParams() {
        this.params = new HashMap<String, String>();
    }

    /**
     * Copies each entry into a new map, so later changes to the passed map are not seen here; null
     * gives an empty set.
     */
    public SDKParams(Map<String, String> param) {
        this.params = new HashMap<String, String>();
        if (param != null) {
            for (String key : param.keySet()) {
                params.put(key, param.get(key));
            }
        }
    }


    public boolean contains(String key) {
        return params.containsKey(key);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        // Any text other than true, ignoring case, parses to false rather than failing.
        return value == null ? null : Boolean.parseBoolean(value);
    }


    public Byte getByte(String key) {
        String value = getString(key);
        return value == null ? null : Byte.parseByte(value);
    }


    public Double getDouble(String key) {
        String value = getString(key);
        return value == null ? null : Double.parseDouble(value);

    }

    public Float getFloat(String key) {
        String value = getString(key);
        return value == null ? null : Float.parseFloat(value);
    }

    /**
     * A missing key gives 0, but a present non-integer value such as "1.5" throws
     * NumberFormatException.
     */
    public int getInt(String key) {
        String value = getString(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        return value == null ? null : Long.parseLong(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        return value == null ? null : Short.parseShort(value);
    }

    /**
     * Returns null both for a missing key and for a key whose stored value is null.
     */
    public String getString(String key) {
        String value = null;
        if (params.containsKey(key)) {
            value = params.get(key);
        }
        return value;
    }

    @Override
    public String toString() {
        // Line order follows HashMap iteration, not insertion order.
        StringBuilder builder = new StringBuilder();

        for (String key : params.keySet()) {
            builder.append(key);
            builder.append("=");
            builder.append(params.get(key));
            builder.append("\n");
        }
        return builder.toString();
    }


}

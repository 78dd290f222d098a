/*
 * Stand-in for one log of the Aliyun log service client (vendor SDK not shipped): its fields.
 */
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {

    final Map<String, String> contents = new LinkedHashMap<>();

    public void PutContent(String key, String value) {
        contents.put(key, value);
    }

    @Override
    public String toString() {
        return contents.toString();
    }
}

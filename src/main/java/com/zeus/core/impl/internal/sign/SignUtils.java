/*
 * Builds the canonical "key=value&…" text from a params map and passes it to the SDK core's
 * encryption with KeyType.TYPE_C to get the signature.
 */
package com.zeus.core.impl.internal.sign;

import android.text.TextUtils;

import com.zeus.core.impl.KeyType;
import com.zeus.core.impl.ZeusSDK;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request params: the non-empty values as "key=value" joined by '&' in key order, signed
 * with the SDK's MD5 signing key (KeyType.TYPE_C, kept in the native core). Empty when the core
 * gives no signature.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap orders the keys in natural String order whatever map is passed;
        // e.g. {b=2, a=1, c=""} gives "a=1&b=2", with c dropped because its value is empty.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                // The separator is skipped only while the text is still empty, so there is never a
                // leading '&'.
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return ZeusSDK.getInstance().encryption(text.toString(), KeyType.TYPE_C);
    }
}

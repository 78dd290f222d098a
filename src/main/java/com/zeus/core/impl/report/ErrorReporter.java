/*
 * Logs an error string at error level, then sends it as a JSON record with the app id and channel
 * name through the fire-and-forget upload.
 */
package com.zeus.core.impl.report;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.internal.network.DataReporter;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.utils.LogUtils;

/**
 * Reports an error of the SDK (a failed pay, a failed server order) to the game-services server.
 */
public final class ErrorReporter {

    private static final String TAG = ErrorReporter.class.getName();

    private ErrorReporter() {
    }

    public static void reportError(String error) {
        // The log line is written before the upload, so the error is kept locally even when the
        // upload fails.
        LogUtils.e(TAG, "[reportError] " + error);
        JSONObject info = new JSONObject();
        // The type field is always the literal "error", which marks the record on the shared
        // upload endpoint.
        info.put("type", "error");
        info.put("appId", AccountManager.getAppId());
        info.put("channel", AccountManager.getChannelName());
        info.put("error", error);
        DataReporter.upload(info.toJSONString());
    }
}

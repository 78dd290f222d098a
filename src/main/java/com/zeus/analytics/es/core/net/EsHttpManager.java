/*
 * Static front for the analytics HTTP calls: init resets the shared Volley queue, and a POST with
 * a string body becomes a call on EsVolleyManager with a JSON content type header. init must run
 * before posts are sent, because requests are only queued once a queue exists.
 */
package com.zeus.analytics.es.core.net;

import android.content.Context;

import com.zeus.analytics.es.core.net.volley.EsVolleyManager;
import com.zeus.core.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class EsHttpManager {

    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * 上报日志接口的地址键
     */
    public static final String ES_UPLOAD_LOG = "es_upload_log";
    /**
     * 是否对数据进行压缩的标识
     */
    public static final String GZIP = "gzip=1";

    public static void init(Context context) {
        // Cancelling first drops requests still waiting on the old queue before init stops that
        // queue and builds a new one.
        EsVolleyManager.getInstance().cancelRequests();
        EsVolleyManager.getInstance().init(context);
    }

    public static void postRequest(String url, String params, RequestCallback callback) {
        postRequest(url, params, null, callback);
    }

    private static void postRequest(String url, String params, Map<String, String> headers, RequestCallback callback) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(CONTENT_TYPE, "application/json");
        EsVolleyManager.getInstance().postRequest(url, params, headers, callback);
    }
}

/*
 * Volley request that sends the given string body and returns the raw response text. It waits up
 * to 8 seconds per attempt, sends the caller's header map in place of Volley's defaults, and gzips
 * the body when the query part of the URL contains gzip=1. If compression fails, it sends the
 * plain body.
 */
package com.zeus.analytics.es.core.net.volley;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.zeus.core.impl.utils.ZipUtils;
import com.zeus.core.utils.LogUtils;

import java.util.Map;

public class EsDefaultRequest extends JsonRequest<String> {

    private static final String TAG = EsDefaultRequest.class.getName();

    private static final int TIMEOUT = 8000;

    private Map<String, String> mHeaders;
    private String mUrl;

    EsDefaultRequest(int method, String url, String requestBody, Map<String, String> headers,
                     Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.mUrl = url;
        this.mHeaders = headers;
        // Retry count and backoff keep Volley's defaults; only the per-attempt timeout is changed.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> str;
        // Only status 200 counts as success. Any other code, such as 204, becomes a ParseError
        // that carries the response, so the error listener still sees that status code.
        if (response.statusCode == 200) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String result = new String(response.data);
            str = Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            str = Response.error(new ParseError(response));
        }
        return str;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's own headers.
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    public byte[] getBody() {
        if (!TextUtils.isEmpty(mUrl)) {
            try {
                //判断当前请求的url中是否携带gzip=1的参数标识需要对当前数据进行压缩处理
                if (mUrl.contains("?")) {
                    // Only the text after the first '?' is searched. For a URL ending in '?gzip=1'
                    // the params are 'gzip=1', so the body is compressed.
                    String params = mUrl.substring(mUrl.indexOf("?") + 1);
                    if (!TextUtils.isEmpty(params) && params.contains("gzip=1")) {
                        try {
                            LogUtils.d(TAG,"[es analytics zip data] ");
                            //通过Gzip数据压缩处理
                            return ZipUtils.gzip(super.getBody());
                        } catch (Exception e) {
                            // A failed compression is only logged, and the method goes on to
                            // return the uncompressed body.
                            LogUtils.d(TAG,e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getBody();
    }
}

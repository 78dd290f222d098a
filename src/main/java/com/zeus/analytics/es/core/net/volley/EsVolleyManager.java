/*
 * Process-wide holder of one Volley request queue. It turns GET and POST calls into
 * EsDefaultRequest objects and maps Volley's results onto a RequestCallback. Every request is
 * tagged with the class name, so cancelRequests drops all of them at once. A request made before
 * init, when no queue exists, is built but never added, and its callback is never called.
 */
package com.zeus.analytics.es.core.net.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zeus.core.callback.RequestCallback;

import java.util.Map;

public class EsVolleyManager {
    private static final String TAG = EsVolleyManager.class.getName();

    private static final Object LOCK = new Object();
    /**
     * Created lazily by getInstance under LOCK. The second null check stops two threads that both
     * saw null from building two instances.
     */
    private static EsVolleyManager sInstance = null;

    /**
     * Null until init, and replaced by each later init call.
     */
    private RequestQueue mRequestQueue = null;

    private EsVolleyManager() {

    }

    public static EsVolleyManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new EsVolleyManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Each call builds a new queue; the previous one is stopped, after EsHttpManager.init has
        // cancelled its requests.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        mRequestQueue = Volley.newRequestQueue(context, null);
    }

    private <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        if (mRequestQueue != null) {
            mRequestQueue.add(req);
        }
    }

    private <T> void addToRequestQueue(Request<T> req) {
        // Tagging with TAG is what lets the public cancelRequests find this request.
        req.setTag(TAG);
        if (mRequestQueue != null) {
            mRequestQueue.add(req);
        }
    }

    public void cancelRequests() {
        cancelRequests(TAG);
    }

    private void cancelRequests(Object tag) {
        if (mRequestQueue != null) {
            // Volley's cancelAll matches requests whose tag is this same object, so only requests
            // added with that tag are cancelled.
            mRequestQueue.cancelAll(tag);
        }
    }

    public void getRequest(final String url, final Map<String, String> headers, final RequestCallback callback) {
        request(Request.Method.GET, url, null, headers, callback);
    }

    public void postRequest(final String url, final String params, final Map<String, String> headers, final RequestCallback callback) {
        request(Request.Method.POST, url, params, headers, callback);
    }

    private void request(int method, final String url, final String params, final Map<String, String> headers,
                         final RequestCallback callback) {

        Request<String> request = new EsDefaultRequest(method, url, params, headers,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty body counts as failure with code -1, even though the status was
                        // 200.
                        if (!TextUtils.isEmpty(response)) {
                            // If onSuccess throws, the same callback then receives onFailed with
                            // -2, so a caller can see both calls for one request.
                            try {
                                if (callback != null) {
                                    callback.onSuccess(response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFailed(-2, "request failed:" + e.getMessage());
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(-1, "response is null.");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (callback != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    // The HTTP status is used when a response reached the client, for example a
                    // non-200 reply turned into a ParseError. Timeouts and connection errors carry
                    // no response and report -1.
                    callback.onFailed(response != null ? response.statusCode : -1,
                            "onErrorResponse,url=" + url + ",msg=" +
                                    volleyError.getMessage());
                }
            }
        });
        addToRequestQueue(request);
    }
}

/*
 * Every request goes through send, which queues a task on TaskDispatcher. The task rewrites the
 * URL through route, runs it through execute over HttpURLConnection, and hands the answer text to
 * the callback. A null body means GET; any non-null body means a JSON POST, and post turns null
 * into "". A non-200 answer becomes an HttpException carrying the status and the answer text, and
 * any other error is reported with code -1. getToken, queryOrderResult and uploadPayOrderInfo are
 * fixed endpoints on AccountManager's base host.
 */
package com.zeus.core.internal.service;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.impl.thread.TaskDispatcher;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.sdk.DataCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's HTTP requests, run on the SDK worker thread; the callback is called there. A setting
 * "ZEUS_HOST.name" sends the requests for host "name" to the address it gives instead.
 */
public final class HttpClient {

    /**
     * Applied separately to connecting and to reading, in milliseconds, so each phase can stall
     * for up to 10 s before the request fails.
     */
    private static final int TIMEOUT = 10 * 1000;

    private HttpClient() {
    }

    public static void get(String url, RequestCallback callback) {
        send(url, null, callback);
    }

    public static void post(String url, String body, RequestCallback callback) {
        // An empty string still makes a POST with no body bytes, because execute only checks for
        // null.
        send(url, body == null ? "" : body, callback);
    }

    /** Asks the server for the account token of a channel session: the answer's "data". */
    public static void getToken(JSONObject param, final DataCallback<JSONObject> callback) {
        // The parameters go out as the JSON text of the POST body.
        post(AccountManager.getBaseHost() + "/token", param.toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // This runs inside send's try block. If the answer is not JSON, or is empty so
                // that the parse gives null, the exception is caught there and arrives at this
                // callback's onFailed with code -1.
                JSONObject answer = JSON.parseObject(result);
                // Success needs code 0 and a data object. Otherwise the server's code and msg are
                // passed on, and a missing code reads as 0. Example: code 0 with no data gives
                // onFailed(0, msg).
                if (answer.getIntValue("code") == 0 && answer.getJSONObject("data") != null) {
                    callback.onSuccess(answer.getJSONObject("data"));
                } else {
                    callback.onFailed(answer.getIntValue("code"), answer.getString("msg"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /** Asks the server for the result of one pay order. */
    public static void queryOrderResult(String orderId, RequestCallback callback) {
        get(AccountManager.getBaseHost() + "/pay/query?orderId=" + Uri.encode(orderId), callback);
    }

    /** Hands the server a paid order (JSON with its "orderId"). */
    public static void uploadPayOrderInfo(String orderInfo, RequestCallback callback) {
        // The order JSON is posted exactly as given.
        post(AccountManager.getBaseHost() + "/pay/upload", orderInfo, callback);
    }

    private static void send(final String url, final String body, final RequestCallback callback) {
        TaskDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Routing happens on the worker thread for each request, so the current
                    // metadata applies every time.
                    String result = execute(route(url), body);
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (HttpException e) {
                    if (callback != null) {
                        // HTTP errors report the status code, with the error body as the message.
                        callback.onFailed(e.code, e.getMessage());
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        // Any other failure reports -1 and the exception text. This includes
                        // network errors and exceptions thrown by the callback's own onSuccess, so
                        // in that case onFailed follows an onSuccess that already started.
                        callback.onFailed(-1, String.valueOf(e));
                    }
                }
            }
        });
    }

    static String route(String url) {
        Uri uri = Uri.parse(url);
        Object target = AccountManager.getMetaData().get("ZEUS_HOST." + uri.getHost());
        // A URL with no host is returned unchanged, just like one whose host has no setting.
        if (target == null || TextUtils.isEmpty(uri.getHost())) {
            return url;
        }
        String rest = uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
        return target + rest;
    }

    private static String execute(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (body != null) {
                // The presence of a body alone decides POST over GET.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                // The request stream is closed before the status is read. An empty body still
                // opens and closes it.
                out.close();
            }
            int code = connection.getResponseCode();
            // Every answer, error or not, hands its Date header to DateUtils before the body is
            // read. getDate gives 0 when the header is absent.
            DateUtils.onServerTime(connection.getDate());
            // A status below 400 reads the normal stream; anything else reads the error stream,
            // which may be null, and read turns null into "".
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            // Only 200 counts as success. Example: a 204 reads the normal stream and still ends up
            // here as an HttpException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new HttpException(code, text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // The loop stops at end of stream, when read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is always decoded as UTF-8, whatever charset the server declares.
        return out.toString("UTF-8");
    }

    /**
     * Carries the HTTP status, so send can pass it to onFailed apart from the message.
     */
    private static final class HttpException extends Exception {
        final int code;

        HttpException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}

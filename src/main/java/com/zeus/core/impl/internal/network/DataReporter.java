/*
 * Sends the SDK's requests to the server whose base host comes from the settings in
 * AccountManager, always as that host plus a fixed path. Uploads are fire-and-forget and their
 * result is only logged. Pay orders hand the server's answer straight to the caller's callback.
 * Sensitive-word checks unwrap the server's JSON envelope before the caller sees it. Before the
 * settings are loaded the host is empty, so the URL is just the path.
 */
package com.zeus.core.impl.internal.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.utils.LogUtils;

/**
 * Reports to the game-services server named by the setting ZEUS_BASE_HOST.
 */
public final class DataReporter {

    private static final String TAG = DataReporter.class.getName();

    private DataReporter() {
    }

    /**
     * Fire-and-forget: the caller gets no result back, and both outcomes only reach the log under
     * TAG.
     */
    public static void upload(String info) {
        HttpClient.post(AccountManager.getBaseHost() + "/upload", info, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d(TAG, "[upload success] " + result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtils.w(TAG, "[upload failed] " + code + "," + msg);
            }
        });
    }

    /** Places a signed pay order (OrderCreator) on the server. */
    public static void post(String order, RequestCallback callback) {
        HttpClient.post(AccountManager.getBaseHost() + "/pay/order", order, callback);
    }

    /**
     * Asks the server to check a text. The server answers {"code":0,"data":text with each
     * sensitive word masked}; any other code, or no answer, is a failure.
     */
    public static void checkSensitiveWords(String content, ContentType contentType, final RequestCallback callback) {
        // The body holds the app id from the settings, the text and contentType's toString form,
        // serialised once as a JSON string.
        JSONObject body = new JSONObject();
        body.put("appId", AccountManager.getAppId());
        body.put("content", content);
        body.put("type", contentType.toString());
        HttpClient.post(AccountManager.getBaseHost() + "/sensitive/check", body.toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject answer;
                try {
                    // A body that is not JSON makes fastjson throw, which is reported as failure
                    // -1 with the raw answer as the message.
                    answer = JSON.parseObject(result);
                } catch (RuntimeException e) {
                    callback.onFailed(-1, "bad answer: " + result);
                    return;
                }
                // getIntValue reads a missing code as 0, so an object without a code counts as
                // success and passes on its data field, which may be null.
                if (answer != null && answer.getIntValue("code") == 0) {
                    callback.onSuccess(answer.getString("data"));
                } else {
                    // A null parse result, such as from an empty body, becomes failure -1 with the
                    // raw text; otherwise the server's own code and msg are passed on.
                    callback.onFailed(answer == null ? -1 : answer.getIntValue("code"), answer == null ? result : answer.getString("msg"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Transport failures reach the caller with the HTTP client's code and message
                // unchanged.
                callback.onFailed(code, msg);
            }
        });
    }
}

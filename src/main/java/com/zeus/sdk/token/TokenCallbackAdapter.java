/*
 * Turns the JSON token response into an AresToken and passes it to the wrapped callback. Failures
 * are forwarded unchanged.
 */
package com.zeus.sdk.token;

import com.alibaba.fastjson.JSONObject;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.param.AresToken;

/**
 * Token请求回调适配
 */
final class TokenCallbackAdapter implements DataCallback<JSONObject> {

    /**
     * Raw-typed and may be null, in which case results are silently dropped.
     */
    final DataCallback callback;

    TokenCallbackAdapter(DataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // fastjson gives 0 for a missing userID and null for missing string fields.
        AresToken aresToken = new AresToken(
                data.getLongValue("userID"),
                data.getString("sdkUserID"),
                data.getString("sdkUserName"),
                data.getString("token"),
                data.getString("extension")
        );
        if (null != callback) {
            callback.onSuccess(aresToken);
        }
    }

    @Override
    public void onFailed(int code, String error) {
        if (null != callback) {
            callback.onFailed(code, error);
        }
    }
}

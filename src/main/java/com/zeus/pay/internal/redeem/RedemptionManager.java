/*
 * Sends one POST with the app id, user id, code and wechat text to the redeem path of the base
 * host. It then turns the server's answer, or the network failure, into exactly one callback on
 * the main thread.
 */
package com.zeus.pay.internal.redeem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;

/**
 * Redeems a gift code (cdkey) with the server. The server answers {"code":0,"data":reward} or a
 * cdkey code (1102 failed, 1103 used, 1104 bad format); no answer gives 1105. The result is
 * delivered on the main thread.
 */
public final class RedemptionManager {

    private RedemptionManager() {
    }

    public static void useRedemptionCode(String code, String wechat, final RequestCallback callback) {
        JSONObject body = new JSONObject();
        body.put("appId", AccountManager.getAppId());
        body.put("userId", ZeusSDK.getInstance().getUserId());
        body.put("code", code);
        body.put("wechat", wechat);
        // The body is the JSON object serialised as text. The request callback runs on whatever
        // thread HttpClient uses, which is why deliver moves the result to the main thread.
        HttpClient.post(AccountManager.getBaseHost() + "/redeem", body.toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject answer = JSON.parseObject(result);
                // getIntValue reads a missing code as 0, so an answer without a code field counts
                // as success. On success the data field is passed on; otherwise the server's code
                // and msg are.
                if (answer.getIntValue("code") == 0) {
                    deliver(0, answer.getString("data"));
                } else {
                    deliver(answer.getIntValue("code"), answer.getString("msg"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // The transport code and message are folded into the text. Example: a failure with
                // code 500 and msg timeout reaches the game as the network error code with the
                // text code=500,msg=timeout.
                deliver(ZeusCode.CODE_CDKEY_NETWORK_ERROR, "code=" + code + ",msg=" + msg);
            }

            // Zero means success; every other code goes to onFailed, with data as the message.
            private void deliver(final int code, final String data) {
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailed(code, data);
                        }
                    }
                });
            }
        });
    }
}

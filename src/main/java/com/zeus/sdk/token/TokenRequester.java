/*
 * Builds a token request and sends it through HttpClient.getToken. The request holds the app ID
 * and channel ID as strings, the extension, and the device IMEI. TokenCallbackAdapter turns the
 * reply into an AresToken for the caller.
 */
package com.zeus.sdk.token;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.ZeusSDK;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.DataCallback;
import com.zeus.sdk.param.AresToken;

/**
 * Token请求器
 */
@Deprecated
public class TokenRequester {

    /**
     * 请求Token
     *
     * @param extension 透传参数
     * @param callback  回调
     */
    public static void requestToken(String extension, DataCallback<AresToken> callback) {
        JSONObject param = new JSONObject();
        // Concatenating with "" sends the IDs as JSON strings, not numbers.
        String appID = ZeusSDK.getInstance().getAppId() + "";
        String channelID = ZeusSDK.getInstance().getChannelId() + "";
        param.put("appID", appID);
        param.put("channelID", channelID);
        param.put("extension", extension);

        // Read from the AresSDK application context.
        String deviceID = DeviceUtils.getIMEI(AresSDK.getInstance().getApplicationContext());
        param.put("deviceID", deviceID);

        // The adapter maps the JSON reply fields into AresToken.
        HttpClient.getToken(param, new TokenCallbackAdapter(callback));
    }
}

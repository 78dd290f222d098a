/*
 * Creates the server-side order for a pay. It needs a stored token, builds a string map from the
 * SDK settings and the request, signs it with SignUtils, adds the lower-cased signature and posts
 * the map as JSON through DataReporter. The reply comes back through OrderCallbackWrapper as an
 * OrderInfo.
 */
package com.zeus.pay.impl.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.internal.network.DataReporter;
import com.zeus.core.impl.internal.sign.SignUtils;
import com.zeus.core.internal.component.ComponentInitializer;
import com.zeus.sdk.DataCallback;
import com.zeus.core.utils.LogUtils;
import com.zeus.pay.api.entity.PayInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器下单
 */
public class OrderCreator {

    static final String TAG = OrderCreator.class.getName();

    public static void createOrder(PayInfo payInfo, DataCallback<OrderInfo> callback) {
        // Both early failures use code -2 and are reported synchronously, before any network call.
        String token = ComponentInitializer.getToken(ZeusSDK.getInstance().getContext());
        if (TextUtils.isEmpty(token)) {
            LogUtils.e(TAG, "[order to server failed] token is null");
            if (callback != null) {
                callback.onFailed(-2, "[order to server failed] token is null");
            }
            return;
        }
        String orderId = payInfo.getZeusOrderId();
        Map<String, String> map = new HashMap<>();
        // Numbers are turned into strings with + "", and the other values go in as the getters
        // return them.
        map.put("channelID", ZeusSDK.getInstance().getChannelId() + "");
        map.put("orderID", orderId);
        map.put("devOrderID", payInfo.getPayParams().getOrderId());
        map.put("productID", payInfo.getPayParams().getProductId());
        map.put("productName", payInfo.getPayParams().getProductName());
        map.put("productDesc", payInfo.getPayParams().getProductDesc());
        map.put("money", payInfo.getPayParams().getPrice() + "");
        map.put("extension", payInfo.getPayParams().getDeveloperPayload());
        map.put("notifyUrl", ZeusSDK.getInstance().getNotifyUrl());
        // signType is added before signing, so it is part of the signed map. The sign entry itself
        // is added only afterwards.
        map.put("signType", "md5");
        String sign = SignUtils.sign(map);
        if (TextUtils.isEmpty(sign)) {
            LogUtils.e(TAG, "[order to server failed] sign is null");
            if (callback != null) {
                callback.onFailed(-2, "[order to server failed] sign is null");
            }
            return;
        }
        // The signature is lower-cased before it is sent.
        String lowerCaseSign = sign.toLowerCase();
        LogUtils.d(TAG, "[order to server sign params] " + lowerCaseSign);
        map.put("sign", lowerCaseSign);
        JSONObject jsonObject = (JSONObject) JSON.toJSON(map);
        String params = jsonObject.toString();
        LogUtils.d(TAG, "[order to server params] " + params);
        // The Zeus order id travels with the callback so that the resulting OrderInfo carries it.
        DataReporter.post(params, new OrderCallbackWrapper(orderId, callback));
    }


}

/*
 * Adapts the raw server RequestCallback used by OrderCreator into the typed DataCallback. A
 * success wraps the response text and the Zeus order id in an OrderInfo, whose extension
 * AbstractPayService then copies into the PayInfo; a failure passes the code and message through.
 */
package com.zeus.pay.impl.order;

import com.zeus.sdk.DataCallback;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

final class OrderCallbackWrapper implements RequestCallback {

    final String orderId;
    final DataCallback callback;

    OrderCallbackWrapper(String orderId, DataCallback callback) {
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        // The whole response string becomes the extension; it is not parsed here.
        OrderInfo orderInfo = new OrderInfo(orderId, data);
        LogUtils.d(OrderCreator.TAG, "[order to server success] " + orderInfo);
        if (callback != null) {
            callback.onSuccess(orderInfo);
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(OrderCreator.TAG, "[order to server failed] code=" + code + ",msg=" + msg);
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }


}

/*
 * Wraps the caller's RequestCallback for the order-result HTTP query. It logs each outcome and
 * reposts it to the main thread through QueryOrderSuccessTask or QueryOrderFailureTask, which read
 * the wrapped callback from this object.
 */
package com.zeus.pay;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.utils.LogUtils;

class QueryOrderCallback implements RequestCallback {

    final ZeusPay zeusPay;
    final RequestCallback callback;

    QueryOrderCallback(ZeusPay zeusPay, RequestCallback callback) {
        this.zeusPay = zeusPay;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        LogUtils.d(ZeusPay.TAG, "[queryOrderResult success] " + message);
        ZeusSDK.getInstance().runOnMainThread(new QueryOrderSuccessTask(this, message));
    }

    @Override
    public void onFailed(int code, String message) {
        LogUtils.w(ZeusPay.TAG, "[queryOrderResult failed] code=" + code + ",msg=" + message);
        // The server's code is only logged; the failure task reports its own fixed code instead.
        ZeusSDK.getInstance().runOnMainThread(new QueryOrderFailureTask(this, message));
    }
}

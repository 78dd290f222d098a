/*
 * Wraps the caller's RequestCallback for the order-info upload. It reposts each HTTP outcome to
 * the main thread through UploadOrderSuccessTask or UploadOrderFailureTask, and the server's
 * failure code is dropped.
 */
package com.zeus.pay;

import com.zeus.core.ZeusSDK;
import com.zeus.core.callback.RequestCallback;

class UploadOrderCallback implements RequestCallback {

    final ZeusPay zeusPay;
    final RequestCallback callback;

    UploadOrderCallback(ZeusPay zeusPay, RequestCallback callback) {
        this.zeusPay = zeusPay;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String message) {
        ZeusSDK.getInstance().runOnMainThread(new UploadOrderSuccessTask(this, message));
    }

    @Override
    public void onFailed(int code, String message) {
        ZeusSDK.getInstance().runOnMainThread(new UploadOrderFailureTask(this, message));
    }
}

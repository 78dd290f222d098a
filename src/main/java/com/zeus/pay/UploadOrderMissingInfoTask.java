/*
 * Runs on the main thread to fail an upload attempted with empty order info. It gives code -1 to
 * the callback when one exists, without any HTTP request.
 */
package com.zeus.pay;

import com.zeus.core.callback.RequestCallback;

class UploadOrderMissingInfoTask implements Runnable {

    final ZeusPay zeusPay;
    final RequestCallback callback;

    UploadOrderMissingInfoTask(ZeusPay zeusPay, RequestCallback callback) {
        this.zeusPay = zeusPay;
        this.callback = callback;
    }


    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(-1, "[uploadPayOrderInfo failed] order info is null");
        }
    }
}

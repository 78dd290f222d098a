/*
 * Runs on the main thread to fail an order-result query made with an empty order id. It reports
 * CODE_QUERY_PAY_RESULT_FAILED to the callback when one was given, and no HTTP request is made.
 */
package com.zeus.pay;

import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;

class QueryOrderMissingIdTask implements Runnable {

    final ZeusPay zeusPay;
    final RequestCallback callback;

    QueryOrderMissingIdTask(ZeusPay zeusPay, RequestCallback callback) {
        this.zeusPay = zeusPay;
        this.callback = callback;
    }


    @Override
    public void run() {
        if (callback != null) {
            callback.onFailed(ZeusCode.CODE_QUERY_PAY_RESULT_FAILED, "[queryOrderResult failed] order id is null");
        }
    }
}

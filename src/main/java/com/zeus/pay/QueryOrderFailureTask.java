/*
 * Runs on the main thread to report a failed order-result query. It passes
 * CODE_QUERY_PAY_RESULT_FAILED and a prefixed message to the wrapped callback, and skips the call
 * when no callback was given.
 */
package com.zeus.pay;

import com.zeus.core.api.ZeusCode;

class QueryOrderFailureTask implements Runnable {

    final QueryOrderCallback callbackOwner;
    final String message;

    QueryOrderFailureTask(QueryOrderCallback callbackOwner, String message) {
        this.callbackOwner = callbackOwner;
        this.message = message;
    }

    @Override
    public void run() {
        if (callbackOwner.callback != null) {
            callbackOwner.callback.onFailed(ZeusCode.CODE_QUERY_PAY_RESULT_FAILED, "[queryOrderResult failed] " + message);
        }
    }
}

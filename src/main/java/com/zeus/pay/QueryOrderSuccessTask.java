/*
 * Runs on the main thread to pass a successful order-result response, unchanged, to the wrapped
 * callback when there is one.
 */
package com.zeus.pay;

class QueryOrderSuccessTask implements Runnable {

    final QueryOrderCallback callbackOwner;
    final String message;

    QueryOrderSuccessTask(QueryOrderCallback callbackOwner, String message) {
        this.callbackOwner = callbackOwner;
        this.message = message;
    }

    @Override
    public void run() {
        if (callbackOwner.callback != null) {
            callbackOwner.callback.onSuccess(message);
        }
    }
}

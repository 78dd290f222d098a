/*
 * Runs on the main thread to ask PayOrderDispatcher for pay order info, passing the listener
 * through exactly as given.
 */
package com.zeus.pay;

import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.pay.api.OnQueryPayOrderListener;

class QueryPayOrderTask implements Runnable {

    final ZeusPay zeusPay;
    final OnQueryPayOrderListener listener;

    QueryPayOrderTask(ZeusPay zeusPay, OnQueryPayOrderListener listener) {
        this.zeusPay = zeusPay;
        this.listener = listener;
    }

    @Override
    public void run() {
        PayOrderDispatcher.queryPayOrderInfo(listener);
    }
}

/*
 * Static pass-throughs to PayPlatformManager, one to query an order's result and one to upload
 * order info, handing the callback on unchanged.
 */
package com.zeus.pay.impl.ifc;

import com.zeus.core.callback.RequestCallback;
import com.zeus.pay.impl.internal.PayPlatformManager;

public class ZeusPayManager {


    public static void queryOrderResult(String orderId, RequestCallback callback) {
        PayPlatformManager.getInstance().queryOrder(orderId, callback);
    }

    public static void uploadPayOrderInfo(String order, RequestCallback callback) {
        PayPlatformManager.getInstance().uploadOrderInfo(order, callback);
    }
}

/*
 * Runs one asynchronous query through ZeusPay and turns every order it returns into a success
 * callback on the given listener. Each order's product and order id are put into a PayParams
 * before conversion.
 */
package com.zeus.sdk.manager;

import com.zeus.core.utils.LogUtils;
import com.zeus.pay.ZeusPay;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.param.PayParams;
import com.zeus.sdk.tools.InnerTools;

import java.util.List;

/**
 * The old SDK's lost-order notice: each lost order found by ZeusPay.queryPayOrderInfo reaches
 * the listener as a paid result, code 10 with {"productId","orderID"} as a pay answers it.
 */
public final class PayCheckManager {

    private static final String TAG = PayCheckManager.class.getName();
    private static final PayCheckManager INSTANCE = new PayCheckManager();

    private PayCheckManager() {
    }

    public static PayCheckManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null listener still sends the query, but its results are dropped; an empty list calls
     * nothing.
     */
    public void checkPay(final AresPayListener payListener) {
        ZeusPay.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {
            @Override
            public void onQuerySuccess(List<PayOrderInfo> payOrderList) {
                for (PayOrderInfo payOrderInfo : payOrderList) {
                    PayParams params = new PayParams();
                    params.setProductId(payOrderInfo.getProductId());
                    params.setDevOrderId(payOrderInfo.getOrderId());
                    if (payListener != null) {
                        payListener.onResult(10, InnerTools.getCallbackParams(params));
                    }
                }
            }

            @Override
            public void onQueryFailed(int code, String msg) {
                // A failed query is only logged. The listener hears nothing, so it cannot tell a
                // failure from having no lost orders.
                LogUtils.w(TAG, "[checkPay failed] code=" + code + ",msg=" + msg);
            }
        });
    }
}

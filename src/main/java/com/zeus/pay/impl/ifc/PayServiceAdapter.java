/*
 * Gives AbstractPayService no-op defaults for lifecycle, order completion and queries, so a
 * channel only has to supply getPayPlatform and pay(PayInfo, OnChannelPayListener).
 */
package com.zeus.pay.impl.ifc;

import android.content.Context;

import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;

public abstract class PayServiceAdapter extends AbstractPayService {

    @Override
    public void destroy() {
    }

    @Override
    public void init(Context context) {
    }

    /**
     * Claims support for every method name.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener) {
        // Queries always fail synchronously with code -1 and an empty message.
        if (onQueryPayOrderListener != null) {
            onQueryPayOrderListener.onQueryFailed(-1, "");
        }
    }

    @Override
    public void reportOrderComplete(PayOrderInfo orderInfo, boolean isOrderSuccess) {

    }
}

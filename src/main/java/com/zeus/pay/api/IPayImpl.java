/*
 * Base for pay plugins: every payment method is reported as supported, and a missed-order query
 * fails at once with the query-failed code.
 */
package com.zeus.pay.api;

import com.zeus.core.api.ZeusCode;

public abstract class IPayImpl implements IPay {

    @Override
    public boolean isSupportMethod(String payMethod) {
        return true;
    }
    @Override
    public void queryPayOrderInfo(final OnQueryPayOrderListener listener) {
        if (listener != null) {
            listener.onQueryFailed(ZeusCode.CODE_QUERY_PAY_ORDER_FAILED, "query failed.");
        }
    }
}

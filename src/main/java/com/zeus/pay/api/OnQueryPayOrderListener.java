/*
 * Receives the result of a missed-order query: either the list of found orders, or a failure code
 * and message.
 */
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {

    /** 支付订单查询成功 */
    void onQuerySuccess(List<PayOrderInfo> payOrderList);

    /** 支付订单查询失败 */
    void onQueryFailed(int code, String msg);

}

package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

/**
 * 支付回调接口
 *
 */
public interface OnPayListener {
    /** 支付成功 */
    void onPaySuccess(PayOrderInfo payOrder);

    /** 支付失败 */
    void onPayFailed(int code, String msg);

    /** 支付取消 */
    void onPayCancel();
}

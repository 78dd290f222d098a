/*
 * Checks PayParams in a fixed order and either hands the order to PayOrderDispatcher or reports
 * the first broken rule through onPayFailed. productId must be non-empty and all digits.
 * productName and productDesc must be non-empty and free of the listed punctuation and spaces.
 * price must be above zero. orderId, if given, must be letters, digits or underscore and at most
 * 30 characters. developerPayload, if given, must be at most 64 characters.
 * PlayTimeManager.canPay, the play-time limit, is checked last. With a null listener, every
 * failure returns silently.
 */
package com.zeus.pay;

import android.text.TextUtils;

import com.zeus.core.api.ZeusCode;
import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayParams;

class PayValidationTask implements Runnable {

    final ZeusPay zeusPay;
    final PayParams params;
    final OnPayListener listener;

    PayValidationTask(ZeusPay zeusPay, PayParams params, OnPayListener listener) {
        this.zeusPay = zeusPay;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        // 默认错误码：支付参数错误
        int errCode = ZeusCode.CODE_PAY_PARAMS_ERROR;
        // Every path that reaches onPayFailed assigns this, and every path without a listener
        // returns first, so the final call never sees a null listener.
        String errMessage;

        if (params != null) {
            if (TextUtils.isEmpty(params.getProductId())) {
                if (listener != null) {
                    errMessage = "支付参数错误，productId不可为空.";
                } else {
                    return;
                }
            } else if (!params.getProductId().matches("[0-9]+")) {
                if (listener != null) {
                    errMessage = "支付参数错误，productId非纯数字.";
                } else {
                    return;
                }
            } else if (TextUtils.isEmpty(params.getProductName())) {
                if (listener != null) {
                    errMessage = "支付参数错误，productName不可为空.";
                } else {
                    return;
                }
            } else if (params.getProductName().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\\uff09\\\uff08\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\\u00b7\\\u3001\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
                if (listener != null) {
                    errMessage = "支付参数错误，productName包含特殊字符.";
                } else {
                    return;
                }
            } else if (TextUtils.isEmpty(params.getProductDesc())) {
                if (listener != null) {
                    errMessage = "支付参数错误，productDesc不可为空.";
                } else {
                    return;
                }
            } else if (params.getProductDesc().matches(".*[\\#\\'\\&\\/\\?\\$\\^\\*\\:\\\uff09\\\uff08\\<\\>\\,\\\\\\|\\%\\+\\!\\-\\=\\)\\(\\@\\`\\\u00b7\\\u3001\\.\\;\\}\\{\\[\\]\\ ]+.*")) {
                if (listener != null) {
                    errMessage = "支付参数错误，productDesc包含特殊字符.";
                } else {
                    return;
                }
            } else if (params.getPrice() <= 0) {
                if (listener != null) {
                    errMessage = "支付参数错误，price必须大于0.";
                } else {
                    return;
                }
            } else if (!TextUtils.isEmpty(params.getOrderId()) && !params.getOrderId().matches("[0-9a-zA-Z_]+")) {
                if (listener != null) {
                    errMessage = "支付参数错误，orderId只可以包含数字、字母和下划线.";
                } else {
                    return;
                }
            } else if (!TextUtils.isEmpty(params.getOrderId()) && params.getOrderId().length() > 30) {
                if (listener != null) {
                    errMessage = "支付参数错误，orderId长度不能超过" + 30 + "个字符.";
                } else {
                    return;
                }
            } else if (!TextUtils.isEmpty(params.getDeveloperPayload()) && params.getDeveloperPayload().length() > 64) {
                if (listener != null) {
                    errMessage = "支付参数错误，developerPayload长度不能超过" + 64 + "个字符.";
                } else {
                    return;
                }
            } else if (PlayTimeManager.canPay(params.getPrice())) {
                PayOrderDispatcher.pay(params, listener);
                return;
            } else {
                if (listener != null) {
                    // The one branch that replaces the default params-error code, because the
                    // parameters were valid but the play-time limit refused the payment.
                    errCode = ZeusCode.CODE_PAY_FAILED;
                    errMessage = "未成年人支付限制.";
                } else {
                    return;
                }
            }
        } else {
            if (listener != null) {
                errMessage = "payParams is null.";
            } else {
                return;
            }
        }
        // Single reporting point for every failure branch above.
        listener.onPayFailed(errCode, errMessage);
    }
}

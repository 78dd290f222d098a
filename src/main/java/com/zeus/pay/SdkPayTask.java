/*
 * Payment path for the legacy SDK parameter type. It skips field validation and pays through
 * PayOrderDispatcher when PlayTimeManager allows the price. Otherwise it reports result 11 through
 * AresSDK.
 */
package com.zeus.pay;

import com.zeus.core.indulgence.PlayTimeManager;
import com.zeus.pay.order.PayOrderDispatcher;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.param.PayParams;

/**
 * 兼容旧版SDK的支付
 */
class SdkPayTask implements Runnable {

    final ZeusPay zeusPay;
    final PayParams params;

    SdkPayTask(ZeusPay zeusPay, PayParams params) {
        this.zeusPay = zeusPay;
        this.params = params;
    }

    @Override
    public void run() {
        // params must be non-null, since getPrice is called without a check.
        if (PlayTimeManager.canPay(params.getPrice())) {
            PayOrderDispatcher.pay(params);
        } else {
            AresSDK.getInstance().onResult(11, "不符合支付条件");
        }
    }
}

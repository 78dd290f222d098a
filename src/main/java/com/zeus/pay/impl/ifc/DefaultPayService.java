/*
 * Pay service for the "default" platform: every pay succeeds at once, on the calling thread, with
 * a result copied from the request.
 */
package com.zeus.pay.impl.ifc;

import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.api.entity.PayInfo;

public class DefaultPayService extends PayServiceAdapter{

    @Override
    public String getPayPlatform() {
        return "default";
    }

    @Override
    public void pay(PayInfo payInfo, OnChannelPayListener callback) {
        // Nothing happens with a null callback. Success arrives before startPay returns, so the
        // lock is already clear by then. No channel order id is set on the result.
        if (callback != null) {
            ChannelPayResult result = new ChannelPayResult();
            result.setOrderId(payInfo.getPayParams().getOrderId());
            result.setZeusOrderId(payInfo.getZeusOrderId());
            result.setProductId(payInfo.getPayParams().getProductId());
            result.setProductName(payInfo.getPayParams().getProductName());
            result.setDeveloperPayload(payInfo.getPayParams().getDeveloperPayload());
            result.setPrice(payInfo.getPayParams().getPrice());
            result.setPayPlat(getPayPlatform());
            callback.onPaySuccess(result);
        }
    }
}

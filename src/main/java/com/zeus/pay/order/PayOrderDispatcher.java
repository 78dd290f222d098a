/*
 * Both entry points fetch the pay service from PayPlatformManager and forward to it. When no
 * service exists, they report a failure straight to the listener instead. The old-SDK pay copies
 * the old params into a new PayParams and wraps the game's result handling in an OnPayListener.
 */
package com.zeus.pay.order;

import com.zeus.core.api.ZeusCode;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.IPayService;
import com.zeus.pay.impl.internal.PayPlatformManager;
import com.zeus.sdk.AresSDK;
import com.zeus.sdk.tools.InnerTools;

/**
 * Hands pays and lost-order queries to the pay service of this build. A pay of the old SDK
 * params answers through AresSDK.onResult: 10 paid, 11 failed, 33 cancelled.
 */
public final class PayOrderDispatcher {

    private PayOrderDispatcher() {
    }

    public static void pay(PayParams params, OnPayListener listener) {
        IPayService payService = PayPlatformManager.getInstance().getPayService();
        // With neither a service nor a listener, the call does nothing.
        if (payService != null) {
            payService.pay(params, listener);
        } else if (listener != null) {
            listener.onPayFailed(ZeusCode.CODE_PAY_PLUGIN_IS_NULL, "pay plugin is null.");
        }
    }

    /**
     * payScene is not copied, so it stays null for pays started here.
     */
    public static void pay(final com.zeus.sdk.param.PayParams sdkParams) {
        PayParams params = new PayParams();
        params.setProductId(sdkParams.getProductId());
        params.setProductName(sdkParams.getProductName());
        params.setProductDesc(sdkParams.getProductDesc());
        params.setProductCategory(sdkParams.getProductCategory());
        params.setPrice(sdkParams.getPrice());
        params.setOrderId(sdkParams.getDevOrderId());
        params.setDeveloperPayload(sdkParams.getExtraMessage());
        pay(params, new OnPayListener() {
            @Override
            public void onPaySuccess(PayOrderInfo payOrderInfo) {
                // The old params are changed in place: their order id becomes the Zeus order id
                // before they are turned into callback params, so the game sees the Zeus id.
                sdkParams.setOrderID(payOrderInfo.getZeusOrderId());
                AresSDK.getInstance().onResult(10, InnerTools.getCallbackParams(sdkParams));
            }

            @Override
            public void onPayFailed(int code, String msg) {
                // Only the message is passed on; the failure code is dropped.
                AresSDK.getInstance().onResult(11, msg);
            }

            @Override
            public void onPayCancel() {
                AresSDK.getInstance().onResult(33, "pay cancel.");
            }
        });
    }

    /**
     * Same shape as pay: with no service the listener gets onQueryFailed with the query failure
     * code, and when the listener is also null nothing happens.
     */
    public static void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        IPayService payService = PayPlatformManager.getInstance().getPayService();
        if (payService != null) {
            payService.queryPayOrderInfo(listener);
        } else if (listener != null) {
            listener.onQueryFailed(ZeusCode.CODE_QUERY_PAY_ORDER_FAILED, "pay plugin is null.");
        }
    }
}

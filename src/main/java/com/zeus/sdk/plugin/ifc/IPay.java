/*
 * Payment plugin: pay takes a PayParams, and the deprecated checkPay takes an AresPayListener.
 */
package com.zeus.sdk.plugin.ifc;

import com.zeus.sdk.base.AresPayListener;
import com.zeus.sdk.param.PayParams;

/**
 * 支付对应的接口
 */
public interface IPay extends IPlugin {

    void pay(PayParams payParams);

    @Deprecated
    void checkPay(AresPayListener aresPayListener);
}

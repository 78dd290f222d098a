package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayInfo;

/**
 * 支付接口
 *
 */
public interface IPay {
    /**
     * Plugin type tag for pay plugins; as an interface field it is implicitly public static final
     * and inherited by every implementation.
     */
    int PLUGIN_TYPE_PAY = 0x02; // IPlugin Type: IPay接口,支付
    /**
     * 调用支付
     *
     * @param payInfo  charging parameters 计费参数
     * @param listener callback the purchasing result 回调购买成功或者失败
     */
    void pay(final PayInfo payInfo, final OnPayListener listener);

    /**
     * 查询是否存在漏单
     *
     * @param listener 回调交易成功或者失败
     *
     */
    void queryPayOrderInfo(final OnQueryPayOrderListener listener);

    /**
     * 支付方式是否支持，可在此做过滤
     *
     * @param payMethod 支付方式
     * @return true支持，false不支持
     */
    boolean isSupportMethod(String payMethod);
}

package com.zeus.pay.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

/**
 * 所有渠道支付接口基类，渠道支付需要继承
 */
public interface IPayService extends IService {

    /**
     * 获取支付平台名称
     */
    String getPayPlatform();

    /**
     * 查询渠道订单信息
     */
    void queryPayOrderInfo(OnQueryPayOrderListener onQueryPayOrderListener);

    /**
     * 上报订单完成结果
     */
    void reportOrderComplete(PayOrderInfo orderInfo, boolean isOrderSuccess);

    /**
     * Game is Receive Pay Success
     */
    void gameReceivePaySuccess(PayOrderInfo orderInfo);

    /**
     * 调用支付
     */
    void pay(PayParams payParams, OnPayListener onPayListener);

    /**
     * 是否有实现该方法，有实现 返回true 否则返回 false
     *
     * @param methodName 方法名称
     * @return true or false
     */
    boolean isSupportMethod(String methodName);

}

/*
 * The three outcomes a channel pay reports back to AbstractPayService; a null result passed to
 * onPaySuccess is treated as a failure there.
 */
package com.zeus.pay.impl.ifc;

import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

/**
 * 所有渠道支付封装完成之后，事件回调必须继承该接口
 */
public interface OnChannelPayListener {

    void onPaySuccess(ChannelPayResult channelPayResult);

    void onPayFailed(int code, String msg);

    void onPayCancel();
}

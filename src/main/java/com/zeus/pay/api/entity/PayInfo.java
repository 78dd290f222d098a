/*
 * Mutable holder passed to IPay.pay that bundles the pay parameters with the order ids and a spare
 * extension string. It does no checking of its own, so any field stays null until its setter is
 * called.
 */
package com.zeus.pay.api.entity;

/**
 * 支付信息
 *
 */
public class PayInfo {

    private PayParams payParams; // 支付参数

    private String zeusOrderId; // 支付流水号

    private String extension; // 保留字段

    /**
     * Order id on the channel side, kept apart from the Zeus order id and set only through its own
     * setter.
     */
    private String channelOrderId;

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getExtension() {
        return extension;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    @Override
    public String toString() {
        return "PayInfo{" + "payParams=" + payParams + ", zeusOrderId='"
                + zeusOrderId + '\'' + ", extension='" + extension + '\'' + '}';
    }

}

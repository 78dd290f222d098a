/*
 * Mutable holder of what a pay channel reports for one order. It has the same ids, product and
 * payload as PayOrderInfo, plus the price, the pay platform and free extra text. String fields
 * start as null and price starts at 0.
 */
package com.zeus.pay.impl.ifc.entity;

/**
 * The channel's answer to a paid order.
 */
public class ChannelPayResult {

    private String orderId;
    private String zeusOrderId;
    private String channelOrderId;
    private String productId;
    private String productName;
    private String developerPayload;
    /**
     * Stays 0 when the channel never sets it.
     */
    private int price;
    private String payPlat;
    /**
     * Free text whose format this class does not check.
     */
    private String extraInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public String getChannelOrderId() {
        return channelOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getPayPlat() {
        return payPlat;
    }

    public void setPayPlat(String payPlat) {
        this.payPlat = payPlat;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        // Prints all nine fields, null ones as null. The developer payload and extra info are
        // included, so anything placed in them shows up wherever this text is logged.
        return "ChannelPayResult{" + "orderId=" + orderId + ", " + "zeusOrderId=" + zeusOrderId + ", " + "channelOrderId=" + channelOrderId + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "developerPayload=" + developerPayload + ", " + "price=" + price + ", " + "payPlat=" + payPlat + ", " + "extraInfo=" + extraInfo + "}";
    }
}

/*
 * Mutable holder of a paid order's ids, product and payload, which the game receives through
 * OnPayListener.onPaySuccess. Every field starts as null and is set one at a time.
 */
package com.zeus.pay.api.entity;

/**
 * A paid order as the game gets it: its ids, the product and the payload.
 */
public class PayOrderInfo {

    private String orderId;
    /**
     * The Zeus order id. On success, PayOrderDispatcher copies it into the old SDK params as their
     * order id.
     */
    private String zeusOrderId;
    private String channelOrderId;
    private String productId;
    private String productName;
    private String developerPayload;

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

    @Override
    public String toString() {
        // Every field is printed, the developer payload included, and a null field shows as null.
        return "PayOrderInfo{" + "orderId=" + orderId + ", " + "zeusOrderId=" + zeusOrderId + ", " + "channelOrderId=" + channelOrderId + ", " + "productId=" + productId + ", " + "productName=" + productName + ", " + "developerPayload=" + developerPayload + "}";
    }
}

/*
 * Carries one step of a payment flow: the PayEventType stage, the product, price and quantity, two
 * order ids and a free-form detail. The fields are plain mutable state with no checks, so whatever
 * combination the caller sets is reported as is.
 */
package com.zeus.analytics.entity;

public class PayEvent {

    /**
     * Plain constants with no ordering or value attached; toString prints their names.
     */
    public enum PayEventType {
        CHECKOUT_ZEUS, CHECKOUT_ZEUS_FAILED, ORDER_ZEUS, ORDER_ZEUS_FAILED, ORDER_ZEUS_SUCCESS,
        CHECKOUT_CHANNEL, PAY_CANCEL, PAY_FAILED, CHANNEL_SUCCESS, ZEUS_SUCCESS, CP_SUCCESS
    }

    private String payPlatform;
    private PayEventType payEvent;
    private String productCategory;
    private String productId;
    private String productName;
    private String productDesc;
    private String extraMessage;
    /**
     * Stored as a plain int with no unit or range check, so zero or negative values are kept as
     * given.
     */
    private int price;
    /**
     * Starts at 1 rather than 0, so an event whose setBuyNum is never called still reports a
     * single item.
     */
    private int buyNum = 1;
    /**
     * Each id stays null until it is set, and nothing ties the two together.
     */
    private String zeusOrderId;
    private String gameOrderId;
    private String detail;

    public int getBuyNum() {
        return buyNum;
    }

    public String getDetail() {
        return detail;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public PayEventType getPayEvent() {
        return payEvent;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public int getPrice() {
        return price;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setPayEvent(PayEventType payEvent) {
        this.payEvent = payEvent;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    /**
     * Prints all twelve fields, with string fields in single quotes, so an unset string shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "PayEvent{" +
                "payPlatform='" + payPlatform + '\'' +
                ", payEvent=" + payEvent +
                ", productCategory='" + productCategory + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", extraMessage='" + extraMessage + '\'' +
                ", price=" + price +
                ", buyNum=" + buyNum +
                ", zeusOrderId='" + zeusOrderId + '\'' +
                ", gameOrderId='" + gameOrderId + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}

/*
 * Internal form of one pay step. ZeusAnalyticsImpl fills it field by field from the game's
 * PayEvent, and AnalyticsManager passes it to every service. Several fields have only a setter, so
 * outside this class they can be seen only through toString.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * One pay step, named by its event string; price in cents.
 */
public class PayEvent {

    /**
     * The step's event string from PAY_EVENTS; only channel_pay_success adds to the recharge
     * counters, and a null name is passed on without being counted.
     */
    private String payEvent;
    private String payScene;
    private String productCategory;
    private String zeusOrderId;
    private String gameOrderId;
    /**
     * ZeusAnalyticsImpl copies no channel order id, so this stays null unless another caller sets
     * it.
     */
    private String channelOrderId;
    private String productName;
    private String productId;
    private String productDesc;
    /**
     * In cents; AnalyticsManager adds it unchanged to both recharge money totals, e.g. 600 turns a
     * total of 1200 into 1800, and buyNum is not multiplied in.
     */
    private int price;
    /**
     * Defaults to 1 when never set; ZeusAnalyticsImpl always overwrites it with the game's value.
     */
    private int buyNum = 1;
    private String extraMessage;
    private String payPlatform;
    private String detail;

    public String getPayEvent() {
        return payEvent;
    }

    public void setPayEvent(String payEvent) {
        this.payEvent = payEvent;
    }

    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setChannelOrderId(String channelOrderId) {
        this.channelOrderId = channelOrderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        // Lists every field, including those without a getter, for logs.
        return "PayEvent{payEvent='" + payEvent + "', payScene='" + payScene + "', productCategory='"
                + productCategory + "', zeusOrderId='" + zeusOrderId + "', gameOrderId='" + gameOrderId
                + "', channelOrderId='" + channelOrderId + "', productId='" + productId + "', productName='"
                + productName + "', productDesc='" + productDesc + "', price=" + price + ", buyNum=" + buyNum
                + ", extraMessage='" + extraMessage + "', payPlatform='" + payPlatform + "', detail='"
                + detail + "'}";
    }
}

/*
 * Mutable record of one pay kept on the device. LocalPayOrderManager stores and reloads it as JSON
 * through its getters and setters, so each getter/setter pair names a stored key; renaming one
 * leaves values saved earlier unread.
 */
package com.zeus.pay.impl.internal.local.entity;

/**
 * A pay kept on the device from its start: status 1 while the channel has not answered, 0 once
 * it is paid.
 */
public class LocalPayOrder {

    private String gameOrderId;
    /**
     * The key LocalPayOrderManager matches on for find, save and remove; two orders with equal ids
     * replace each other.
     */
    private String zeusOrderId;
    private String channelOrderId;
    private String productId;
    private String productName;
    private String productDesc;
    private String payScene;
    private String productCategory;
    private String developerPayload;
    /**
     * Stored as a JSON number; it reloads as 0 when the stored entry has no price.
     */
    private int price;
    /**
     * A freshly constructed order has status 0 until setStatus is called.
     */
    private int status;

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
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

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

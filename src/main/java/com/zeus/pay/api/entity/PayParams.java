/*
 * Mutable holder of one pay request, which PayOrderDispatcher hands to the pay service. For pays
 * started through the old SDK, that SDK's params are copied into it field by field.
 */
package com.zeus.pay.api.entity;

/**
 * What the game pays for: the product, its price in fen, the game's order id and the payload returned with the result.
 */
public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    private String productCategory;
    /**
     * An int that is 0 when never set; no range check happens here.
     */
    private int price;
    /**
     * For old SDK pays, the old params' devOrderId is copied here.
     */
    private String orderId;
    /**
     * For old SDK pays, the old params' extra message is copied here, and it travels with the pay.
     */
    private String developerPayload;
    /**
     * The old SDK path never sets this, so for those pays it stays null.
     */
    private String payScene;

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

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    @Override
    public String toString() {
        // Prints every field, null ones as null and price as a plain integer.
        return "PayParams{" + "productId=" + productId + ", " + "productName=" + productName + ", " + "productDesc=" + productDesc + ", " + "productCategory=" + productCategory + ", " + "price=" + price + ", " + "orderId=" + orderId + ", " + "developerPayload=" + developerPayload + ", " + "payScene=" + payScene + "}";
    }
}

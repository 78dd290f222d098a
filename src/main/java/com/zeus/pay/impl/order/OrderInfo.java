/*
 * Holds a Zeus order id with the server response text as its extension. Only the extension can be
 * read; the id appears only in toString for logs.
 */
package com.zeus.pay.impl.order;

public class OrderInfo {
    private String orderId;
    private String extension;

    public OrderInfo(String orderId, String extension) {
        this.orderId = orderId;
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "orderId='" + orderId + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}

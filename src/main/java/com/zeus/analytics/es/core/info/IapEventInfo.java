/*
 * Collects the fields of one iap_log upload on top of BaseEventInfo: each setter calls the
 * inherited put with the field's upload key, and the base class builds the result. Three order ids
 * are kept under separate keys: order_id, cp_order_id and tp_order_id.
 */
package com.zeus.analytics.es.core.info;

/**
 * An iap_log event: one pay step; money in cents.
 */
public class IapEventInfo extends BaseEventInfo {

    public void setPayPlat(String payPlat) {
        put("pay_plat", payPlat);
    }

    public void setScene(String scene) {
        put("scene", scene);
    }

    public void setOrderId(String orderId) {
        put("order_id", orderId);
    }

    public void setCpOrderId(String cpOrderId) {
        put("cp_order_id", cpOrderId);
    }

    public void setTpOrderId(String tpOrderId) {
        put("tp_order_id", tpOrderId);
    }

    /**
     * Cents as an int, e.g. a price of 6.00 is 600; the same unit as PayEvent.price and the
     * recharge money in AnalyticsInfo.
     */
    public void setMoney(int money) {
        put("money", money);
    }

    public void setCurrency(String currency) {
        put("currency", currency);
    }

    public void setProductId(String productId) {
        put("product_id", productId);
    }

    public void setProductName(String productName) {
        put("product_name", productName);
    }

    public void setProductNum(int productNum) {
        put("product_num", productNum);
    }

    /**
     * These four take the recharge counters of AnalyticsInfo, which AnalyticsManager raises only
     * on a channel_pay_success step; money is in cents like setMoney.
     */
    public void setTotalRechargeCount(int totalRechargeCount) {
        put("total_recharge_count", totalRechargeCount);
    }

    public void setTotalRechargeMoney(int totalRechargeMoney) {
        put("total_recharge_money", totalRechargeMoney);
    }

    public void setTodayRechargeCount(int todayRechargeCount) {
        put("today_recharge_count", todayRechargeCount);
    }

    public void setTodayRechargeMoney(int todayRechargeMoney) {
        put("today_recharge_money", todayRechargeMoney);
    }
}

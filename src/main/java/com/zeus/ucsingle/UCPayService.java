/*
 * Hands the pay platform name and each pay straight to UCSDK, and finds lost orders by checking
 * local orders with the server. queryPayOrderInfo reads the local order store and posts the Zeus
 * order ids of orders in status 1 to the server's /pay/lost path. Each order the server returns is
 * given its channel order id and status 0, saved, and reported with the others to the listener on
 * the main thread. Reported orders leave status 1, so a later query no longer sends or reports
 * them.
 */
package com.zeus.ucsingle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.api.ZeusCode;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayInfo;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.PayServiceAdapter;
import com.zeus.pay.impl.internal.local.LocalPayOrderManager;
import com.zeus.pay.impl.internal.local.entity.LocalPayOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay service of the UC channel (the class the setting ZEUS_PLUGIN.2 names): pays through
 * UCSDK. Lost orders are the pays started on this device that UC never answered and that the
 * server holds as paid; each is answered once.
 */
public class UCPayService extends PayServiceAdapter {

    @Override
    public String getPayPlatform() {
        return UCSDK.getInstance().getPayPlatform();
    }

    @Override
    public void pay(PayInfo payInfo, OnChannelPayListener callback) {
        UCSDK.getInstance().pay(payInfo, callback);
    }

    @Override
    public void queryPayOrderInfo(final OnQueryPayOrderListener listener) {
        // openOrders and orderIds are filled in the same order from one pass over findAll.
        // openOrders is kept so the callback can update the same objects it asked about. With no
        // order in status 1, the post still goes out with an empty array.
        final List<LocalPayOrder> openOrders = new ArrayList<>();
        JSONArray orderIds = new JSONArray();
        for (LocalPayOrder order : LocalPayOrderManager.getInstance().findAll()) {
            if (order.getStatus() == 1) {
                openOrders.add(order);
                orderIds.add(order.getZeusOrderId());
            }
        }
        JSONObject body = new JSONObject();
        body.put("orderIds", orderIds);
        HttpClient.post(AccountManager.getBaseHost() + "/pay/lost", body.toJSONString(), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // data: the channel order id of each paid order, by Zeus order id.
                JSONObject paid = JSON.parseObject(result).getJSONObject("data");
                // Example: A and B are sent and data is {"A":"c9"}. A gets channel order id c9 and
                // status 0, is saved and reported. B keeps status 1 and is sent again by the next
                // query. A missing data object gives an empty success list.
                final List<PayOrderInfo> lostOrders = new ArrayList<>();
                for (LocalPayOrder order : openOrders) {
                    if (paid != null && paid.containsKey(order.getZeusOrderId())) {
                        order.setChannelOrderId(paid.getString(order.getZeusOrderId()));
                        order.setStatus(0);
                        LocalPayOrderManager.getInstance().update(order);
                        PayOrderInfo payOrderInfo = new PayOrderInfo();
                        payOrderInfo.setOrderId(order.getGameOrderId());
                        payOrderInfo.setZeusOrderId(order.getZeusOrderId());
                        payOrderInfo.setChannelOrderId(order.getChannelOrderId());
                        payOrderInfo.setProductId(order.getProductId());
                        payOrderInfo.setProductName(order.getProductName());
                        payOrderInfo.setDeveloperPayload(order.getDeveloperPayload());
                        lostOrders.add(payOrderInfo);
                    }
                }
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onQuerySuccess(lostOrders);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final int code, final String msg) {
                ZeusSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The server's code and message go only into the text; the listener
                            // always receives the fixed CODE_QUERY_PAY_ORDER_FAILED.
                            listener.onQueryFailed(ZeusCode.CODE_QUERY_PAY_ORDER_FAILED, "code=" + code + ",msg=" + msg);
                        }
                    }
                });
            }
        });
    }
}

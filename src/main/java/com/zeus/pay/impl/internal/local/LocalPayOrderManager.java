/*
 * Keeps device-side orders as one JSON array under a single cache key. Every read parses the whole
 * array and every write rebuilds and stores it whole. Methods are synchronized on the singleton,
 * so a read-change-write sequence in one thread is not interleaved with another thread's.
 */
package com.zeus.pay.impl.internal.local;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.cache.ZeusCache;
import com.zeus.pay.impl.internal.local.entity.LocalPayOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pays kept on the device, by Zeus order id, in ZeusCache (one JSON list).
 */
public final class LocalPayOrderManager {

    private static final String KEY = "pay_local_orders";
    private static final LocalPayOrderManager INSTANCE = new LocalPayOrderManager();

    private LocalPayOrderManager() {
    }

    public static LocalPayOrderManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<LocalPayOrder> findAll() {
        String text = ZeusCache.getInstance().getString(KEY);
        // A missing or empty cache entry gives a new empty list. Each call returns a fresh list,
        // so changing that list does not touch the cache.
        return TextUtils.isEmpty(text) ? new ArrayList<LocalPayOrder>() : JSON.parseArray(text, LocalPayOrder.class);
    }

    /**
     * Returns the first order whose Zeus id equals the given one; a null id matches an order saved
     * with a null id.
     */
    public synchronized LocalPayOrder find(String zeusOrderId) {
        for (LocalPayOrder order : findAll()) {
            if (TextUtils.equals(order.getZeusOrderId(), zeusOrderId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Drops every entry with the same Zeus id and then appends, so the order moves to the end and
     * at most one copy remains.
     */
    public synchronized void save(LocalPayOrder order) {
        List<LocalPayOrder> orders = without(order);
        orders.add(order);
        ZeusCache.getInstance().saveString(KEY, JSON.toJSONString(orders));
    }

    /**
     * Behaves exactly like save: it replaces the entry with the same Zeus id, or adds the order
     * when none exists.
     */
    public synchronized void update(LocalPayOrder order) {
        save(order);
    }

    public synchronized void remove(LocalPayOrder order) {
        ZeusCache.getInstance().saveString(KEY, JSON.toJSONString(without(order)));
    }

    private List<LocalPayOrder> without(LocalPayOrder order) {
        List<LocalPayOrder> orders = findAll();
        // Walks backwards so that removing an entry does not shift the ones not yet checked.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(orders.get(i).getZeusOrderId(), order.getZeusOrderId())) {
                orders.remove(i);
            }
        }
        return orders;
    }
}

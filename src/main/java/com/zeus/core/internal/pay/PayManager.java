/*
 * A singleton mirrors three cached pay values. init copies them from ZeusCache, and the getters
 * read only that in-memory copy. Before init the user list is empty and both numbers are 0. Only
 * the amount is written back: setPayAmount updates memory and cache together.
 */
package com.zeus.core.internal.pay;

import com.zeus.core.cache.ZeusCache;
import com.zeus.core.indulgence.PlayTimeManager;

/**
 * The player's pay profile as the server last reported it (user list, user source, amount
 * paid), kept in ZeusCache. init loads it for the session.
 */
public final class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    private String userList = "";
    private int userSource;
    private int payAmount;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        userList = ZeusCache.getInstance().getString("pay_user_list");
        userSource = ZeusCache.getInstance().getInt("pay_user_source");
        payAmount = ZeusCache.getInstance().getInt("pay_amount");
    }

    public String getUserList() {
        return userList;
    }

    public static int getUserSource() {
        return INSTANCE.userSource;
    }

    public static int getPayAmount() {
        return INSTANCE.payAmount;
    }

    /**
     * Replaces the total rather than adding to it. The cache keeps the new value for later
     * sessions.
     */
    public static void setPayAmount(int amount) {
        INSTANCE.payAmount = amount;
        ZeusCache.getInstance().saveInt("pay_amount", amount);
    }

    /** A paid order adds its price (fen) to the amount paid. */
    public static void addPayAmount(int price) {
        // Example: with 600 already paid, an order priced 100 stores 700. The same 100 is also
        // added to PlayTimeManager's monthly sum.
        setPayAmount(INSTANCE.payAmount + price);
        PlayTimeManager.addPayAmountOfMonth(price);
    }
}

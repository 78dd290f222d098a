package com.zeus.core.internal.pay;

import com.zeus.core.cache.ZeusCache;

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
}

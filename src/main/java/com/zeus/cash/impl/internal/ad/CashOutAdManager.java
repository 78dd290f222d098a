/*
 * Holds the game's cash-out ad UI in one static field; each call to setICashOutUIAdListener
 * replaces the earlier listener, and null is accepted.
 */
package com.zeus.cash.impl.internal.ad;

import com.zeus.cash.impl.ifc.ICashOutUIAdListener;

/**
 * Keeps the game's ad UI for the cash-out module.
 */
public final class CashOutAdManager {

    private static ICashOutUIAdListener listener;

    private CashOutAdManager() {
    }

    public static void setICashOutUIAdListener(ICashOutUIAdListener adListener) {
        listener = adListener;
    }
}

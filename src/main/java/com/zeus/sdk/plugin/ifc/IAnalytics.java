/*
 * Contract for an analytics backend. It covers lifecycle hooks that take a Context, custom events
 * with optional string or object attributes, payments, level start, finish and failure, virtual
 * item purchases, uses and bonuses, and account sign-in state. No call order is defined here.
 */
package com.zeus.sdk.plugin.ifc;

import android.content.Context;

import java.util.Map;

public interface IAnalytics {

    void init();

    void onCreate(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onEvent(Context context, String eventId);

    void onEvent(Context context, String eventId, Map<String, String> keys);

    /**
     * Like the keyed onEvent, but also passes an int duration with the attributes.
     */
    void onEventValue(Context context, String eventId, Map<String, String> keys, int duration);

    void onEventObject(Context context, String eventId, Map<String, Object> keys);

    void onKillProcess(Context context);

    void pay(double amount, double balance, int type);

    void pay(double amount, String pois, double balance, int type, String extra);

    void pay(double amount, String pois, int type, double amount_in_usd, int playerLevel);

    void startLevel(String level);

    void finishLevel(String level);

    void failLevel(String level);

    void buy(String item, int amount, double price);

    void use(String item, int amount, double price);

    void bonus(String item, int amount, double price, int source);

    void bonus(double coin_amount, int source);

    void onAccountSignIn(String accountType, String accountId);

    void onAccountSignOff();

    void onPlayerLevel(int playerLevel);
}

/*
 * Answers connectivity questions from ConnectivityManager's active network and reads the SIM
 * operator code from TelephonyManager. The type query asks the availability check first, so it
 * reads the active network only when one is connected.
 */
package com.zeus.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * A null context, a missing ConnectivityManager or no active network all give false; a network
     * that exists but is still connecting also gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "wifi", "mobile", "other" or "none".
     */
    public static String getNetworkType(Context context) {
        if (!isNetworkAvailable(context)) {
            return "none";
        }
        // The active network is read again after the availability check. Any type besides wifi and
        // mobile, such as ethernet, gives other.
        int type = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getType();
        return type == ConnectivityManager.TYPE_WIFI ? "wifi" : type == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    /**
     * The mobile operator's code (MCC+MNC), "" without a SIM.
     */
    public static String getOperatorType(Context context) {
        android.telephony.TelephonyManager manager = context == null ? null
                : (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null || manager.getSimOperator() == null ? "" : manager.getSimOperator();
    }
}

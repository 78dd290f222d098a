/*
 * Reports pay events. Each event is first handed to the Zeus analytics service, then, for four
 * event types, also sent as a single key-value event through the Ares analytics agent. The value
 * string joins the analytics channel name, pay platform, event label, product id and price with
 * underscores. The method is synchronized on the class, so calls from several threads are sent one
 * at a time.
 */
package com.zeus.pay.plugin;

import android.text.TextUtils;

import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.entity.PayEvent;
import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.CPDebugLogUtils;
import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.AresAnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

public final class ChannelPayAnalytics {

    private static final String CLASS_NAME = ChannelPayAnalytics.class.getName();

    public static synchronized void analytics(final PayEvent payEvent) {
        // This call comes before the filter below, so event types that are filtered out are still
        // forwarded here.
        ZeusAnalytics.getInstance().payEvent(payEvent);

        String id = "Channel_Pay_Analytics";
        String key = "PayEvent";
        String analyticsChannelName = ZeusSDK.getInstance().getAnalyticsChannelName();
        if (payEvent == null
                || payEvent.getPayEvent() == null
                || !(payEvent.getPayEvent() == PayEvent.PayEventType.CHECKOUT_CHANNEL
                || payEvent.getPayEvent() == PayEvent.PayEventType.CHANNEL_SUCCESS
                || payEvent.getPayEvent() == PayEvent.PayEventType.PAY_CANCEL
                || payEvent.getPayEvent() == PayEvent.PayEventType.PAY_FAILED)
                || TextUtils.isEmpty(payEvent.getPayPlatform())
                || TextUtils.isEmpty(payEvent.getProductId())
                || TextUtils.isEmpty(analyticsChannelName)) {
            return;
        }
        String payEventTemp;
        if (payEvent.getPayEvent() == PayEvent.PayEventType.CHANNEL_SUCCESS) {
            payEventTemp = "channelPaySuccess";
        } else if (payEvent.getPayEvent() == PayEvent.PayEventType.CHECKOUT_CHANNEL) {
            payEventTemp = "channelPay";
        } else if (payEvent.getPayEvent() == PayEvent.PayEventType.PAY_CANCEL) {
            payEventTemp = "channelPayCancel";
        } else {
            // Only PAY_FAILED can reach this branch, since the filter above lets through just four
            // types.
            payEventTemp = "channelPayFailed";
        }
        float price = payEvent.getPrice();
        StringBuilder builder = new StringBuilder();
        // Underscores are stripped from the channel name so the underscore stays a field
        // separator; e.g. channel "a_b", platform "wx", channel success, product "p1", price 6.0
        // gives ab_wx_channelPaySuccess_p1_6.0.
        builder.append(analyticsChannelName.replace("_", ""));
        builder.append("_");
        builder.append(payEvent.getPayPlatform());
        builder.append("_");
        builder.append(payEventTemp);
        builder.append("_");
        builder.append(payEvent.getProductId());
        builder.append("_");
        builder.append(price);

        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(key) || TextUtils.isEmpty(builder.toString())) {
            return;
        }
        Map<String, String> map = new HashMap<>(1);
        map.put(key, builder.toString());
        LogUtils.d(CLASS_NAME, "[pay event analytics] id=" + id + "," + key + "," + builder);
        CPDebugLogUtils.d("[pay event analytics] id=" + id + "," + key + "," + builder);
        // The price is truncated to an int for the event value, so 6.99 counts as 6.
        AresAnalyticsAgent.onEventValue(id, map, (int) price);
    }
}

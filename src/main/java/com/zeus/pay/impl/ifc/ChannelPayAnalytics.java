/*
 * Records pay events that channel code reports outside the base flow, filling gaps from earlier
 * calls. payAnalytics turns a PayInfo into a PayEvent and passes it to analytics, which forwards
 * it to AnalyticsManager. Two static fields carry state across calls: the last non-empty pay
 * platform and the last non-empty pay scene, used as defaults when a later event lacks them.
 */
package com.zeus.pay.impl.ifc;

import android.text.TextUtils;

import com.zeus.analytics.impl.internal.AnalyticsManager;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.pay.api.entity.PayInfo;

public final class ChannelPayAnalytics {

    private static String lastPayScene;
    private static String defaultPayPlatform;

    /**
     * Synchronized on the class, so filling in the default platform, updating the stored scene and
     * recording happen together. An event with no event name is dropped without updating anything.
     */
    public static synchronized void analytics(PayEvent payEvent) {
        if (payEvent == null) {
            return;
        }
        if (payEvent.getPayEvent() == null) {
            return;
        }
        if (TextUtils.isEmpty(payEvent.getPayPlatform())) {
            payEvent.setPayPlatform(defaultPayPlatform);
        }
        String payScene = payEvent.getPayScene();
        if (!TextUtils.isEmpty(payScene)) {
            lastPayScene = payScene;
        }
        AnalyticsManager.getInstance().recordEvent(payEvent);
    }


    /**
     * The event's platform is always the stored default after the argument has updated it.
     * Example: a first call with platform "p" and scene "s", then a second with both empty,
     * records the second event with platform "p" and scene "s".
     */
    public static void payAnalytics(String payPlatform, String payEvent, PayInfo outPayInfo, String detail) {
        if (outPayInfo == null) {
            return;
        }
        if (outPayInfo.getPayParams() == null) {
            return;
        }
        if (!TextUtils.isEmpty(payPlatform)) {
            defaultPayPlatform = payPlatform;
        }
        PayEvent payEventEntity = new PayEvent();
        String payScene = outPayInfo.getPayParams().getPayScene();
        payScene = TextUtils.isEmpty(payScene) ? lastPayScene : payScene;
        payEventEntity.setPayEvent(payEvent);
        payEventEntity.setPayScene(payScene);
        payEventEntity.setProductCategory(outPayInfo.getPayParams().getProductCategory());
        payEventEntity.setZeusOrderId(outPayInfo.getZeusOrderId());
        payEventEntity.setGameOrderId(outPayInfo.getPayParams().getOrderId());
        payEventEntity.setChannelOrderId(outPayInfo.getChannelOrderId());
        payEventEntity.setProductId(outPayInfo.getPayParams().getProductId());
        payEventEntity.setProductName(outPayInfo.getPayParams().getProductName());
        payEventEntity.setProductDesc(outPayInfo.getPayParams().getProductDesc());
        payEventEntity.setPrice(outPayInfo.getPayParams().getPrice());
        payEventEntity.setExtraMessage(outPayInfo.getPayParams().getDeveloperPayload());
        payEventEntity.setDetail(detail);
        payEventEntity.setPayPlatform(defaultPayPlatform);
        analytics(payEventEntity);
    }

}

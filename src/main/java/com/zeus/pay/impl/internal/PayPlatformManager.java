/*
 * Process-wide singleton that names the configured pay platform, creates the pay service once, and
 * forwards order uploads and queries to HttpClient. getPayService looks up the plugin class and
 * asks ZeusSDK for that service. When the result is an IPayService, it inits it with the SDK
 * context and keeps it.
 */
package com.zeus.pay.impl.internal;

import com.zeus.core.callback.RequestCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.internal.config.AccountManager;
import com.zeus.core.internal.service.HttpClient;
import com.zeus.core.plugin.PluginManager;
import com.zeus.pay.api.IPay;
import com.zeus.pay.impl.ifc.IPayService;

/**
 * The pay platform of this build, named by the setting ZEUS_PAY_PLATFORM, and its pay service:
 * the class the pay plugin setting (ZEUS_PLUGIN.2) names, created on first use.
 */
public final class PayPlatformManager {

    private static final PayPlatformManager INSTANCE = new PayPlatformManager();

    /**
     * Null until a lookup succeeds; written only under the instance lock in getPayService.
     */
    private IPayService payService;

    private PayPlatformManager() {
    }

    public static PayPlatformManager getInstance() {
        return INSTANCE;
    }

    public String getPlatformName() {
        return AccountManager.getPayPlatform();
    }

    /** The pay service, or null when the build names none that can be created. */
    public synchronized IPayService getPayService() {
        // synchronized keeps two threads from creating and initialising two services. While no
        // usable service is found, every call repeats the lookup.
        if (payService == null) {
            String className = PluginManager.getInstance().getPlugin(IPay.PLUGIN_TYPE_PAY);
            IService service = className == null ? null : ZeusSDK.getInstance().getService(className);
            if (service instanceof IPayService) {
                payService = (IPayService) service;
                // init runs once, right after creation and before any caller receives the service.
                payService.init(ZeusSDK.getInstance().getContext());
            }
        }
        return payService;
    }

    public void uploadOrderInfo(String orderInfo, RequestCallback callback) {
        // Both forwards pass straight through to HttpClient, which answers through the given
        // callback.
        HttpClient.uploadPayOrderInfo(orderInfo, callback);
    }

    public void queryOrder(String orderId, RequestCallback callback) {
        HttpClient.queryOrderResult(orderId, callback);
    }
}

/*
 * Connects the ES analytics channel to the shared service adapter. Each overridden hook hands its
 * event to the EsAnalyticsManager singleton, and init passes it the SDK's Context. Privacy consent
 * goes to UploadManager instead. Hooks not overridden here keep the behavior of
 * AnalyticsServiceAdapter.
 */
package com.zeus.analytics.es;

import com.zeus.analytics.es.core.EsAnalyticsManager;
import com.zeus.analytics.es.core.upload.UploadManager;
import com.zeus.analytics.impl.ifc.AnalyticsChannel;
import com.zeus.analytics.impl.ifc.AnalyticsServiceAdapter;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.PrivatePolicyCallback;

public class EsAnalyticsService extends AnalyticsServiceAdapter implements PrivatePolicyCallback {

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.ES;
    }

    @Override
    public void init() {
        // Uses the Context that ZeusSDK holds at the moment init runs.
        EsAnalyticsManager.getInstance().init(
                ZeusSDK.getInstance().getContext());
    }

    @Override
    public void destroy() {
        EsAnalyticsManager.getInstance().destroy();
    }

    @Override
    public void launchEvent(boolean isUpgrade, int launchTimes) {
        // isUpgrade and launchTimes are dropped, because the manager's launchEvent takes no
        // arguments.
        EsAnalyticsManager.getInstance().launchEvent();
    }

    @Override
    public void loginEvent(LoginEvent event) {
        EsAnalyticsManager.getInstance().loginEvent(event);
    }

    @Override
    public void payEvent(PayEvent event) {
        // Payment events reach the manager through its iapEvent method.
        EsAnalyticsManager.getInstance().iapEvent(event);
    }

    @Override
    public void adEvent(AdEvent event) {
        EsAnalyticsManager.getInstance().adEvent(event);
    }

    @Override
    public void onPrivacyPolicyAgree() {
        // Consent is relayed to UploadManager directly rather than through EsAnalyticsManager.
        UploadManager.getInstance().onPrivacyPolicyAgree();
    }

}

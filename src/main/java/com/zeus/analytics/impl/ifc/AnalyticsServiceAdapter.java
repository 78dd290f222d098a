/*
 * Base for a service that AnalyticsManager drives: init once when the service is created,
 * launchEvent once per successful manager init, then loginEvent, payEvent and adEvent as they
 * happen. The empty bodies let a subclass override only what it handles.
 */
package com.zeus.analytics.impl.ifc;

import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.base.IService;

/**
 * An analytics service of the SDK, created by class name; each event it does not take is ignored.
 */
public abstract class AnalyticsServiceAdapter implements IService {

    public abstract AnalyticsChannel getAnalyticsChannel();

    public void init() {
    }

    public void destroy() {
    }

    /**
     * isUpgrade is true when a stored app version exists and differs from the current one;
     * launchTimes is 1 on the first launch.
     */
    public void launchEvent(boolean isUpgrade, int launchTimes) {
    }

    public void loginEvent(LoginEvent event) {
    }

    public void payEvent(PayEvent event) {
    }

    public void adEvent(AdEvent event) {
    }
}

/*
 * Extends BaseEventInfo with one setter, package_name, for login_log uploads; any other field must
 * be put through the inherited methods.
 */
package com.zeus.analytics.es.core.info;

/**
 * A login_log event (launch, login, login success or failure).
 */
public class LoginEventInfo extends BaseEventInfo {

    public void setPackageName(String packageName) {
        put("package_name", packageName);
    }
}

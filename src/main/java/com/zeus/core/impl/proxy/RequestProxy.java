/*
 * Builds a backend URL by joining the configured base host and an entry key with "/"; before the
 * settings are loaded the host is empty, so the result is "/" plus the key.
 */
package com.zeus.core.impl.proxy;

import com.zeus.core.internal.config.AccountManager;

/**
 * The backend's URL for an entry key: the setting ZEUS_BASE_HOST followed by "/" and the key,
 * e.g. "http://127.0.0.1:18080/es_upload_log".
 */
public final class RequestProxy {

    private RequestProxy() {
    }

    public static String getUrlEntry(String key) {
        return AccountManager.getBaseHost() + "/" + key;
    }
}

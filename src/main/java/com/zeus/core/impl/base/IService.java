/*
 * Base contract for SDK services. Both lifecycle hooks default to no-ops, so a service overrides
 * only what it needs.
 */
package com.zeus.core.impl.base;

import android.content.Context;

/**
 * A service of the SDK (pay, ...), created by class name through ZeusSDK.getService.
 */
public interface IService {

    default void init(Context context) {
    }

    default void destroy() {
    }
}

/*
 * Two-step lifecycle that a plugin class implements so it can be loaded by name and torn down with
 * the SDK.
 */
package com.zeus.core.api.plugin;

import android.content.Context;

/**
 * A service plugin loaded by class name (ActivityDelegate.getPlugin): started once with the SDK's
 * context, destroyed when the SDK ends.
 */
public interface IPlugin {

    void init(Context context);

    void destroy();
}

/*
 * A singleton whose init only forwards to ChannelProxy.init.
 */
package com.zeus.sdk.module;

import com.zeus.sdk.manager.ChannelProxy;

/**
 * Starts the channel plugin of this build (its accounts, through ChannelProxy).
 */
public final class PluginInitializer {

    private static final PluginInitializer INSTANCE = new PluginInitializer();

    private PluginInitializer() {
    }

    public static PluginInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * A repeat call runs only initUCSDK again, since ChannelProxy runs initSDK just once.
     */
    public void init() {
        ChannelProxy.getInstance().init();
    }
}

/*
 * Singleton that hands the reward callback to RewardManager, then opens the app store on this
 * app's package for the current channel.
 */
package com.zeus.core.impl.internal.market;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.internal.market.AppStoreLauncher;
import com.zeus.core.internal.market.RewardManager;

/**
 * Sends the player to the game's page in the app store; the reward follows when the player comes
 * back to the game.
 */
public final class MarketManager {

    private static final MarketManager INSTANCE = new MarketManager();

    private MarketManager() {
    }

    public static MarketManager getInstance() {
        return INSTANCE;
    }

    public void gotoMarket(OnRewardCallback callback) {
        // The callback is stored before the store opens, so it is already in place when the player
        // comes back.
        RewardManager.getInstance().setAwardCallback(callback);
        // The package name is read from the ZeusSDK context, so ZeusSDK must be initialized before
        // this call.
        AppStoreLauncher.launchAppStore(ZeusSDK.getInstance().getContext().getPackageName(), "",
                ZeusSDK.getInstance().getChannelName());
    }
}

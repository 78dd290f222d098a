package com.zeus.sdk.base;

import com.zeus.core.api.base.OnRewardCallback;

/**
 * The game's reward for visiting the market page.
 */
public interface AresAwardCallback extends OnRewardCallback {
}

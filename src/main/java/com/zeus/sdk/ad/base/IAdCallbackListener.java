/*
 * Single sink for all ad events; adChannel may be null, as for a splash before it shows or a game
 * center ad.
 */
package com.zeus.sdk.ad.base;

/**
 * Every ad event of the game's ad calls: which ad (type and the game's ad id), what happened,
 * and for a reward video whether it is the reward verdict.
 */
public interface IAdCallbackListener {

    void onAdCallback(AdChannel adChannel, AdCallbackType callbackType, int code, String msg,
                      AdType adType, String adId, boolean isReward);
}

/*
 * Callback through which a game center ad request reports failure.
 */
package com.zeus.sdk.ad.api.gamecenterad;

public interface IGameCenterAdListener {

    void onAdFailed(String msg);
}

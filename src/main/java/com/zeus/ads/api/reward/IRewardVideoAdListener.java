/*
 * Callbacks of a reward video from show to close, with play start and finish in between and the
 * reward verdict after the close; errors arrive through onAdError.
 */
package com.zeus.ads.api.reward;

import com.zeus.ads.api.plugin.AdPlatform;

public interface IRewardVideoAdListener {

    void onAdShow(AdPlatform adPlatform, String scene);

    void onVideoPlayStart();

    void onVideoPlayFinish();

    void onAdClick(AdPlatform adPlatform, String scene);

    void onAdClose(AdPlatform adPlatform, String scene);

    /**
     * The reward verdict, after the ad has closed: onAdReward when the video was watched to its
     * end, onAdRewardFailed otherwise.
     */
    void onAdReward();

    void onAdRewardFailed();

    void onAdError(int code, String msg);
}

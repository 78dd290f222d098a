/*
 * A singleton that logs each ad event and passes it unchanged to the listener set last. With no
 * listener, or after destroy, events are only logged.
 */
package com.zeus.sdk.ad.plugin;

import com.zeus.core.utils.LogUtils;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdChannel;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;

/**
 * Hands every ad event of the channel's ads to the game's IAdCallbackListener.
 */
public final class ChannelCallbackHelper {

    private static final String TAG = ChannelCallbackHelper.class.getName();
    private static final ChannelCallbackHelper INSTANCE = new ChannelCallbackHelper();

    private IAdCallbackListener listener;

    private ChannelCallbackHelper() {
    }

    public static ChannelCallbackHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A new listener replaces the old one; passing null stops the forwarding.
     */
    public void setAdCallbackListener(IAdCallbackListener adCallbackListener) {
        listener = adCallbackListener;
    }

    public void onAdCallback(AdChannel adChannel, AdCallbackType callbackType, int code, String msg,
                             AdType adType, String adId, boolean isReward) {
        LogUtils.d(TAG, "[ad callback] " + adChannel + "," + callbackType + "," + code + "," + msg + "," + adType + "," + adId + ",reward=" + isReward);
        // Copying the field first means that a destroy between the check and the call cannot make
        // this call fail on null.
        IAdCallbackListener adCallbackListener = listener;
        if (adCallbackListener != null) {
            adCallbackListener.onAdCallback(adChannel, callbackType, code, msg, adType, adId, isReward);
        }
    }

    public void destroy() {
        listener = null;
    }
}

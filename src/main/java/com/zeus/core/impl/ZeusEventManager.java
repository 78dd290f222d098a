/*
 * Process-wide singleton that logs every event it receives and passes it on to one replaceable
 * listener.
 */
package com.zeus.core.impl;

import com.zeus.core.impl.base.OnZeusEventListener;
import com.zeus.core.utils.LogUtils;

public class ZeusEventManager {
    private static final String TAG = ZeusEventManager.class.getName();
    private static ZeusEventManager sInstance;
    private static final Object LOCK = new Object();

    private ZeusEventManager() {
    }

    /**
     * The instance is created lazily on the first call. The second null check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static ZeusEventManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusEventManager();
                }
            }
        }

        return sInstance;
    }

    public void onEvent(int event, String params) {
        LogUtils.d(TAG, "[OnZeusEvent] event=" + event + ",params=" + params);
        // With no listener set, the event is logged and then dropped.
        if (mZeusEventListener != null) {
            mZeusEventListener.onEvent(event, params);
        }
    }

    private OnZeusEventListener mZeusEventListener;

    /**
     * Setting a listener replaces the previous one, and passing null stops forwarding.
     */
    public void setOnZeusEventListener(OnZeusEventListener listener) {
        this.mZeusEventListener = listener;
    }

}

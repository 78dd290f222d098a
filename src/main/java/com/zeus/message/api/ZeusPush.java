/*
 * Singleton front for the push module, created lazily by getInstance under a lock with a double
 * null check. getPushParams hands the channel to PushParamsFactory, init only logs a version code,
 * and both post overloads forward runnables to the matching ZeusSDK post methods.
 */
package com.zeus.message.api;

import com.zeus.core.ZeusSDK;
import com.zeus.core.utils.LogUtils;
import com.zeus.message.internal.params.PushParamsFactory;
import com.zeus.message.entity.PushParams;

public class ZeusPush {

    private static final String TAG = ZeusPush.class.getName();
    private static ZeusPush sInstance;
    private static final Object LOCK = new Object();

    private ZeusPush() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ZeusPush getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new ZeusPush();
                }
            }
        }
        return sInstance;
    }

    public PushParams getPushParams(PushChannel channel) {
        return PushParamsFactory.getPushParams(channel);
    }

    public void init() {
        LogUtils.i(TAG, "ARES_PUSH_SDK_VERSION_CODE=10003");
    }

    public void post(Runnable runnable) {
        ZeusSDK.getInstance().post(runnable);
    }

    public void post(Runnable runnable, long delay) {
        ZeusSDK.getInstance().post(runnable, delay);
    }

}

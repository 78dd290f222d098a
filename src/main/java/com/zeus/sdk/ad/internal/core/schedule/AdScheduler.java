/*
 * Wraps one Handler on the main Looper in a singleton. post queues a task with a delay, release
 * removes every task still queued, and init starts from an empty queue by releasing first.
 */
package com.zeus.sdk.ad.internal.core.schedule;

import android.os.Handler;
import android.os.Looper;

/**
 * The ad SDK's tasks, run on the main thread; release drops the ones still waiting.
 */
public final class AdScheduler {

    private static final AdScheduler INSTANCE = new AdScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdScheduler() {
    }

    public static AdScheduler getInstance() {
        return INSTANCE;
    }

    public void init() {
        release();
    }

    public void post(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void release() {
        // Null matches every callback and message on this handler, including the tasks posted
        // through PluginTools.
        handler.removeCallbacksAndMessages(null);
    }
}

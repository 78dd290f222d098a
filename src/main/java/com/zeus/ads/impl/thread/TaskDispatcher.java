/*
 * Process-wide singleton that runs Runnables on a LooperThread's background thread through a
 * Handler. Call initialize before post or postDelayed, because both silently drop tasks until the
 * handler exists. release clears queued tasks and stops the thread.
 */
package com.zeus.ads.impl.thread;

import android.os.Handler;

public class TaskDispatcher {

    private Handler handler;
    private LooperThread threadHolder;

    private static TaskDispatcher instance;

    private TaskDispatcher() {

    }

    public static TaskDispatcher getInstance() {
        if (instance == null) {
            synchronized (TaskDispatcher.class) {
                if (instance == null) {
                    instance = new TaskDispatcher();
                }
            }
        }
        return instance;
    }

    public void initialize() {
        threadHolder = new LooperThread();
        threadHolder.start();
        // getLooper waits here until the freshly started thread has prepared its Looper, so the
        // Handler is bound to that background thread.
        handler = new Handler(threadHolder.getLooper());
    }


    /**
     * 在子线程中执行任务
     */
    public void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * 延时在子线程执行
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (handler != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (threadHolder != null) {
            threadHolder.quit();
        }
    }
}

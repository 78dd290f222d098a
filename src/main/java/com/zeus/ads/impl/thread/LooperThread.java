/*
 * Owns one named HandlerThread that can be started, started again after it has died, and stopped;
 * getLooper returns null before start and after quit.
 */
package com.zeus.ads.impl.thread;

import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;

public class LooperThread {
    private HandlerThread thread;

    public Looper getLooper() {
        return thread != null ? thread.getLooper() : null;
    }

    public void start() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("zeus-ads-thread");
            thread.start();
        }
    }

    public void quit() {
        if (thread != null) {
            try {
                // quitSafely, available from API 18, still runs messages that are already due,
                // while older devices fall back to quit, which drops every pending message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    thread.quitSafely();
                } else {
                    thread.quit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        thread = null;
    }
}

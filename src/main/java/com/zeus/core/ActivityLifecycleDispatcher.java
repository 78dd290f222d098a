/*
 * Fans each activity callback out to ActivityDelegate first and then to every
 * IZeusActivityLifecycle in the lifecycles list, in list order. One process-wide instance is
 * shared through getInstance. Every dispatch except dispatchBackPressed passes the same arguments
 * to all receivers, and each one runs whatever earlier ones did. Back presses go the other way:
 * listeners are asked first, and the first to return true ends the dispatch.
 */
package com.zeus.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.api.base.IZeusActivityLifecycle;
import com.zeus.core.plugin.ActivityDelegate;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleDispatcher {

    private static ActivityLifecycleDispatcher instance;

    private static final Object LOCK = new Object();

    /**
     * Listeners are called after ActivityDelegate. The capacity of one only sizes the backing
     * array, and with an empty list each dispatch reaches the delegate alone.
     */
    private List<IZeusActivityLifecycle> lifecycles = new ArrayList<>(1);

    private ActivityLifecycleDispatcher() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once created, and the inner check
     * under LOCK stops two racing first callers from each building an instance.
     */
    public static ActivityLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ActivityLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityDelegate.getInstance().onActivityResult(requestCode, resultCode, data);

        // When lifecycles is null, only the delegate receives the result.
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void dispatchRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityDelegate.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);

        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void dispatchCreate(Activity activity) {
        ActivityDelegate.getInstance().onCreate(activity);
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onCreate(activity);
            }
        }
    }

    public void dispatchNewIntent(Intent intent) {
        ActivityDelegate.getInstance().onNewIntent(intent);
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onNewIntent(intent);
            }
        }
    }

    public void dispatchConfigurationChanged(Configuration configuration) {
        ActivityDelegate.getInstance().onConfigurationChanged(configuration);
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onConfigurationChanged(configuration);
            }
        }
    }

    /**
     * Returns true when the back press was consumed. With listeners A and B, if A returns true
     * then B and the delegate are never called; if both return false, the delegate's answer is
     * returned.
     */
    public boolean dispatchBackPressed() {
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                if (lifecycle.onBackPressed()) {
                    return true;
                }
            }
        }
        return ActivityDelegate.getInstance().onBackPressed();
    }

    /**
     * Listeners are not removed after destruction, so they keep receiving later dispatches.
     */
    public void dispatchDestroy() {
        ActivityDelegate.getInstance().onDestroy();
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onDestroy();
            }
        }
    }

    public void dispatchPause() {
        ActivityDelegate.getInstance().onPause();
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onPause();
            }
        }
    }

    public void dispatchRestart() {
        ActivityDelegate.getInstance().onRestart();
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onRestart();
            }
        }
    }

    public void dispatchResume() {
        ActivityDelegate.getInstance().onResume();
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onResume();
            }
        }
    }

    public void dispatchStart() {
        ActivityDelegate.getInstance().onStart();
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onStart();
            }
        }
    }

    public void dispatchStop() {
        ActivityDelegate.getInstance().onStop();
        if (lifecycles != null) {
            for (IZeusActivityLifecycle lifecycle : lifecycles) {
                lifecycle.onStop();
            }
        }
    }
}

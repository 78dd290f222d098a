package com.zeus.core.internal.window;

import android.app.Activity;

/**
 * Window helper of the game's activity.
 */
public class ActivityHelper {

    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}

/*
 * Keeps one static flag, overwritten by every intent passed to handleIntent or onNewIntent. A null
 * intent, or one without the extra, sets it to false, and it is false before the first call.
 * onResume only logs the flag and changes nothing.
 */
package com.zeus.user.impl.internal.login;

import android.content.Intent;

import com.zeus.core.utils.LogUtils;

/**
 * Notes whether the game was opened from the channel's game center: the launching intent then
 * carries the extra "from_game_center".
 */
public final class LoginHelper {

    private static final String TAG = LoginHelper.class.getName();

    private static boolean startFromGameCenter;

    private LoginHelper() {
    }

    public static void checkStartFromGameCenter(Intent intent) {
        startFromGameCenter = intent != null && intent.getBooleanExtra("from_game_center", false);
        LogUtils.d(TAG, "[start from game center] " + startFromGameCenter);
    }

    public static void handleIntent(Intent intent) {
        checkStartFromGameCenter(intent);
    }

    public static void onNewIntent(Intent intent) {
        checkStartFromGameCenter(intent);
    }

    public static void onResume() {
        LogUtils.d(TAG, "[resume] from game center=" + startFromGameCenter);
    }
}

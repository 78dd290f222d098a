/*
 * Timer task that builds a debug report from the SDK context and writes it at info level under
 * DebugLogManager's tag, skipping null or empty reports.
 */
package com.zeus.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.utils.LogUtils;

import java.util.TimerTask;

final class DebugLogTimerTask extends TimerTask {

    DebugLogTimerTask() {
    }

    @Override
    public void run() {
        Context context = ZeusSDK.getInstance().getContext();
        String log = DebugLogManager.buildReport(context);
        if (!TextUtils.isEmpty(log)) {
            LogUtils.i(DebugLogManager.TAG, log);
        }
    }
}

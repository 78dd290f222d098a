package com.zeus.core.internal.component;

import android.content.Context;

import com.zeus.core.impl.utils.SPUtils;
import com.zeus.core.utils.LogUtils;

/**
 * The account component: who is logged in. The login result is kept in the SDK preferences, so
 * the ids are known again after a restart.
 */
public final class ComponentInitializer {

    private static final String TAG = ComponentInitializer.class.getName();

    private ComponentInitializer() {
    }

    public static void initialize() {
        LogUtils.d(TAG, "[account component initialized]");
    }

    public static long getUserId(Context context) {
        return SPUtils.getLong(context, "account_user_id");
    }

    public static long getAppUserId(Context context) {
        return SPUtils.getLong(context, "account_app_user_id");
    }

    public static String getUserName(Context context) {
        return SPUtils.getString(context, "account_user_name");
    }

    public static String getChannelUserId(Context context) {
        return SPUtils.getString(context, "account_channel_user_id");
    }
}

/*
 * Stand-in for the Umeng SDK set-up (vendor SDK not shipped): init and the log switch, recorded
 * in MobclickAgent.RECORDS.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // The pushSecret is ignored here, while Umeng hands it to its push service.
        MobclickAgent.RECORDS.add("init " + appKey + " " + channel + " " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.RECORDS.add("setLogEnabled " + enabled);
    }
}

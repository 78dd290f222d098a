/*
 * Loads a map of analytics parameters from the source named by ZEUS_ANALYTICS_PARAMS and hands it
 * out as an AnalyticsParams with a fixed project entry added. initAnalyticsParams must run before
 * getAnalyticsParams returns anything but null.
 */
package com.zeus.analytics.aliyun.core.params;

import android.content.Context;

import com.zeus.analytics.impl.core.utils.AnalyticsParamsUtils;
import com.zeus.analytics.entity.AnalyticsParams;

import java.util.Map;

public class AliyunParamsManager {

    private static final String TAG = AliyunParamsManager.class.getName();

    private static final String ZEUS_ANALYTICS_PARAMS = "zeus_aliyun_analytics_params";

    private static Map<String, String> sAnalyticsParams;

    public static void initAnalyticsParams(Context context) {
        sAnalyticsParams =
                AnalyticsParamsUtils.getParams(context, ZEUS_ANALYTICS_PARAMS);
    }

    public static AnalyticsParams getAnalyticsParams() {
        if (sAnalyticsParams != null) {
            // The entry is written into the stored map itself, so it stays there after the call,
            // and each later call overwrites the same key.
            sAnalyticsParams.put("aliyun_project", "eventlake2");
            return new AnalyticsParams(sAnalyticsParams);
        }
        return null;
    }

}

package com.zeus.analytics.api.plugin;

import android.content.Context;

import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.entity.AnalyticsParams;

import java.util.List;
import java.util.Map;

/**
 * Interface for a Analytics plugin.
 *
 */
public interface IAnalytics {

    /**
     * Plugin type number for analytics plugins. Interface fields are implicitly public static
     * final, so this value cannot change at runtime.
     */
    final int ANALYTICS_PLUGIN_TYPE = 6;

    /**
     * 初始化
     *
     * @param context Android context
     */
    void init(Context context, AnalyticsParams params);

    void destroy();

    /**
     * 上报事件
     *
     * @param mapList
     * @param uid
     */
    void event(List<Map<String, String>> mapList,String uid);

    /**
     * AnalyticsAdapter names the second String parameter of the other overloads eventCode rather
     * than uid.
     */
    void event(List<Map<String, String>> mapList);

    void event(Map<String, String> map,String uid);

    void event(Map<String, String> map);

    /**
     * 渠道
     */
    AnalyticsChannel getAnalyticsChannel();

}

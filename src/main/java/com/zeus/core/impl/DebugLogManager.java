/*
 * Collects debug values reported by SDK modules into static maps and formats them, together with
 * app, user and lifecycle data, into a text report. Single values are keyed by LogType, while ads
 * and analytics platforms keep a map per type. init starts a Timer that runs DebugLogTimerTask
 * after one minute and then every minute; destroy stops it. buildReport reads these maps plus the
 * tracked lifecycle state from ActivityLifecycleManager.
 */
package com.zeus.core.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.utils.AppUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DebugLogManager {

    static final String TAG = DebugLogManager.class.getName();

    /**
     * Latest value per type; a later log call for the same type replaces the earlier one, and
     * empty values are never stored, so the report shows its fallback text for them.
     */
    private static Map<LogType, String> logValues = new HashMap<>();
    /**
     * Holds entries only for ADS_PLAT and ANALYTICS_PLAT, each a map from platform key to value.
     */
    private static Map<LogType, Map<String, String>> multiLogValues = new HashMap<>();
    private static Timer timer;
    private static TimerTask logTask;

    /**
     * Stops both the timer thread and its task and nulls them so startTimer creates fresh ones,
     * since a cancelled Timer cannot be scheduled again.
     */
    private static void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (logTask != null) {
            logTask.cancel();
            logTask = null;
        }
    }

    /**
     * Calling init again restarts the schedule instead of stacking a second one, because the old
     * timer is cancelled first; delay and period are both 1*60*1000 = 60000 ms.
     */
    private static void startTimer() {
        cancelTimer();
        if (timer == null) {
            timer = new Timer();
        }
        if (logTask == null) {
            logTask = new DebugLogTimerTask();
        }
        timer.schedule(logTask, 1 * 60 * 1000, 1 * 60 * 1000);
    }

    public static void init() {
        startTimer();
    }

    public static void destroy() {
        cancelTimer();
    }

    public static void log(LogType type, String value) {
        if (type != null && !TextUtils.isEmpty(value)) {
            logValues.put(type, value);
        }
    }

    /**
     * Stores the value with the result appended in parentheses: value V with a result whose string
     * form is R stores "V(R)".
     */
    public static void log(LogType type, LogResult result, String value) {
        log(type, value + "(" + result + ")");
    }

    /**
     * Calls with any other type are dropped, and key and value must both be non-empty; a repeated
     * key under the same type overwrites its earlier value.
     */
    public static void log(LogType type, String key, String value) {
        if (type != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (type == LogType.ADS_PLAT || type == LogType.ANALYTICS_PLAT) {
                Map<String, String> values = multiLogValues.get(type);
                if (values == null) {
                    // Read by the report's timer thread while the app thread adds to it.
                    values = new ConcurrentHashMap<>();
                }
                values.put(key, value);
                multiLogValues.put(type, values);
            }
        }
    }

    /**
     * Builds the report from whatever has been logged so far; each section prints a fixed fallback
     * message when its data is missing.
     */
    static String buildReport(Context context) {
        StringBuilder reportContent = new StringBuilder();
        reportContent.append("  \n").append("*****************************************************").append("\n");
        reportContent.append("包名：").append(context.getPackageName()).append("\n")
                .append("渠道：").append(ZeusSDK.getInstance().getChannelName()).append("\n")
                .append("应用版本名：").append(ZeusSDK.getInstance().getAppVersionName()).append("\n")
                .append("应用版本号：").append(ZeusSDK.getInstance().getAppVersionCode()).append("\n")
                .append("应用签名MD5：").append(AppUtils.getSign(context)).append("\n")
                .append("用户id：").append(ZeusSDK.getInstance().getUserId()).append("\n");
        reportContent.append("*****************************************************").append("\n");
        reportContent.append("ZEUS基础SDK版本：").append(ZeusSDK.getInstance().getSdkVersionName()).append("\n");
        reportContent.append("支付平台：");
        String payPlat = logValues.get(LogType.PAY_PLAT);
        if (!TextUtils.isEmpty(payPlat)) {
            reportContent.append(payPlat);
        } else {
            reportContent.append("未找到支付平台，请联系技术！");
        }
        reportContent.append("\n");
        reportContent.append("*****************************************************").append("\n");
        reportContent.append("统计平台：").append("\n");
        Map<String, String> analysisPlat = multiLogValues.get(LogType.ANALYTICS_PLAT);
        // Puts a newline between entries but not after the last. The map's order applies, so
        // platform order is not stable.
        if (analysisPlat != null && analysisPlat.size() > 0) {
            int i = 0;
            for (Map.Entry<String, String> item : analysisPlat.entrySet()) {
                reportContent.append(item.getKey()).append("：").append(item.getValue());
                if (i != analysisPlat.size() - 1) {
                    reportContent.append("\n");
                }
                i++;
            }
        } else {
            reportContent.append("未发现任何统计平台！");
        }
        reportContent.append("\n");
        reportContent.append("*****************************************************").append("\n");
        reportContent.append("Activity生命周期：按home键，游戏退后台，再返回游戏后，再检查是否缺少！").append("\n");
        // An entry is true if it ran in this run or an earlier one, since getActivityLifecycle
        // merges names persisted in the cache; called names are listed first, then a heading and
        // the names never called.
        Map<String, Boolean> map = ActivityLifecycleManager.getInstance().getActivityLifecycle();
        if (map != null && map.size() > 0) {
            int size = 0;
            for (Map.Entry<String, Boolean> item : map.entrySet()) {
                if (item.getValue() != null && item.getValue()) {
                    reportContent.append(item.getKey());
                    size++;
                    // A newline follows each called name unless its count equals the map size.
                    // Example: 6 names with 4 called gives all 4 a newline, so the heading starts
                    // on its own line; with all 6 called, the last gets none.
                    if (size != map.size()) {
                        reportContent.append("\n");
                    }
                }
            }
            if (size < map.size()) {
                reportContent.append("未发现调用的生命周期接口：").append("\n");
                int notInvokeSize = 0;
                for (Map.Entry<String, Boolean> item : map.entrySet()) {
                    if (item.getValue() != null && !item.getValue()) {
                        reportContent.append(item.getKey());
                        notInvokeSize++;
                        // The count is compared with the number of missing names: with 2 missing,
                        // a newline follows the first only.
                        if (notInvokeSize != map.size() - size) {
                            reportContent.append("\n");
                        }
                    }
                }
            }
        }
        reportContent.append("\n");
        reportContent.append("*****************************************************").append("\n");
        reportContent.append("退出游戏接口：");
        String exitGame = logValues.get(LogType.EXIT_GAME);
        if (!TextUtils.isEmpty(exitGame)) {
            reportContent.append(exitGame);
        } else {
            reportContent.append("未发现调用！按返回键触发！");
        }
        reportContent.append("\n");
        reportContent.append("掉单查询接口：");
        String queryPayOrder = logValues.get(LogType.QUERY_PAY_ORDER_INFO);
        if (!TextUtils.isEmpty(queryPayOrder)) {
            reportContent.append(queryPayOrder);
        } else {
            reportContent.append("未发现调用！");
        }
        reportContent.append("\n");
        reportContent.append("*****************************************************").append("\n");
        return reportContent.toString();
    }

}

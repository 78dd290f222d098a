/*
 * Batches cached analytics events from the local database and posts them to the log upload
 * endpoint on a timer. init stores the context and database manager and starts a Timer that calls
 * uploadLog two seconds later and then every minute. Nothing is read or sent until
 * onPrivacyPolicyAgree has been called. Each run reads rows from five categories and skips rows an
 * earlier request still carries. It marks the rest as uploading in the database and posts one
 * gzip-compressed JSON body holding the events plus shared app and device fields. Any delivered
 * response clears the marks, and code 0 also deletes the rows; failures are counted, and uploads
 * stop once the count passes 10.
 */
package com.zeus.analytics.es.core.upload;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.es.core.database.EsAnalyticsDbManager;
import com.zeus.analytics.es.core.database.model.EsEventCacheModel;
import com.zeus.analytics.es.core.info.CommonInfo;
import com.zeus.analytics.es.core.net.EsHttpManager;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.callback.RequestCallback;
import com.zeus.core.cache.ZeusCache;
import com.zeus.core.impl.proxy.RequestProxy;
import com.zeus.core.utils.AppUtils;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.NetworkUtils;
import com.zeus.core.impl.utils.UUIDUtils;
import com.zeus.core.utils.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {
    private static final String TAG = UploadManager.class.getName();
    private static final Object LOCK = new Object();
    /**
     * Holds all the state below, which the timer thread and the request callbacks share.
     */
    private static UploadManager sInstance;

    /**
     * 上报日志定时器间隔
     */
    private static final long TIMER_PERIOD = 1000 * 60;
    /**
     * Set by init; used only to fill the app and device fields of the common block.
     */
    private Context mContext;
    /**
     * Null until init, and while it is null uploadLog sends nothing.
     */
    private EsAnalyticsDbManager mDbManager;
    /**
     * 是否同意隐私政策
     */
    private boolean mIsAgreePrivacy;
    /**
     * 是否是测试环境
     */
    private boolean mEsAnalyticsTest;
    /**
     * 上报日志失败的次数，如果失败的次数超过最大的设定值，那么会暂停上报
     */
    private int mUploadLogFailedCount;
    /**
     * 上报日志定时器
     */
    private Timer mUploadLogTimer;
    /**
     * Kept next to the Timer so both can be cancelled together. A TimerTask that has been
     * scheduled or cancelled cannot be scheduled again, so each start needs a new one.
     */
    private UploadLogTimerTask mUploadLogTimerTask;

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * May be called again: the failure count goes back to 0 and the timer is replaced rather than
     * a second one added.
     */
    public void init(Context context, EsAnalyticsDbManager dbManager) {
        mContext = context;
        mDbManager = dbManager;
        //初始化失败的次数
        mUploadLogFailedCount = 0;
        //启动上報日志定时器
        startUploadLogTimer();
    }

    public void setEsAnalyticsTest(boolean test) {
        mEsAnalyticsTest = test;
    }

    /**
     * After this, no further timer runs are scheduled until init starts a new timer.
     */
    public void destroy() {
        //销毁上報日志定时器
        cancelUploadLogTimer();
    }

    /**
     * 启动上报日志的定时器
     */
    private void startUploadLogTimer() {
        // Cancelling first keeps at most one timer alive. It also nulls both fields, so the checks
        // below build a fresh Timer and task.
        cancelUploadLogTimer();
        if (mUploadLogTimer == null) {
            mUploadLogTimer = new Timer();
        }
        if (mUploadLogTimerTask == null) {
            mUploadLogTimerTask = new UploadLogTimerTask();
        }
        //启动上报的定时器
        mUploadLogTimer.schedule(mUploadLogTimerTask, 2000, TIMER_PERIOD);
    }

    /**
     * 销毁上报日志的定时器
     */
    private void cancelUploadLogTimer() {
        if (mUploadLogTimer != null) {
            // Timer.cancel discards pending runs and ends the timer thread, but a run already in
            // progress is allowed to finish.
            mUploadLogTimer.cancel();
            mUploadLogTimer = null;
        }
        if (mUploadLogTimerTask != null) {
            mUploadLogTimerTask.cancel();
            mUploadLogTimerTask = null;
        }
    }

    /**
     * Only ever set to true. Until then, every timer run of uploadLog returns without touching the
     * database.
     */
    public void onPrivacyPolicyAgree() {
        mIsAgreePrivacy = true;
    }

    /**
     * 上报缓存的事件数据
     */
    public void uploadLog() {
        // Three gates apply in order: privacy consent, the failure count, and a database manager.
        if (mIsAgreePrivacy) {
            // The count must exceed 10, so uploads stop after the eleventh failure in a row. The
            // count returns to 0 only in onSuccess or init, and no request is sent while paused,
            // so once paused only init resumes uploads.
            if (mUploadLogFailedCount > 10) {
                LogUtils.w(TAG, "[es analytics upload failed 10 times] pause upload.");
            } else {
                if (mDbManager != null) {
                    // Set by any category whose query returned rows. If none did, no request is
                    // built and no flags are written.
                    boolean shouldUploadLog = false;
                    //新建一个数据缓存对象
                    JSONObject jsonCategoryRoot = new JSONObject();

                    //查询登录上报的数据
                    List<EsEventCacheModel> loginLogList = notUploading(mDbManager.queryEsEventCacheModelList("login_log", 100));
                    // At most 100 rows per category are read, so one request carries up to 500
                    // events across the five categories. Rows already marked uploading are left out
                    // of the list. Rows whose text fails to parse are left out of the array and
                    // keep their flag unset.
                    if (loginLogList != null && loginLogList.size() > 0) {
                        // setUploading below only changes the model in memory. It reaches the
                        // database when the whole list is written just before posting.
                        JSONArray arrayLoginLog = new JSONArray();
                        for (EsEventCacheModel model : loginLogList) {
                            String eventInfo = model.getEventInfo();
                            if (!TextUtils.isEmpty(eventInfo) && !model.isUploading()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(eventInfo);
                                    arrayLoginLog.put(jsonObject);
                                    model.setUploading(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            jsonCategoryRoot.put("login_log", arrayLoginLog);
                            // This is set whenever the query returned rows, even if no row could
                            // be read, so a category can be posted as an empty array.
                            shouldUploadLog = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The same steps as for login_log are repeated for each remaining category. A
                    // category whose query returns no rows is absent from the category object
                    // rather than sent empty.
                    List<EsEventCacheModel> iapLogList = notUploading(mDbManager.queryEsEventCacheModelList("iap_log", 100));
                    if (iapLogList != null && iapLogList.size() > 0) {
                        JSONArray arrayIapLog = new JSONArray();
                        for (EsEventCacheModel model : iapLogList) {
                            String eventInfo = model.getEventInfo();
                            if (!TextUtils.isEmpty(eventInfo) && !model.isUploading()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(eventInfo);
                                    arrayIapLog.put(jsonObject);
                                    model.setUploading(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            jsonCategoryRoot.put("iap_log", arrayIapLog);
                            shouldUploadLog = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    List<EsEventCacheModel> iaaLogList = notUploading(mDbManager.queryEsEventCacheModelList("iaa_log", 100));
                    if (iaaLogList != null && iaaLogList.size() > 0) {
                        JSONArray arrayIaaLog = new JSONArray();
                        for (EsEventCacheModel model : iaaLogList) {
                            String eventInfo = model.getEventInfo();
                            if (!TextUtils.isEmpty(eventInfo) && !model.isUploading()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(eventInfo);
                                    arrayIaaLog.put(jsonObject);
                                    model.setUploading(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            jsonCategoryRoot.put("iaa_log", arrayIaaLog);
                            shouldUploadLog = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    List<EsEventCacheModel> roundLogList = notUploading(mDbManager.queryEsEventCacheModelList("round_log", 100));
                    if (roundLogList != null && roundLogList.size() > 0) {
                        JSONArray arrayRoundLog = new JSONArray();
                        for (EsEventCacheModel model : roundLogList) {
                            String eventInfo = model.getEventInfo();
                            if (!TextUtils.isEmpty(eventInfo) && !model.isUploading()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(eventInfo);
                                    arrayRoundLog.put(jsonObject);
                                    model.setUploading(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            jsonCategoryRoot.put("round_log", arrayRoundLog);
                            shouldUploadLog = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    List<EsEventCacheModel> propLogList = notUploading(mDbManager.queryEsEventCacheModelList("props_log", 100));
                    if (propLogList != null && propLogList.size() > 0) {
                        JSONArray arrayPropLog = new JSONArray();
                        for (EsEventCacheModel model : propLogList) {
                            String eventInfo = model.getEventInfo();
                            if (!TextUtils.isEmpty(eventInfo) && !model.isUploading()) {
                                try {
                                    JSONObject jsonObject = new JSONObject(eventInfo);
                                    arrayPropLog.put(jsonObject);
                                    model.setUploading(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            jsonCategoryRoot.put("props_log", arrayPropLog);
                            shouldUploadLog = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (shouldUploadLog) {
                        // Body shape: {"category": {name: [events...]}, "common": {...}}.
                        JSONObject jsonRoot = new JSONObject();
                        try {
                            jsonRoot.put("category", jsonCategoryRoot);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CommonInfo commonInfo = new CommonInfo();
                        // The user fields come from the analytics service at send time, not from
                        // the cached rows, so every event in one batch shares them.
                        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
                        String userGuid = analyticsInfo.getUserId();
                        long userCreateTime = analyticsInfo.getUserCreateTime();
                        String userSource = analyticsInfo.getUserSource();
                        commonInfo.setUserId(userGuid);
                        // The same value is passed below next to System.currentTimeMillis, so it
                        // is in milliseconds and is sent as whole seconds; for example 5999
                        // becomes 5.
                        commonInfo.setUserCreateTime(userCreateTime / 1000);
                        commonInfo.setUserSource(userSource);

                        long today = DateUtils.getDateOfYearMonthDay(System.currentTimeMillis());
                        long day = DateUtils.getDateOfYearMonthDay(userCreateTime);
                        // Both times go through the same day conversion, so the user counts as new
                        // when the creation time maps to the same value as the current time.
                        boolean isNewUser = today == day;
                        commonInfo.setNewUser(isNewUser);

                        commonInfo.setAppKey(ZeusSDK.getInstance().getAppKey());
                        commonInfo.setChannel(ZeusSDK.getInstance().getChannelName());
                        commonInfo.setChannelTag(ZeusSDK.getInstance().getChannelNameTag());
                        commonInfo.setAppVersionName(AppUtils.getAppVersionName(mContext));
                        commonInfo.setDeviceId(UUIDUtils.getUUID(mContext));
                        commonInfo.setAndroidId(DeviceUtils.getAndroidId(mContext));
                        commonInfo.setImei(DeviceUtils.getIMEI(mContext));
                        commonInfo.setOaid(DeviceUtils.getOaid());
                        commonInfo.setOperator(NetworkUtils.getOperatorType(mContext));
                        commonInfo.setManufacturer(DeviceUtils.getManufacture());
                        commonInfo.setModel(DeviceUtils.getModel());
                        commonInfo.setOs(DeviceUtils.getOSVersion());
                        commonInfo.setSdkVersion(ZeusSDK.getInstance().getSdkVersionName());

                        // Each of these two cached values is set only when non-empty; otherwise
                        // its setter is never called.
                        String reYunDeviceId = ZeusCache.getInstance().getString("zeus_reyun_deviceId");
                        if (!TextUtils.isEmpty(reYunDeviceId)) {
                            commonInfo.setReyunDeviceId(reYunDeviceId);
                        }
                        String reYunAppKey = ZeusCache.getInstance().getString("zeus_reyun_appKey");
                        if (!TextUtils.isEmpty(reYunAppKey)) {
                            commonInfo.setReyunAppKey(reYunAppKey);
                        }

                        try {
                            jsonRoot.put("common", commonInfo.toJSONObject());

                            // The log lines print the whole uncompressed body and its length in
                            // characters.
                            String logStr = jsonRoot.toString();
                            LogUtils.d(TAG, "[es analytics upload log] " + logStr);
                            LogUtils.d(TAG, "[es analytics upload log] size=" + logStr.length());

                            // EsDefaultRequest.getBody finds the gzip=1 suffix added below and
                            // compresses the body before sending.
                            String url = RequestProxy.getUrlEntry(EsHttpManager.ES_UPLOAD_LOG);
                            //数据压缩,添加参数标识
                            url += "?" + EsHttpManager.GZIP;

                            //设置正在上报标识
                            updateUploadingState(loginLogList);
                            updateUploadingState(iapLogList);
                            updateUploadingState(iaaLogList);
                            updateUploadingState(roundLogList);
                            updateUploadingState(propLogList);
                            // The flags are written before posting, so a timer run that starts
                            // while this request is pending leaves these rows out through
                            // notUploading.
                            EsHttpManager.postRequest(url, jsonRoot.toString(), new RequestCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // Flags are cleared for any delivered response, whatever its
                                    // code, so rows that are not deleted below are picked up again
                                    // by a later run.
                                    cancelUploadingState(loginLogList);
                                    cancelUploadingState(iapLogList);
                                    cancelUploadingState(iaaLogList);
                                    cancelUploadingState(roundLogList);
                                    cancelUploadingState(propLogList);
                                    //上报日志成功后，将失败的次数清空
                                    mUploadLogFailedCount = 0;

                                    LogUtils.d(TAG, "[es analytics upload log result] " + result);
                                    // The failure count has already been reset even if this body
                                    // turns out empty, unparseable or carries a non-zero code.
                                    if (!TextUtils.isEmpty(result)) {
                                        try {
                                            JSONObject jsonResult = new JSONObject(result);
                                            // getInt and getString throw JSONException when code
                                            // or msg is missing. That skips the deletion, so the
                                            // rows stay cached and are sent again later.
                                            int code = jsonResult.getInt("code");
                                            jsonResult.getString("msg");
                                            // Only code 0 deletes the rows; any other code leaves
                                            // them for a later run.
                                            if (code == 0) {
                                                //成功后，删除掉数据缓存
                                                mDbManager.deleteEsEventCacheModelList(loginLogList);
                                                mDbManager.deleteEsEventCacheModelList(iapLogList);
                                                mDbManager.deleteEsEventCacheModelList(iaaLogList);
                                                mDbManager.deleteEsEventCacheModelList(roundLogList);
                                                mDbManager.deleteEsEventCacheModelList(propLogList);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    // Resetting the models and writing them back lets the next
                                    // timer run resend these same rows.
                                    cancelUploadingState(loginLogList);
                                    cancelUploadingState(iapLogList);
                                    cancelUploadingState(iaaLogList);
                                    cancelUploadingState(roundLogList);
                                    cancelUploadingState(propLogList);
                                    //每次上报日志失败后，增加失败的次数
                                    mUploadLogFailedCount++;

                                    LogUtils.d(TAG, "[es analytics upload log failed] code=" + code + ",msg=" + msg);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The rows that no earlier request still carries; those stay with that request, which deletes
     * them or clears their flag.
     */
    private static List<EsEventCacheModel> notUploading(List<EsEventCacheModel> list) {
        // Removes entries from the given list in place and returns that same list, or null when
        // given null.
        if (list != null) {
            Iterator<EsEventCacheModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isUploading()) {
                    iterator.remove();
                }
            }
        }
        return list;
    }

    /**
     * 更新数据上报的状态
     */
    private void updateUploadingState(List<EsEventCacheModel> list) {
        // Writes each model as it stands, including the uploading flag set while the body was
        // built.
        if (mDbManager != null && list != null) {
            mDbManager.updateEsEventCacheModelList(list);
        }
    }

    /**
     * 取消数据上报的状态
     */
    private void cancelUploadingState(List<EsEventCacheModel> list) {
        if (mDbManager != null && list != null) {
            for (EsEventCacheModel model : list) {
                if (model != null) {
                    // Null entries are skipped when resetting, but the whole list is still passed
                    // to the database update.
                    model.setUploading(false);
                }
            }
            mDbManager.updateEsEventCacheModelList(list);
        }
    }

    //上报日志定时器触发的任务
    private class UploadLogTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own background thread, so every database read and request build in
         * uploadLog happens off the caller's thread.
         */
        @Override
        public void run() {
            //上报缓存的事件数据
            uploadLog();
        }
    }
}

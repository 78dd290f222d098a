/*
 * Sends analytics events to Alibaba Cloud Log Service as one analytics plugin. init reads the
 * access keys, endpoint, project and log store from the supplied params and derives a Base64
 * source tag from the Android ID. It builds the LOGClient only when all five settings are
 * non-empty. Both event overloads pack their maps into one LogGroup with the fixed topic and that
 * source, then post it asynchronously to the stored project and the caller's log store. Until init
 * has built the client, both event methods return without sending anything.
 */
package com.zeus.analytics.plugin.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.zeus.analytics.api.AnalyticsChannel;
import com.zeus.analytics.api.plugin.AnalyticsAdapter;
import com.zeus.analytics.entity.AnalyticsParams;
import com.zeus.core.utils.Base64Utils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * 阿里云日志上传
 */

public class AliyunAnalytics extends AnalyticsAdapter {

    private static final String TAG = AliyunAnalytics.class.getName();

    private static final String ALIYUN_AK = "aliyun_ak";
    private static final String ALIYUN_SK = "aliyun_sk";
    private static final String ALIYUN_ENDPOINT = "aliyun_endpoint";
    private static final String ALIYUN_TOPIC = "aliyun_topic";
    private static final String ALIYUN_SOURCE = "aliyun_source";
    private static final String ALIYUN_PROJECT = "aliyun_project";
    private static final String ALIYUN_LOG_STORE = "aliyun_log_store";

    /**
     * Stays null unless init received every required setting; both event methods treat null as not
     * ready and drop the event.
     */
    private LOGClient mLogClient;
    private String mTopic = "opevent";
    /**
     * Base64 of the Android ID, or null when no ID was returned, in which case groups are sent
     * with the source "unknown".
     */
    private String mSource;
    /**
     * Project name used in every PostLogRequest; it is read in init even when the client ends up
     * not being built.
     */
    private String mProject;
    private String mLogStore;

    @Override
    public AnalyticsChannel getAnalyticsChannel() {
        return AnalyticsChannel.ALIYUN;
    }

    @Override
    public void init(Context context, AnalyticsParams analyticsParams) {
        LogUtils.d(TAG, "[aliyun analytics plugin init] v1.6.0");
        // Returning here leaves mLogClient null, so every later event call is silently ignored.
        if (null == context || null == analyticsParams){
            return;
        }
        String ak = analyticsParams.getString(ALIYUN_AK);
        String sk = analyticsParams.getString(ALIYUN_SK);
        String endpoint = analyticsParams.getString(ALIYUN_ENDPOINT);
        mProject = analyticsParams.getString(ALIYUN_PROJECT);
        mLogStore = analyticsParams.getString(ALIYUN_LOG_STORE);
        String deviceId = DeviceUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            mSource = Base64Utils.encode(deviceId.getBytes());
        }
        // All five values are required; if any is null or empty the client is never created and
        // the plugin stays inert for the rest of its life.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)  && !TextUtils.isEmpty(endpoint) && !TextUtils.isEmpty(mProject) && !TextUtils.isEmpty(mLogStore)) {
            LogUtils.d(TAG, "[aliyun analytics sdk init] 2.0.0");
            setupSLSClient(context, ak, sk, endpoint);
        }
    }


    private void setupSLSClient(Context context, String ak, String sk, String endpoint) {
        //日志推送服务上传接口
        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(
                ak,
                sk
        );

        // Timeouts are given in milliseconds, so 15 * 1000 = 15000 ms.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        conf.setCachable(true);//开启日志缓存
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);//请求的网络规则

        SLSLog.enableLog();//打开SDK日志
        // The client is built last so it picks up the finished configuration; assigning mLogClient
        // is what switches the event methods on.
        mLogClient = new LOGClient(context, endpoint, credentialProvider, conf);
        LogUtils.d(TAG, "[aliyun analytics sdk init finish] success.");
    }

    @Override
    public void event(Map<String, String> map, String logStore) {
        // A missing client or a null map makes the call a no-op, with no log output.
        if (null == mLogClient || null == map) {
            return;
        }
        // The destination store is the logStore argument, and an empty one is rejected with a
        // warning before any log is built.
        if (TextUtils.isEmpty(logStore)) {
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }

        // Each call builds a new group holding one Log, and each map entry becomes one key/value
        // field of it.
        LogGroup loggroup = new LogGroup(mTopic, mSource == null ? "unknown" : mSource);
        Log log = new Log();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            log.PutContent(entry.getKey(), entry.getValue());
        }
        loggroup.PutLog(log);
        try {
            PostLogRequest postLogRequest = new PostLogRequest(mProject, logStore, loggroup);
            // The post is asynchronous, so this method returns before the upload ends; success and
            // failure are only logged and the event is not requeued here.
            mLogClient.asyncPostLog(postLogRequest, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(final PostLogRequest request, final PostLogResult result) {
                    LogUtils.d(TAG, "[log upload success] ");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException error) {
                    LogUtils.d(TAG, "[log upload failed] ErrorCode=" + error.getErrorCode() + ",ErrorMessage=" + error.getErrorMessage() + ",responseCode="+ error.responseCode);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void event(List<Map<String, String>> maps, String logStore) {
        if (null == mLogClient || null == maps) {
            return;
        }
        if (TextUtils.isEmpty(logStore)) {
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }

        LogGroup loggroup = new LogGroup(mTopic, mSource == null ? "unknown" : mSource);
        // Every map must be non-null, because entrySet is called on each one without a check.
        for (Map<String, String> map : maps) {
            Log log = new Log();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                log.PutContent(entry.getKey(), entry.getValue());
            }
            loggroup.PutLog(log);
        }
        try {
            PostLogRequest postLogRequest = new PostLogRequest(mProject, logStore, loggroup);
            mLogClient.asyncPostLog(postLogRequest, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(final PostLogRequest request, final PostLogResult result) {
                    LogUtils.d(TAG, "[log upload success] ");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException error) {
                    LogUtils.d(TAG, "[log upload failed] ErrorCode=" + error.getErrorCode() + ",ErrorMessage=" + error.getErrorMessage() + ",responseCode="+ error.responseCode);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }
}

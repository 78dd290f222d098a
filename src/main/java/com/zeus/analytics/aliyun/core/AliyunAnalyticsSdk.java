/*
 * Sends analytics records to Alibaba Cloud Log Service through its Android SDK, and keeps all of
 * its state in static fields. init reads the access key pair, endpoint, project and log store from
 * AnalyticsParams. It builds the shared LOGClient only when all five are non-empty, and until then
 * every event call returns without sending. Each event call turns string maps into Log entries
 * inside one LogGroup, tagged with a fixed topic and a source derived from the Android ID. It then
 * posts the group asynchronously to the log store passed in, and the outcome is only written to
 * the debug log.
 */
package com.zeus.analytics.aliyun.core;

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
import com.zeus.analytics.entity.AnalyticsParams;
import com.zeus.core.utils.Base64Utils;
import com.zeus.core.utils.DeviceUtils;
import com.zeus.core.utils.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AliyunAnalyticsSdk {
    private static final String TAG = AliyunAnalyticsSdk.class.getName();

    /**
     * Keys that init looks up in AnalyticsParams to read the connection settings.
     */
    private static final String ALIYUN_AK = "aliyun_ak";
    private static final String ALIYUN_SK = "aliyun_sk";
    private static final String ALIYUN_ENDPOINT = "aliyun_endpoint";
    private static final String ALIYUN_PROJECT = "aliyun_project";
    private static final String ALIYUN_LOG_STORE = "aliyun_log_store";
    private static final String ALIYUN_SOURCE = "aliyun_source";
    private static final String ALIYUN_TOPIC = "aliyun_topic";

    /**
     * Shared client, null until an init call finds all five settings. Each later successful init
     * replaces it with a newly built client.
     */
    private static LOGClient mLogClient;
    private static String mLogStore;
    private static String mProject;
    /**
     * Fixed topic applied to every LogGroup; nothing in this class changes it.
     */
    private static String mTopic = "opevent";
    /**
     * Source for every LogGroup, computed once from the Base64 of the Android ID bytes and reused
     * after that. While no Android ID is available it stays null and groups are tagged "unknown".
     */
    private static String mSource;
    /**
     * Application context used to look up the Android ID at send time. It is assigned before the
     * settings are validated, so it is kept even when init returns early.
     */
    private static Context sContext;


    /**
     * A null context or params leaves all state untouched. Calling init again re-reads the
     * settings and, when they are complete, builds a new client.
     */
    public static void init(Context context, AnalyticsParams params) {
        if (context == null || params == null) {
            return;
        }

        String ak = params.getString(ALIYUN_AK);
        String sk = params.getString(ALIYUN_SK);
        String endpoint = params.getString(ALIYUN_ENDPOINT);
        // Project and log store are saved before validation; only the client creation below
        // depends on all five values being present.
        mProject = params.getString(ALIYUN_PROJECT);
        mLogStore = params.getString(ALIYUN_LOG_STORE);
        sContext = context.getApplicationContext();
        if (TextUtils.isEmpty(ak)
                || TextUtils.isEmpty(sk)
                || TextUtils.isEmpty(endpoint)
                || TextUtils.isEmpty(mProject)
                || TextUtils.isEmpty(mLogStore)) {
            return;
        }
        // Passes the caller's context to the client as given, not the application context saved
        // above.
        setupSLSClient(context, ak, sk, endpoint);

        LogUtils.d(TAG, "[aliyun analytics sdk setup finish] 2.0.0");
    }

    /**
     * Creates the client from the plain access key pair and a fixed configuration, and switches on
     * the SDK's own logging globally before the client exists.
     */
    private static void setupSLSClient(Context context, String ak, String sk, String endpoint) {
        // 访问控制
        PlainTextAKSKCredentialProvider credentialProvider = new PlainTextAKSKCredentialProvider(ak, sk);
        // 配置类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setCachable(true);
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        // 打印阿里云log
        SLSLog.enableLog();
        // create client
        mLogClient = new LOGClient(context, endpoint, credentialProvider, conf);

        LogUtils.d(TAG, "[aliyun analytics sdk init finish] success.");
    }

    /**
     * Sends one record, where every map entry becomes a key/value content pair of a single Log. A
     * missing client, a null map or an empty logStore drops the record. The log store comes from
     * the argument, while the project is the one saved by init.
     */
    public static void event(Map<String, String> properties, String logStore) {
        if (mLogClient == null) {
            return;
        }
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(logStore)) {
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }
        // The source is resolved lazily here rather than in init, and once set it is never
        // recomputed.
        String androidId = DeviceUtils.getAndroidId(sContext);
        if (TextUtils.isEmpty(mSource) && !TextUtils.isEmpty(androidId)) {
            mSource = Base64Utils.encode(androidId.getBytes());
        }
        // With no Android ID the group is tagged "unknown", and the next call tries the lookup
        // again.
        LogGroup logGroup = new LogGroup(mTopic, mSource == null ? "unknown" : mSource);
        Log log = new Log();
        Set<Map.Entry<String, String>> entries = properties.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            log.PutContent(entry.getKey(), entry.getValue());
        }
        logGroup.PutLog(log);
        // Building or dispatching the request can throw LogException synchronously, and that is
        // only printed; asynchronous failures arrive in onFailure instead. Nothing is returned in
        // either case, so callers cannot tell whether a record was sent.
        try {
            PostLogRequest request = new PostLogRequest(mProject, logStore, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    LogUtils.d(TAG, "[log upload success] ");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    // Request exception
                    LogUtils.d(TAG, "[log upload failed] ErrorCode=" + exception.getErrorCode()
                            + ",ErrorMessage=" + exception.getErrorMessage()
                            + ",responseCode=" + exception.responseCode);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch form that puts every map into one LogGroup as a separate Log, in list order, and posts
     * them in a single request, so all of them share topic and source. An empty list still posts a
     * group with no Log entries.
     */
    public static void event(List<Map<String, String>> properties, String logStore) {
        if (mLogClient == null) {
            return;
        }
        if (properties == null) {
            return;
        }
        if (TextUtils.isEmpty(logStore)) {
            LogUtils.w(TAG, "[logStore is null]");
            return;
        }
        String androidId = DeviceUtils.getAndroidId(sContext);
        if (TextUtils.isEmpty(mSource) && !TextUtils.isEmpty(androidId)) {
            mSource = Base64Utils.encode(androidId.getBytes());
        }
        LogGroup logGroup = new LogGroup(mTopic, mSource == null ? "unknown" : mSource);
        for (Map<String, String> item : properties) {
            Log log = new Log();
            Set<Map.Entry<String, String>> entries = item.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                log.PutContent(entry.getKey(), entry.getValue());
            }
            logGroup.PutLog(log);
        }
        try {
            PostLogRequest request = new PostLogRequest(mProject, logStore, logGroup);
            mLogClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    LogUtils.d(TAG, "[log upload success] ");
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    // Request exception
                    LogUtils.d(TAG, "[log upload failed] ErrorCode=" + exception.getErrorCode()
                            + ",ErrorMessage=" + exception.getErrorMessage()
                            + ",responseCode=" + exception.responseCode);
                }
            });
        } catch (LogException e) {
            e.printStackTrace();
        }
    }
}

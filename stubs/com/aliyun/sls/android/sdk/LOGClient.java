/*
 * Stand-in for the Aliyun log service client (vendor SDK not shipped): a posted log group is
 * recorded in POSTED (as "project/logStore topic source [contents...]") instead of being sent, and
 * the callback is told it succeeded.
 */
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LOGClient {

    public static final List<String> POSTED = new CopyOnWriteArrayList<>();

    private final String endpoint;

    public LOGClient(Context context, String endpoint, PlainTextAKSKCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.endpoint = endpoint;
    }

    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback) {
        POSTED.add(request.project + "/" + request.logStore + " " + request.logGroup);
        // Calls back at once on the caller's thread, unlike the real client, which answers later
        // after sending.
        callback.onSuccess(request, new PostLogResult());
    }
}

/*
 * Stand-in for the Aliyun log service client's post request (vendor SDK not shipped): a log group
 * for a project's log store.
 */
package com.aliyun.sls.android.sdk.request;

import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.model.LogGroup;

public class PostLogRequest {

    public final String project;
    public final String logStore;
    public final LogGroup logGroup;

    public PostLogRequest(String project, String logStore, LogGroup logGroup) throws LogException {
        if (project == null || logStore == null) {
            throw new LogException("InvalidParameter", "project and log store are required", 0);
        }
        this.project = project;
        this.logStore = logStore;
        this.logGroup = logGroup;
    }
}

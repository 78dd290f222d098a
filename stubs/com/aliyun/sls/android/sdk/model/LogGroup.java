/*
 * Stand-in for a group of logs of the Aliyun log service client (vendor SDK not shipped).
 */
package com.aliyun.sls.android.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class LogGroup {

    final String topic;
    final String source;
    final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        logs.add(log);
    }

    @Override
    public String toString() {
        return topic + " " + source + " " + logs;
    }
}

/*
 * Wraps one JSONObject that the setters fill through put, and subclasses such as AdEventInfo add
 * their own keys. toJSONObject hands out that same live object, not a copy, so setters called
 * later still change what the caller holds.
 */
package com.zeus.analytics.es.core.info;

import com.zeus.core.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ES event as the JSON object that is cached and uploaded; each setter writes its field.
 */
public class BaseEventInfo {

    private final JSONObject json = new JSONObject();

    protected void put(String key, Object value) {
        try {
            // JSONObject.put throws JSONException for a null key or for a NaN or infinite number;
            // the field is then skipped and a warning logged, so no setter ever throws.
            json.put(key, value);
        } catch (JSONException e) {
            LogUtils.w(BaseEventInfo.class.getName(), "[es event field] " + key, e);
        }
    }

    public JSONObject toJSONObject() {
        return json;
    }

    public void setEventName(String eventName) {
        put("event_name", eventName);
    }

    /**
     * In seconds.
     */
    public void setTimestamp(long timestamp) {
        // A millisecond value must first be divided by 1000, so 12345 ms gives 12.
        put("timestamp", timestamp);
    }

    public void setTraceId(String traceId) {
        put("trace_id", traceId);
    }

    public void setConfigTag(String configTag) {
        put("config_tag", configTag);
    }

    public void setLv(int lv) {
        put("lv", lv);
    }

    public void setStage(String stage) {
        put("stage", stage);
    }

    public void setRound(String round) {
        put("round", round);
    }

    public void setNetwork(String network) {
        put("network", network);
    }

    public void setAbGroup(String abGroup) {
        put("ab_group", abGroup);
    }

    public void setAnalyticsApiVersion(String analyticsApiVersion) {
        put("analytics_api_version", analyticsApiVersion);
    }
}

/*
 * Row bean for es_event_info, shared by insert, query, update and delete in EsAnalyticsDbManager.
 */
package com.zeus.analytics.es.core.database.model;

import android.content.ContentValues;

/**
 * One cached ES event row: its category (login_log, iap_log, ...), its JSON, when it was cached
 * (ms) and whether an upload of it is under way.
 */
public class EsEventCacheModel {

    /**
     * Set from insert's result or from the _id column; it is -1 after a failed insert.
     */
    private long id;
    private String eventCategory;
    private String eventInfo;
    private long timestamp;
    /**
     * Stored as 1 or 0, and EsAnalyticsDbManager.init resets it to false on every row.
     */
    private boolean uploading;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /**
     * _id is left out, so insert gets a fresh id and an update by _id never changes the key.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("event_category", eventCategory);
        values.put("event_info", eventInfo);
        values.put("timestamp", timestamp);
        values.put("uploading", uploading ? 1 : 0);
        return values;
    }
}

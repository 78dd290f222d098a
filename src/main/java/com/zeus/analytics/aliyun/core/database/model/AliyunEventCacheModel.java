/*
 * Bean for one row of event_info: setters fill it, and toContentValues gives the values to insert.
 */
package com.zeus.analytics.aliyun.core.database.model;

import android.content.ContentValues;

/**
 * One cached Aliyun event row: category, name, its content and when it was cached (ms).
 */
public class AliyunEventCacheModel {

    /**
     * Row key, left out of toContentValues so that SQLite assigns it on insert.
     */
    private int id;
    private String eventCategory;
    private String eventName;
    private String eventInfo;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Keys match the column names of AliyunDatabaseOpenHelper's CREATE TABLE, and a key with no
     * such column makes the insert fail. The id is not written, so one model inserted twice gives
     * two rows.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("event_category", eventCategory);
        values.put("event_name", eventName);
        values.put("event_info", eventInfo);
        values.put("timestamp", timestamp);
        return values;
    }
}

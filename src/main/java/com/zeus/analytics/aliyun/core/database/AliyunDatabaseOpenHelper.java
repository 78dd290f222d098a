/*
 * SQLite helper for the file zeus_aliyun_analytics.db at schema version 1. onCreate makes the
 * event table, whose columns match the keys of AliyunEventCacheModel.toContentValues, and _id is
 * assigned by AUTOINCREMENT.
 */
package com.zeus.analytics.aliyun.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the Aliyun events cached until they are sent, with its table event_info.
 */
public class AliyunDatabaseOpenHelper extends SQLiteOpenHelper {

    public AliyunDatabaseOpenHelper(Context context) {
        super(context, "zeus_aliyun_analytics.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE event_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_category TEXT, "
                + "event_name TEXT, event_info TEXT, timestamp INTEGER)");
    }

    /**
     * Called only when the version passed to super rises above 1, so with version 1 it has nothing
     * to do.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

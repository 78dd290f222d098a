/*
 * SQLite store for ES events awaiting upload. init opens zeus_es_analytics.db and clears every
 * uploading flag. Callers then insert rows, read the oldest rows of a category in batches, rewrite
 * their uploading flag and delete them once sent. Every method but init is synchronized on this
 * manager, and each fetches the writable database from the helper on every call.
 */
package com.zeus.analytics.es.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zeus.analytics.es.core.database.model.EsEventCacheModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ES events cached until they are uploaded, in the table es_event_info. Before init every
 * method returns null or does nothing.
 */
public class EsAnalyticsDbManager {

    private static final String TABLE = "es_event_info";

    private SQLiteOpenHelper mDatabaseOpenHelper;

    /**
     * An upload under way when the app last stopped never finished, so its rows go out again.
     */
    public void init(Context context) {
        // Helper made inline; its uploading column holds the 1 or 0 that EsEventCacheModel writes.
        mDatabaseOpenHelper = new SQLiteOpenHelper(context, "zeus_es_analytics.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "event_category TEXT, event_info TEXT, timestamp INTEGER, uploading INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        ContentValues values = new ContentValues();
        values.put("uploading", 0);
        // The null where clause updates every row, and this first getWritableDatabase call also
        // creates the table on a fresh install.
        mDatabaseOpenHelper.getWritableDatabase().update(TABLE, values, null, null);
    }

    public synchronized boolean insertEsEventCacheModel(EsEventCacheModel cacheModel) {
        if (mDatabaseOpenHelper == null || cacheModel == null) {
            return false;
        }
        // insert returns the new row id or -1 on failure, and that value is written back into the
        // model even when it is -1.
        long id = mDatabaseOpenHelper.getWritableDatabase().insert(TABLE, null, cacheModel.toContentValues());
        cacheModel.setId(id);
        return id != -1;
    }

    /**
     * The oldest rows of a category, at most limit of them.
     */
    public synchronized List<EsEventCacheModel> queryEsEventCacheModelList(String category, int limit) {
        if (mDatabaseOpenHelper == null) {
            return null;
        }
        // A category with no rows gives an empty list, not null.
        List<EsEventCacheModel> list = new ArrayList<>();
        // Ordered by _id ascending, and AUTOINCREMENT ids only grow, so these are the oldest rows;
        // limit becomes SQL LIMIT, so 50 gives at most 50 rows. Rows already marked uploading are
        // not filtered out.
        try (Cursor cursor = mDatabaseOpenHelper.getWritableDatabase().query(TABLE, null, "event_category = ?",
                new String[]{category}, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                EsEventCacheModel model = new EsEventCacheModel();
                model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                model.setEventCategory(cursor.getString(cursor.getColumnIndexOrThrow("event_category")));
                model.setEventInfo(cursor.getString(cursor.getColumnIndexOrThrow("event_info")));
                model.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
                // Any value but 1 reads as false, which matches toContentValues writing 1 or 0.
                model.setUploading(cursor.getInt(cursor.getColumnIndexOrThrow("uploading")) == 1);
                list.add(model);
            }
        }
        return list;
    }

    public synchronized void deleteEsEventCacheModelList(List<EsEventCacheModel> list) {
        if (mDatabaseOpenHelper == null || list == null) {
            return;
        }
        // One delete per row by _id, with no transaction; rows already gone match nothing and are
        // skipped without error.
        for (EsEventCacheModel model : list) {
            mDatabaseOpenHelper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(model.getId())});
        }
    }

    public synchronized void updateEsEventCacheModelList(List<EsEventCacheModel> list) {
        if (mDatabaseOpenHelper == null || list == null) {
            return;
        }
        for (EsEventCacheModel model : list) {
            // Rewrites every column from the model, not only uploading, so category, JSON and
            // timestamp must still be set; a model from queryEsEventCacheModelList has all of
            // them.
            mDatabaseOpenHelper.getWritableDatabase().update(TABLE, model.toContentValues(), "_id = ?",
                    new String[]{String.valueOf(model.getId())});
        }
    }
}

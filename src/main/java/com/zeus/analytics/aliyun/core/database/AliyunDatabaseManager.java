/*
 * Stores analytics events in the event_info table of a SQLite database opened through
 * AliyunDatabaseOpenHelper, one row per AliyunEventCacheModel. init must run first; before it, and
 * after destroy, every method returns false or null, or does nothing. Rows are added with insert,
 * read back all at once by queryEventCacheModelList, and removed by the _id each model holds. The
 * writable handle is kept open between calls, and getDatabase reopens it on demand.
 */
package com.zeus.analytics.aliyun.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zeus.analytics.aliyun.core.database.model.AliyunEventCacheModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AliyunDatabaseManager {
    private static final String TAG = AliyunDatabaseManager.class.getName();

    /**
     * Both stay null until init and are reset by destroy. A second init is ignored while the
     * helper exists.
     */
    private AliyunDatabaseOpenHelper mDatabaseOpenHelper;
    private SQLiteDatabase mDatabase;

    public void init(Context context) {
        if (context == null) {
            return;
        }
        if (mDatabaseOpenHelper != null) {
            return;
        }
        mDatabaseOpenHelper = new AliyunDatabaseOpenHelper(context);
        mDatabase = mDatabaseOpenHelper.getWritableDatabase();
    }

    private SQLiteDatabase getDatabase() {
        if (mDatabaseOpenHelper == null) {
            return null;
        }
        // Reopens the handle if it was never opened or has been closed, so callers get a usable
        // database for as long as the helper exists.
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mDatabaseOpenHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * 插入事件和事件对应参数
     *
     * @param cacheModel 需要写入数据库的事件信息
     * @return true：写入成功，false：写入失败
     */
    public boolean insertEventCacheModel(AliyunEventCacheModel cacheModel) {
        if (cacheModel == null) {
            return false;
        }
        SQLiteDatabase sqLiteDatabase = getDatabase();
        if (sqLiteDatabase == null) {
            return false;
        }
        // SQLiteDatabase.insert reports failure as -1 instead of throwing, so that case maps to
        // false. The new row id is not written back into the model.
        long id = sqLiteDatabase.insert("event_info", null, cacheModel.toContentValues());
        return id != -1;
    }

    /**
     * 查询缓存的事件列表
     *
     * @return 事件列表信息
     */
    public List<AliyunEventCacheModel> queryEventCacheModelList() {
        SQLiteDatabase sqLiteDatabase = getDatabase();
        if (sqLiteDatabase == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Reads every cached row with no ordering or limit, so the returned list grows with
            // the size of the cache.
            cursor = sqLiteDatabase.rawQuery(String.format(Locale.ENGLISH,
                    "SELECT * FROM %s",
                    "event_info"), new String[0]);
            List<AliyunEventCacheModel> eventCacheList = new ArrayList<>();
            while (cursor.moveToNext()) {
                AliyunEventCacheModel cacheModel = createCacheModelFromCursor(cursor);
                eventCacheList.add(cacheModel);
            }
            return eventCacheList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 根据事件本地缓存ID，删除本地缓存的事件信息
     *
     * @param cacheModel 需要删除的事件缓存信息
     */
    public void deleteEventCacheModel(AliyunEventCacheModel cacheModel) {
        if (cacheModel == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = getDatabase();
        if (sqLiteDatabase == null) {
            return;
        }
        // The id is bound as a query argument; a model whose id matches no row deletes nothing.
        String where = "_id" + " = ? ";
        sqLiteDatabase.delete("event_info", where, new String[]{String.valueOf(cacheModel.getId())});
    }

    /**
     * 批量删除事件缓存信息
     *
     * @param cacheModelList 事件缓存信息的列表
     */
    public void deleteEventCacheModelList(List<AliyunEventCacheModel> cacheModelList) {
        if (cacheModelList == null) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = getDatabase();
        if (sqLiteDatabase == null) {
            return;
        }
        String where = "_id" + " = ? ";
        // Issues one delete per model with no surrounding transaction, so a failure part way
        // through leaves the earlier rows already deleted.
        for (AliyunEventCacheModel eventCacheModel : cacheModelList) {
            sqLiteDatabase.delete("event_info",
                    where,
                    new String[]{String.valueOf(eventCacheModel.getId())});
        }
    }

    /**
     * Looks columns up by name, so the table must have _id, event_category, event_name, event_info
     * and timestamp. The column event_info shares its name with the table.
     */
    private AliyunEventCacheModel createCacheModelFromCursor(Cursor cursor) {
        AliyunEventCacheModel eventCacheModel = new AliyunEventCacheModel();
        eventCacheModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        eventCacheModel.setEventCategory(cursor.getString(cursor.getColumnIndex("event_category")));
        eventCacheModel.setEventName(cursor.getString(cursor.getColumnIndex("event_name")));
        eventCacheModel.setEventInfo(cursor.getString(cursor.getColumnIndex("event_info")));
        eventCacheModel.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        return eventCacheModel;
    }

    /**
     * Closes the handle first and then the helper, and nulls both, which lets a later init open a
     * fresh helper.
     */
    public void destroy() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
        if (mDatabaseOpenHelper != null) {
            mDatabaseOpenHelper.close();
            mDatabaseOpenHelper = null;
        }
    }

}

/*
 * Stores one setting record per watch app id in the watchAppLastSetting table through Room, as
 * three text columns: id, update time and setting. The single upsert and both deletes each run in
 * their own transaction. The deletes reuse shared compiled statements that are acquired and
 * released around each call. Reads take a pooled query, map each row straight into a
 * WatchAppLastSetting with no conversion, and release the query in a finally block. The LiveData
 * read keeps its query for the callable's lifetime and reruns it on any change to the table.
 */
package com.portfolio.platform.data.source.local.diana;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.diana.WatchAppLastSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WatchAppLastSettingDao_Impl implements WatchAppLastSettingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WatchAppLastSetting> __insertionAdapterOfWatchAppLastSetting;

    private final SharedSQLiteStatement __preparedStmtOfCleanUp;

    private final SharedSQLiteStatement __preparedStmtOfDeleteWatchAppLastSettingById;

    public WatchAppLastSettingDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWatchAppLastSetting = new EntityInsertionAdapter<WatchAppLastSetting>(roomDatabase) {
            @Override
            public String createQuery() {
                // The parameter order here fixes bind indexes 1 to 3, and a row that clashes on a
                // key is overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `watchAppLastSetting`(`watchAppId`,`updatedAt`,`setting`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchAppLastSetting watchAppLastSetting) {
                // Absent values are bound as SQL NULL rather than passed to bindString.
                if (watchAppLastSetting.getWatchAppId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, watchAppLastSetting.getWatchAppId());
                }
                if (watchAppLastSetting.getUpdatedAt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, watchAppLastSetting.getUpdatedAt());
                }
                if (watchAppLastSetting.getSetting() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, watchAppLastSetting.getSetting());
                }
            }
        };
        // Shared delete statement whose single placeholder is rebound with the id on each call.
        this.__preparedStmtOfDeleteWatchAppLastSettingById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM watchAppLastSetting WHERE watchAppId=?";
            }
        };
        this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM watchAppLastSetting";
            }
        };
    }

    @Override
    public void cleanUp() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfCleanUp.acquire();
        this.__db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // delete back.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCleanUp.release(acquire);
        }
    }

    @Override
    public void deleteWatchAppLastSettingById(String watchAppId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteWatchAppLastSettingById.acquire();
        // A null id binds NULL, and watchAppId = NULL matches nothing, so nothing is deleted.
        if (watchAppId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, watchAppId);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, so the statement is returned even if the delete
            // throws.
            this.__preparedStmtOfDeleteWatchAppLastSettingById.release(acquire);
        }
    }

    @Override
    public List<WatchAppLastSetting> getAllWatchAppLastSetting() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchAppLastSetting", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Column positions are resolved once by name; a missing column throws before any row
            // is read.
            int watchAppIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchAppId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int settingIndex = CursorUtil.getColumnIndexOrThrow(query, "setting");
            // An empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                WatchAppLastSetting watchAppLastSetting = new WatchAppLastSetting(query.getString(watchAppIdIndex), query.getString(updatedAtIndex), query.getString(settingIndex));
                arrayList.add(watchAppLastSetting);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<WatchAppLastSetting>> getAllWatchAppLastSettingAsLiveData() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchAppLastSetting", 0);
        // Watches only watchAppLastSetting; each change reruns call() and delivers a fresh list to
        // active observers.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"watchAppLastSetting"}, false, new Callable<List<WatchAppLastSetting>>() {
            // The query is shared by every run of the callable, so it is released only when the callable is collected
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<WatchAppLastSetting> call() throws Exception {
                // The same bound query is used on every rerun; only the cursor is new each time
                // and it is closed in the finally block.
                Cursor query = DBUtil.query(WatchAppLastSettingDao_Impl.this.__db, acquire, false);
                try {
                    int watchAppIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchAppId");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    int settingIndex = CursorUtil.getColumnIndexOrThrow(query, "setting");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        WatchAppLastSetting watchAppLastSetting = new WatchAppLastSetting(query.getString(watchAppIdIndex), query.getString(updatedAtIndex), query.getString(settingIndex));
                        arrayList.add(watchAppLastSetting);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public WatchAppLastSetting getWatchAppLastSetting(String watchAppId) {
        WatchAppLastSetting watchAppLastSetting;
        // Binding null can never match in SQL, so a null id returns null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchAppLastSetting WHERE watchAppId=? ", 1);
        if (watchAppId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, watchAppId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int watchAppIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchAppId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int settingIndex = CursorUtil.getColumnIndexOrThrow(query, "setting");
            // Only the first row is read, and no match gives null.
            if (query.moveToFirst()) {
                watchAppLastSetting = new WatchAppLastSetting(query.getString(watchAppIdIndex), query.getString(updatedAtIndex), query.getString(settingIndex));
            } else {
                watchAppLastSetting = null;
            }
            return watchAppLastSetting;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void upsertWatchAppLastSetting(WatchAppLastSetting watchAppLastSetting) {
        this.__db.assertNotSuspendingTransaction();
        // The single insert runs in a transaction, so a failed write leaves the table unchanged.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWatchAppLastSetting.insert(watchAppLastSetting);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

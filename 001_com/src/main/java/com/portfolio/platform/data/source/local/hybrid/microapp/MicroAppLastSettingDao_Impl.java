/*
 * Stores, for each micro app id, the last setting string and its update time in the
 * microAppLastSetting table, using Room. The constructor builds three reusable statements: an
 * insert-or-replace adapter and two deletes. Each write method runs one of them inside its own
 * transaction and then releases it. Each read builds a new query and maps every cursor row to a
 * MicroAppLastSetting through column indexes looked up by name. The LiveData read runs its query
 * again whenever Room's invalidation tracker reports a committed change to the table.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.microapp.MicroAppLastSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MicroAppLastSettingDao_Impl implements MicroAppLastSettingDao {
    /**
     * Database that every statement runs against; its begin/end transaction calls wrap each write,
     * so a write that throws is rolled back.
     */
    private final RoomDatabase __db;
    /**
     * Shared insert statement. Because it uses INSERT OR REPLACE, a row that clashes with an
     * existing one on a unique key replaces that row instead of failing, which is what makes the
     * two upsert methods upserts.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMicroAppLastSetting;
    /**
     * Statement with no parameters that empties the whole table; only cleanUp acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfCleanUp;
    /**
     * Statement that deletes by appId; its one parameter is bound again on every call before it
     * runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMicroAppLastSettingById;

    public MicroAppLastSettingDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMicroAppLastSetting = new EntityInsertionAdapter<MicroAppLastSetting>(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // The column order here fixes the bind positions used below: 1 is appId, 2 is
                // updatedAt and 3 is setting.
                return "INSERT OR REPLACE INTO `microAppLastSetting`(`appId`,`updatedAt`,`setting`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MicroAppLastSetting microAppLastSetting) {
                // Each field is checked on its own, so a null Java value goes through bindNull as
                // SQL NULL instead of being passed to bindString.
                if (microAppLastSetting.getAppId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, microAppLastSetting.getAppId());
                }
                if (microAppLastSetting.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, microAppLastSetting.getUpdatedAt());
                }
                if (microAppLastSetting.getSetting() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, microAppLastSetting.getSetting());
                }
            }
        };
        this.__preparedStmtOfDeleteMicroAppLastSettingById = new SharedSQLiteStatement(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM microAppLastSetting WHERE appId=?";
            }
        };
        this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM microAppLastSetting";
            }
        };
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public void upsertMicroAppLastSetting(MicroAppLastSetting microAppLastSetting) {
        // Refuses to run this blocking write while a suspending (coroutine) transaction is open on
        // the database.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; if insert throws, the change is rolled back.
            this.__insertionAdapterOfMicroAppLastSetting.insert(microAppLastSetting);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public void upsertMicroAppLastSettingList(List<MicroAppLastSetting> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Every element of the list is written in one transaction, so an exception on any row
            // leaves none of them stored. An empty list commits nothing.
            this.__insertionAdapterOfMicroAppLastSetting.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public void deleteMicroAppLastSettingById(String appId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement has to be released in the finally block below so that the next call
        // can acquire it again.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteMicroAppLastSettingById.acquire();
        // A null appId binds NULL. Because appId=NULL is never true in SQL, that call deletes no
        // rows and still commits.
        if (appId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, appId);
        }
        this.__db.beginTransaction();
        try {
            // The count of deleted rows that this returns is ignored, so deleting an id that is
            // not present is not an error.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released only after the transaction has ended, so the statement is never handed out
            // again while it is still in use.
            this.__preparedStmtOfDeleteMicroAppLastSettingById.release(acquire);
        }
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public void cleanUp() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfCleanUp.acquire();
        this.__db.beginTransaction();
        try {
            // One statement removes every row; on a table that is already empty it simply commits
            // nothing.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCleanUp.release(acquire);
        }
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public MicroAppLastSetting getMicroAppLastSetting(String appId) {
        MicroAppLastSetting microAppLastSetting;
        // The second argument is the number of bind parameters the pooled query object must hold;
        // here it is one, for appId.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM microAppLastSetting WHERE appId=? ", 1);
        if (appId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, appId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            // Indexes are looked up by name, so the mapping does not depend on the table's column
            // order. A missing column throws instead of returning a wrong value.
            int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int settingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "setting");
            // Only the first matching row is read. With no match the method returns null, so
            // callers must handle a missing setting.
            if (cursor.moveToFirst()) {
                microAppLastSetting = new MicroAppLastSetting(cursor.getString(appIdIndex), cursor.getString(updatedAtIndex), cursor.getString(settingIndex));
            } else {
                microAppLastSetting = null;
            }
            return microAppLastSetting;
        } finally {
            // The cursor is closed and the pooled query is released on both the normal path and
            // the exception path. Neither may be used after this.
            cursor.close();
            statement.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public List<MicroAppLastSetting> getAllMicroAppLastSetting() {
        // There is no ORDER BY, so rows come back in whatever order SQLite gives them.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM microAppLastSetting", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int settingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "setting");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new MicroAppLastSetting(cursor.getString(appIdIndex), cursor.getString(updatedAtIndex), cursor.getString(settingIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.hybrid.microapp.MicroAppLastSettingDao
    public LiveData<List<MicroAppLastSetting>> getAllMicroAppLastSettingAsLiveData() {
        // The query object stays with the Callable for as long as the LiveData lives, because call
        // runs again on every invalidation. For that reason it is released in finalize and not
        // after a single run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM microAppLastSetting", 0);
        // Only the microAppLastSetting table is observed. A commit through any write above marks
        // it invalid, and an active observer then gets a freshly queried list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"microAppLastSetting"}, false, new Callable<List<MicroAppLastSetting>>() {

            @Override
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<MicroAppLastSetting> call() throws Exception {
                // Unlike the one-off reads, only the cursor is closed here, so the query stays
                // usable for the next run.
                Cursor cursor = DBUtil.query(MicroAppLastSettingDao_Impl.this.__db, statement, false);
                try {
                    int appIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int settingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "setting");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new MicroAppLastSetting(cursor.getString(appIdIndex), cursor.getString(updatedAtIndex), cursor.getString(settingIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}

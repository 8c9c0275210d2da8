/*
 * Room DAO implementation for the customizeRealData table, which holds id and value strings. An
 * insert-or-replace adapter and a shared delete statement are built once and reused. One-shot
 * reads map cursor rows to CustomizeRealData and release the cursor and query in finally. A
 * LiveData read reruns its query whenever Room's invalidation tracker reports a change to the
 * table.
 */
package com.portfolio.platform.data.source.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.CustomizeRealData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CustomizeRealDataDao_Impl implements CustomizeRealDataDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CustomizeRealData> __insertionAdapterOfCustomizeRealData;
    private final SharedSQLiteStatement __preparedStmtOfCleanUp;

    public CustomizeRealDataDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCustomizeRealData = new EntityInsertionAdapter<CustomizeRealData>(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE resolves a uniqueness conflict by deleting the conflicting row and
                // inserting this one, instead of failing.
                return "INSERT OR REPLACE INTO `customizeRealData`(`id`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CustomizeRealData customizeRealData) {
                // Both fields are bound as strings at 1-based positions matching the column list;
                // a null field binds SQL NULL.
                if (customizeRealData.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, customizeRealData.getId());
                }
                if (customizeRealData.getValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, customizeRealData.getValue());
                }
            }
        };
        this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM customizeRealData";
            }
        };
    }

    @Override // com.portfolio.platform.data.source.local.CustomizeRealDataDao
    public void upsertRealData(CustomizeRealData customizeRealData) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The single row gets its own transaction: it commits only if insert returns normally,
            // and otherwise endTransaction rolls it back.
            this.__insertionAdapterOfCustomizeRealData.insert(customizeRealData);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.portfolio.platform.data.source.local.CustomizeRealDataDao
    public List<CustomizeRealData> getAllRealDataRaw() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM customizeRealData", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(query, "value");
            // Presized from the cursor's row count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new CustomizeRealData(query.getString(idIndex), query.getString(valueIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.CustomizeRealDataDao
    public LiveData<List<CustomizeRealData>> getAllRealDataAsLiveData() {
        // Acquired once here and reused by every run of the Callable. call() therefore closes only
        // its cursor and leaves the query for finalize.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM customizeRealData", 0);
        // createLiveData reruns the Callable on Room's query executor each time the
        // customizeRealData table is invalidated while the LiveData is observed. false means the
        // query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"customizeRealData"}, false, new Callable<List<CustomizeRealData>>() {

            @Override // java.util.concurrent.Callable
            public List<CustomizeRealData> call() throws Exception {
                Cursor query = DBUtil.query(CustomizeRealDataDao_Impl.this.__db, acquire, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(query, "value");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new CustomizeRealData(query.getString(idIndex), query.getString(valueIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the shared query to Room's pool only when the Callable itself is garbage
                // collected, because the LiveData may run it many times.
                acquire.release();
            }
        });
    }

    @Override // com.portfolio.platform.data.source.local.CustomizeRealDataDao
    public CustomizeRealData getRealData(String id) {
        CustomizeRealData customizeRealData;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM customizeRealData WHERE id=?", 1);
        // A null id binds NULL. SQL's id=NULL never matches, so the lookup then returns null.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(query, "value");
            // Reads only the first matching row and returns null when there is none.
            if (query.moveToFirst()) {
                customizeRealData = new CustomizeRealData(query.getString(idIndex), query.getString(valueIndex));
            } else {
                customizeRealData = null;
            }
            return customizeRealData;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.CustomizeRealDataDao
    public void cleanUp() {
        this.__db.assertNotSuspendingTransaction();
        // The shared delete statement is acquired before the transaction begins and released in
        // finally after it ends, so it becomes reusable again even if the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfCleanUp.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every row, since there is no WHERE clause. The change goes through the same
            // table the invalidation tracker watches for getAllRealDataAsLiveData.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfCleanUp.release(acquire);
        }
    }
}

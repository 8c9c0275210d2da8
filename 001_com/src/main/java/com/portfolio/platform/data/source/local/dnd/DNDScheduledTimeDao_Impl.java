/*
 * Stores and reads DNDScheduledTimeModel rows in the single dndScheduledTimeModel table of the
 * Room database given to the constructor. The constructor prepares two reusable statements: an
 * insert-or-replace adapter shared by both insert methods, and a whole-table delete. The
 * synchronous reads run a one-shot query, turn each cursor row into a model by column index, then
 * release the query. The LiveData reads give the same mapping to the invalidation tracker, which
 * runs it again whenever the table changes. The synchronous methods first assert they are not
 * inside a suspending transaction, and the writes run inside a transaction.
 */
package com.portfolio.platform.data.source.local.dnd;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.DNDScheduledTimeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DNDScheduledTimeDao_Impl implements DNDScheduledTimeDao {
    private final RoomDatabase __db;
    /**
     * Binds and runs the insert statement for one model or for each element of a list, reusing the
     * compiled statement.
     */
    private final EntityInsertionAdapter<DNDScheduledTimeModel> __insertionAdapterOfDNDScheduledTimeModel;
    /**
     * Pooled statement that must be acquired before use and released afterwards so later delete
     * calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DNDScheduledTimeDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDNDScheduledTimeModel = new EntityInsertionAdapter<DNDScheduledTimeModel>(roomDatabase) {
            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // scheduledTimeName is the table's primary key, so inserting name "A" with 30
                // minutes and then "A" with 45 minutes leaves one row holding 45.
                return "INSERT OR REPLACE INTO `dndScheduledTimeModel`(`scheduledTimeName`,`minutes`,`scheduledTimeType`) VALUES (?,?,?)";
            }

            @Override // com.solrerio.blesdk.obfuscated.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, DNDScheduledTimeModel dNDScheduledTimeModel) {
                // A null name is bound as SQL NULL; the column is NOT NULL with no default, so
                // SQLite rejects that row.
                if (dNDScheduledTimeModel.getScheduledTimeName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dNDScheduledTimeModel.getScheduledTimeName());
                }
                // The int getters widen to long for bindLong; the columns are INTEGER, so no value
                // is lost.
                statement.bindLong(2, dNDScheduledTimeModel.getMinutes());
                statement.bindLong(3, dNDScheduledTimeModel.getScheduledTimeType());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM dndScheduledTimeModel";
            }
        };
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public void delete() {
        this.__db.assertNotSuspendingTransaction();
        // Released in the finally block even if the delete throws; otherwise the shared statement
        // would stay checked out.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        // endTransaction commits only if setTransactionSuccessful was reached, so a failing delete
        // rolls back and leaves every row in place.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public List<DNDScheduledTimeModel> getListDNDScheduledTimeModel() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dndScheduledTimeModel", 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is closed in the finally block, so a failed column lookup or conversion
        // cannot leak it.
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            // Throws IllegalArgumentException if the result has no column with this name, for
            // example after a schema change.
            int indexOfScheduledTimeName = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeName");
            int indexOfMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
            int indexOfScheduledTimeType = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeType");
            // Presized to the row count; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The query has no ORDER BY, so the list follows SQLite's scan order, not
                // insertion order.
                arrayList.add(new DNDScheduledTimeModel(cursor.getString(indexOfScheduledTimeName), cursor.getInt(indexOfMinutes), cursor.getInt(indexOfScheduledTimeType)));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Returns the pooled query object for reuse; it must not be touched after this line.
            statement.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public DNDScheduledTimeModel getDNDScheduledTimeModelWithFieldScheduledTimeType(int scheduledTimeType) {
        // scheduledTimeType is not unique, so several rows may match this single bound argument.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dndScheduledTimeModel WHERE scheduledTimeType = ?", 1);
        statement.bindLong(1, scheduledTimeType);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            int indexOfScheduledTimeName = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeName");
            int indexOfMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
            int indexOfScheduledTimeType = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeType");
            DNDScheduledTimeModel dNDScheduledTimeModel = null;
            // Only the first matching row is read; if none matches, the method returns null.
            if (cursor.moveToFirst()) {
                dNDScheduledTimeModel = new DNDScheduledTimeModel(cursor.getString(indexOfScheduledTimeName), cursor.getInt(indexOfMinutes), cursor.getInt(indexOfScheduledTimeType));
            }
            return dNDScheduledTimeModel;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public LiveData<DNDScheduledTimeModel> getDNDScheduledTimeWithFieldScheduledTimeType(int scheduledTimeType) {
        // Final and bound once because the tracker reruns this same query object on every
        // invalidation.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dndScheduledTimeModel WHERE scheduledTimeType = ?", 1);
        statement.bindLong(1, scheduledTimeType);
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        Callable<DNDScheduledTimeModel> callable = new Callable<DNDScheduledTimeModel>() {
            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public DNDScheduledTimeModel call() throws Exception {
                // Runs each time the LiveData is active and the table has been invalidated; it
                // returns null when no row has the type.
                Cursor cursor = DBUtil.query(DNDScheduledTimeDao_Impl.this.__db, statement, false);
                try {
                    int indexOfScheduledTimeName = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeName");
                    int indexOfMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
                    int indexOfScheduledTimeType = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeType");
                    DNDScheduledTimeModel dNDScheduledTimeModel = null;
                    if (cursor.moveToFirst()) {
                        dNDScheduledTimeModel = new DNDScheduledTimeModel(cursor.getString(indexOfScheduledTimeName), cursor.getInt(indexOfMinutes), cursor.getInt(indexOfScheduledTimeType));
                    }
                    return dNDScheduledTimeModel;
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next
                    // rerun.
                    cursor.close();
                }
            }
        };
        // Lists the table whose changes trigger a rerun; false means the query does not run inside
        // a transaction.
        return invalidationTracker.createLiveData(new String[]{"dndScheduledTimeModel"}, false, callable);
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public LiveData<List<DNDScheduledTimeModel>> getListDNDScheduledTime() {
        // Stays open for the life of the callable, and is released in its finalize method.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dndScheduledTimeModel", 0);
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        Callable<List<DNDScheduledTimeModel>> callable = new Callable<List<DNDScheduledTimeModel>>() {
            @Override // java.lang.Object
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<DNDScheduledTimeModel> call() throws Exception {
                Cursor cursor = DBUtil.query(DNDScheduledTimeDao_Impl.this.__db, statement, false);
                try {
                    int indexOfScheduledTimeName = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeName");
                    int indexOfMinutes = CursorUtil.getColumnIndexOrThrow(cursor, "minutes");
                    int indexOfScheduledTimeType = CursorUtil.getColumnIndexOrThrow(cursor, "scheduledTimeType");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new DNDScheduledTimeModel(cursor.getString(indexOfScheduledTimeName), cursor.getInt(indexOfMinutes), cursor.getInt(indexOfScheduledTimeType)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        };
        return invalidationTracker.createLiveData(new String[]{"dndScheduledTimeModel"}, false, callable);
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public void insertDNDScheduledTime(DNDScheduledTimeModel dNDScheduledTimeModel) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Replaces any row with the same name, as the adapter's INSERT OR REPLACE does.
            this.__insertionAdapterOfDNDScheduledTimeModel.insert(dNDScheduledTimeModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.portfolio.platform.data.source.local.dnd.DNDScheduledTimeDao
    public void insertListDNDScheduledTime(List<DNDScheduledTimeModel> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list commits in one transaction: if one element fails, no element is kept;
            // an empty list changes nothing.
            this.__insertionAdapterOfDNDScheduledTimeModel.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

/*
 * Keeps heart-rate readings, each a value with a start and end time, in the gFitHeartRate table of
 * a RoomDatabase. Single and list inserts share one insertion adapter, list deletes use a
 * delete-by-id adapter, and clearAll reuses one shared statement. Each runs in its own
 * transaction, which rolls back if the statement throws. getAllGFitHeartRate selects every row and
 * maps the columns back into readings.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitHeartRate;

import java.util.ArrayList;
import java.util.List;

public final class GFitHeartRateDao_Impl implements GFitHeartRateDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfGFitHeartRate;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGFitHeartRate;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearAll;

    public GFitHeartRateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGFitHeartRate = new EntityInsertionAdapter<GFitHeartRate>(__db) {
            @Override
            public String createQuery() {
                // Bind positions 1 to 4 follow this column order. The id is wrapped in nullif, so
                // an id of 0 is stored as NULL and a non-zero id replaces the matching row.
                return "INSERT OR REPLACE INTO `gFitHeartRate`(`id`,`value`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitHeartRate value) {
                stmt.bindLong(1, value.getId());
                // The value is written with bindDouble but read back with getFloat, so it returns
                // at float precision.
                stmt.bindDouble(2, value.getValue());
                stmt.bindLong(3, value.getStartTime());
                stmt.bindLong(4, value.getEndTime());
            }
        };
        this.__deletionAdapterOfGFitHeartRate = new EntityDeletionOrUpdateAdapter<GFitHeartRate>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `gFitHeartRate` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitHeartRate value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM gFitHeartRate";
                return _query;
            }
        };
    }

    @Override
    public void insertListGFitHeartRate(List<GFitHeartRate> listHeartRate) {
        // Because the whole list shares one transaction, a failure on any element undoes the rows
        // already written for earlier elements.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitHeartRate.insert(listHeartRate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGFitHeartRate(GFitHeartRate heartRate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitHeartRate.insert(heartRate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Each reading is deleted by its id alone inside one transaction. Ids absent from the table
     * affect no row, and a failure partway rolls back the earlier deletions.
     */
    @Override
    public void deleteListGFitHeartRate(List<GFitHeartRate> listHeartRate) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGFitHeartRate.handleMultiple(listHeartRate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before beginTransaction and released after endTransaction, so
        // it stays held for the whole delete and is not handed to another caller while in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public List<GFitHeartRate> getAllGFitHeartRate() {
        final String _sql = "SELECT * FROM gFitHeartRate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed and the query statement released in finally, even if mapping a row
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            // The list is pre-sized to the row count, and no rows yields an empty list.
            final List<GFitHeartRate> _result = new ArrayList<GFitHeartRate>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GFitHeartRate _item;
                final float _tmpValue;
                _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                // The constructor takes no id, so setId runs after it, reading the id column as
                // int.
                _item = new GFitHeartRate(_tmpValue,_tmpStartTime,_tmpEndTime);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

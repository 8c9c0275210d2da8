/*
 * Keeps step samples in the gFitSample table of a RoomDatabase, each with a step count, distance,
 * calorie amount and a start and end time. Writes go through an insertion adapter for one sample
 * or a list, a delete-by-id adapter for lists, and a shared statement that empties the table. Each
 * write runs inside a transaction that commits only if nothing threw. getAllGFitSample reads every
 * row back into samples, assigning ids after construction.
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
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample;

import java.util.ArrayList;
import java.util.List;

public final class GFitSampleDao_Impl implements GFitSampleDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfGFitSample;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGFitSample;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearAll;

    public GFitSampleDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGFitSample = new EntityInsertionAdapter<GFitSample>(__db) {
            @Override
            public String createQuery() {
                // The six placeholders match the six columns in order. nullif(?, 0) turns an id of
                // 0 into NULL, and OR REPLACE lets a sample with an existing id overwrite that row
                // rather than fail.
                return "INSERT OR REPLACE INTO `gFitSample`(`id`,`step`,`distance`,`calorie`,`startTime`,`endTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitSample value) {
                stmt.bindLong(1, value.getId());
                // Step and the two times go through bindLong, and distance and calorie go through
                // bindDouble. The read path pulls step with getInt and distance and calorie with
                // getFloat.
                stmt.bindLong(2, value.getStep());
                stmt.bindDouble(3, value.getDistance());
                stmt.bindDouble(4, value.getCalorie());
                stmt.bindLong(5, value.getStartTime());
                stmt.bindLong(6, value.getEndTime());
            }
        };
        this.__deletionAdapterOfGFitSample = new EntityDeletionOrUpdateAdapter<GFitSample>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `gFitSample` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitSample value) {
                // Deletion keys on the id alone, so the sample's other fields need not match the
                // stored row.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM gFitSample";
                return _query;
            }
        };
    }

    @Override
    public void insertListGFitSample(List<GFitSample> listGFitSample) {
        // All samples in the list are written in one transaction: with five samples and an
        // exception on the fourth, the first three are rolled back too.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitSample.insert(listGFitSample);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGFitSample(GFitSample gFitSample) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitSample.insert(gFitSample);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteListGFitSample(List<GFitSample> listGFitSample) {
        // handleMultiple binds and runs the delete once per sample inside this single transaction,
        // so if any delete throws, none of the listed ids is removed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGFitSample.handleMultiple(listGFitSample);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The release in finally returns the shared statement for later clearAll calls, whether or
        // not the delete succeeded.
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
    public List<GFitSample> getAllGFitSample() {
        final String _sql = "SELECT * FROM gFitSample";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor and the zero-argument query statement are both released in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfStep = CursorUtil.getColumnIndex(_cursor, "step");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
            final int _cursorIndexOfCalorie = CursorUtil.getColumnIndex(_cursor, "calorie");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            final List<GFitSample> _result = new ArrayList<GFitSample>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GFitSample _item;
                final int _tmpStep;
                // Columns are read into locals first because the constructor needs step, distance,
                // calorie and both times together. The id is applied afterwards with setId.
                _tmpStep = _cursor.getInt(_cursorIndexOfStep);
                final float _tmpDistance;
                _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                final float _tmpCalorie;
                _tmpCalorie = _cursor.getFloat(_cursorIndexOfCalorie);
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                _item = new GFitSample(_tmpStep,_tmpDistance,_tmpCalorie,_tmpStartTime,_tmpEndTime);
                final int _tmpId;
                // The id is read with getInt, which is narrower than the long it was bound from.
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

/*
 * Keeps active-time records in the gFitActiveTime table of a RoomDatabase. Each record's active
 * times are stored as one text column: a converter produces the text on write, and the same
 * converter parses it on read. Inserts, deletes and the clear-all statement each run inside their
 * own transaction, which commits only when the statement returns without throwing. Reading selects
 * every row and rebuilds each record, setting its id after construction.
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
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitActiveTime;

import java.util.ArrayList;
import java.util.List;

public final class GFitActiveTimeDao_Impl implements GFitActiveTimeDao {

    private final RoomDatabase __db;

    private final com.solrerio.blesdk.obfuscated.ActiveTimeConverter __gFitActiveTimeConverter =
            new com.solrerio.blesdk.obfuscated.ActiveTimeConverter();

    private final EntityInsertionAdapter __insertionAdapterOfGFitActiveTime;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGFitActiveTime;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearAll;

    public GFitActiveTimeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGFitActiveTime = new EntityInsertionAdapter<GFitActiveTime>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, leaving the key for the table to assign,
                // while any other id makes OR REPLACE overwrite the row holding that id.
                return "INSERT OR REPLACE INTO `gFitActiveTime`(`id`,`activeTimes`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitActiveTime value) {
                stmt.bindLong(1, value.getId());
                final String _tmp;
                _tmp = __gFitActiveTimeConverter.activeTimesToString(value.getActiveTimes());
                // When the converter returns null, the column is bound as SQL NULL instead of
                // passing null to bindString.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__deletionAdapterOfGFitActiveTime = new EntityDeletionOrUpdateAdapter<GFitActiveTime>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields are ignored and a record whose id
                // matches no row deletes nothing.
                return "DELETE FROM `gFitActiveTime` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitActiveTime value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM gFitActiveTime";
                return _query;
            }
        };
    }

    @Override
    public void insertListGFitActiveTime(List<GFitActiveTime> listActiveTime) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back; for
        // a list of three records where the second fails, none is stored.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitActiveTime.insert(listActiveTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGFitActiveTime(GFitActiveTime activeTime) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitActiveTime.insert(activeTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGFitActiveTime(GFitActiveTime activeTime) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGFitActiveTime.handle(activeTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is released only after the transaction ends, in finally, so the
        // next clearAll can reuse its compiled form even when this one failed.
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
    public List<GFitActiveTime> getAllGFitActiveTime() {
        final String _sql = "SELECT * FROM gFitActiveTime";
        // The query has zero bind arguments, and the pooled statement is released in finally after
        // the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfActiveTimes = CursorUtil.getColumnIndex(_cursor, "activeTimes");
            // An empty table gives an empty list, not null.
            final List<GFitActiveTime> _result = new ArrayList<GFitActiveTime>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GFitActiveTime _item;
                final String _tmp;
                // A NULL activeTimes column comes back as a null String and is handed to the
                // converter as is.
                _tmp = _cursor.getString(_cursorIndexOfActiveTimes);
                _item = new GFitActiveTime(__gFitActiveTimeConverter.activeTimesFromString(_tmp));
                final int _tmpId;
                // The id is read as int although it was written with bindLong.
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

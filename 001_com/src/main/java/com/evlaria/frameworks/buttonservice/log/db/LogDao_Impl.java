/*
 * Implements LogDao on a Room database for the log table, turning each call into SQL against the
 * columns id, timeStamp, content and cloudFlag. Flags are stored as text through one shared
 * LogFlagConverter, both when binding parameters and when reading rows back. Writes run inside a
 * transaction that is committed only if the statement finishes without throwing. Reads use pooled
 * RoomSQLiteQuery objects that are released together with their cursor. The two IN-list statements
 * are compiled on each call, because their placeholder count depends on the size of the id list.
 */
package com.evlaria.frameworks.buttonservice.log.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LogDao_Impl implements LogDao {
    private final RoomDatabase __db;

    /**
     * Builds the insert statement and binds each Log handed to insertLogEvent.
     */
    private final EntityInsertionAdapter __insertionAdapterOfLog;

    private final LogFlagConverter __logFlagConverter = new LogFlagConverter();

    public LogDao_Impl(RoomDatabase __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfLog = new EntityInsertionAdapter<Log>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a Log that has not been saved gets a fresh
                // autoincrement id. OR REPLACE overwrites any row that already has the given
                // nonzero id.
                return "INSERT OR REPLACE INTO `log`(`id`,`timeStamp`,`content`,`cloudFlag`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Log value) {
                // Bind indexes 1 to 4 follow the column order in the INSERT text, and the flag is
                // bound as text produced by the converter.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimeStamp());
                if (value.getContent() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getContent());
                }
                final String _tmp;
                _tmp = __logFlagConverter.logFlagEnumToString(value.getCloudFlag());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
            }
        };
    }

    @Override
    public void insertLogEvent(List<Log> logEvent) {
        __db.assertNotSuspendingTransaction();
        // If an insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
        // back the whole batch instead of keeping part of it.
        __db.beginTransaction();
        try {
            __insertionAdapterOfLog.insert(logEvent);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCloudFlagByIds(List<Integer> ids, Log.Flag flag) {
        __db.assertNotSuspendingTransaction();
        // Builds "UPDATE log SET cloudFlag = ? WHERE id IN (...)" with one placeholder per id. For
        // ids [5, 9] the list becomes "(?,?)", the flag binds to index 1, and 5 and 9 bind to
        // indexes 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE log SET cloudFlag = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __logFlagConverter.logFlagEnumToString(flag);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // Id bindings start at 2 because index 1 holds the flag, and a null id is bound as NULL.
        _argIndex = 2;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Log> getAllLogEventsExcept(Log.Flag flag) {
        final String _sql = "SELECT * FROM log WHERE cloudFlag != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __logFlagConverter.logFlagEnumToString(flag);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor is read outside a transaction, and the finally block closes it and returns
        // the query object to Room's pool even if reading throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfCloudFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "cloudFlag");
            final List<Log> _result = new ArrayList<Log>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final Log.Flag _tmpCloudFlag;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCloudFlag);
                _tmpCloudFlag = __logFlagConverter.stringToLogFlag(_tmp_1);
                // The id is not a constructor argument of Log, so it is set from the id column
                // after the object is built.
                final Log _item = new Log(_tmpTimeStamp, _tmpContent, _tmpCloudFlag);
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

    @Override
    public int countExcept(Log.Flag flag) {
        // COUNT yields a single row, and the 0 fallback below covers a cursor that cannot move to
        // that row.
        final String _sql = "SELECT COUNT(id) FROM log WHERE cloudFlag != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        _tmp = __logFlagConverter.logFlagEnumToString(flag);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int delete(List<Integer> ids) {
        __db.assertNotSuspendingTransaction();
        // Uses the same placeholder scheme as updateCloudFlagByIds, but ids bind from index 1. For
        // ids [3] the SQL is "DELETE FROM log WHERE id IN (?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM log WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // The count of removed rows is returned only after the commit is marked, and an
            // exception skips the return and rolls back.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }
}

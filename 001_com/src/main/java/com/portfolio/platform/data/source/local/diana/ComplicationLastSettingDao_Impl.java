/*
 * Keeps the saved setting for each complication in the `complicationLastSetting` table, in three
 * text columns: id, update time and setting. Writes go through an upserting insertion adapter and
 * two shared DELETE statements, one for a single id and one for the whole table, each run in its
 * own transaction. Reads return one row, all rows, or a LiveData that Room queries again whenever
 * the table changes.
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
import com.portfolio.platform.data.model.diana.ComplicationLastSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ComplicationLastSettingDao_Impl implements ComplicationLastSettingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfComplicationLastSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteComplicationLastSettingByComplicationId;

  private final SharedSQLiteStatement __preparedStmtOfCleanUp;

  public ComplicationLastSettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfComplicationLastSetting = new EntityInsertionAdapter<ComplicationLastSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces any row whose unique key clashes, so saving the same complication
        // again replaces its old setting.
        return "INSERT OR REPLACE INTO `complicationLastSetting`(`complicationId`,`updatedAt`,`setting`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplicationLastSetting value) {
        if (value.getComplicationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getComplicationId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdatedAt());
        }
        if (value.getSetting() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSetting());
        }
      }
    };
    // Two reusable DELETE statements, one keyed by complication id and one with no WHERE clause;
    // both are borrowed with acquire and must be given back with release.
    this.__preparedStmtOfDeleteComplicationLastSettingByComplicationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM complicationLastSetting WHERE complicationId=?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM complicationLastSetting";
        return _query;
      }
    };
  }

  @Override
  public void upsertComplicationLastSetting(ComplicationLastSetting complicationSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The one-row insert still runs inside a transaction, so a failed bind or insert leaves the
      // table unchanged.
      __insertionAdapterOfComplicationLastSetting.insert(complicationSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComplicationLastSettingByComplicationId(String complicationId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound after acquire and before the transaction starts. A null id binds NULL, which
    // matches no row, so nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteComplicationLastSettingByComplicationId.acquire();
    int _argIndex = 1;
    if (complicationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, complicationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is never returned to the pool while
      // it may still be in use.
      __preparedStmtOfDeleteComplicationLastSettingByComplicationId.release(_stmt);
    }
  }

  @Override
  public void cleanUp() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row; it uses the same acquire, transaction and release order as the keyed
    // delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanUp.release(_stmt);
    }
  }

  @Override
  public ComplicationLastSetting getComplicationLastSetting(String complicationId) {
    final String _sql = "SELECT * FROM complicationLastSetting WHERE complicationId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (complicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, complicationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final ComplicationLastSetting _result;
      // The first matching row is mapped and any others are ignored; no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpComplicationId;
        _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpSetting;
        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
        _result = new ComplicationLastSetting(_tmpComplicationId,_tmpUpdatedAt,_tmpSetting);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ComplicationLastSetting> getAllComplicationLastSetting() {
    final String _sql = "SELECT * FROM complicationLastSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      // An empty table gives an empty list.
      final List<ComplicationLastSetting> _result = new ArrayList<ComplicationLastSetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ComplicationLastSetting _item;
        final String _tmpComplicationId;
        _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final String _tmpSetting;
        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
        _item = new ComplicationLastSetting(_tmpComplicationId,_tmpUpdatedAt,_tmpSetting);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ComplicationLastSetting>> getAllComplicationLastSettingAsLiveData() {
    final String _sql = "SELECT * FROM complicationLastSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData is tied to `complicationLastSetting`, so writes through any of the three write
    // methods above cause it to query again while it is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"complicationLastSetting"}, false, new Callable<List<ComplicationLastSetting>>() {
      @Override
      public List<ComplicationLastSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
          final List<ComplicationLastSetting> _result = new ArrayList<ComplicationLastSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ComplicationLastSetting _item;
            final String _tmpComplicationId;
            _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpSetting;
            _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
            _item = new ComplicationLastSetting(_tmpComplicationId,_tmpUpdatedAt,_tmpSetting);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the bound statement is reused by later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to the pool once the Callable is finalised.
        _statement.release();
      }
    });
  }
}

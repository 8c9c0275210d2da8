/*
 * Stores one reminder time in the `remindTimeModel` table, keyed by `remindTimeName`, through the
 * RoomDatabase given at construction. Writes are an INSERT OR REPLACE upsert and a DELETE that
 * clears the table, each in its own transaction. The two reads, one blocking and one LiveData that
 * reruns when the table changes, both return just the first row or null, so the code treats the
 * table as holding a single setting.
 */
package com.portfolio.platform.data.source.local.reminders;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.RemindTimeModel;

import java.util.concurrent.Callable;

public final class RemindTimeDao_Impl implements RemindTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRemindTimeModel;

  /**
   * Shared compiled DELETE; acquire and release must stay paired so later delete() calls can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public RemindTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemindTimeModel = new EntityInsertionAdapter<RemindTimeModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `remindTimeModel`(`remindTimeName`,`minutes`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemindTimeModel value) {
        // The schema marks this column NOT NULL with no default, so a null name reaches SQLite as
        // NULL and the insert is refused.
        if (value.getRemindTimeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRemindTimeName());
        }
        stmt.bindLong(2, value.getMinutes());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM remindTimeModel";
        return _query;
      }
    };
  }

  @Override
  public void upsertRemindTimeModel(RemindTimeModel remindTimeModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replacement happens only on an equal name; saving a model with a different name adds a
      // second row instead of overwriting the first.
      __insertionAdapterOfRemindTimeModel.insert(remindTimeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the statement returns to the shared
      // slot even when the delete fails.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<RemindTimeModel> getRemindTime() {
    final String _sql = "SELECT * FROM remindTimeModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching only `remindTimeModel`; each invalidation reruns call() on a background executor
    // with the same statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"remindTimeModel"}, false, new Callable<RemindTimeModel>() {
      @Override
      protected void finalize() {
        // The statement lives as long as the callable because every rerun reuses it.
        _statement.release();
      }

      @Override
      public RemindTimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfRemindTimeName = CursorUtil.getColumnIndexOrThrow(_cursor, "remindTimeName");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final RemindTimeModel _result;
          // With more than one row, the query has no ORDER BY, so which row comes first is not
          // fixed; an empty table yields null, which is what observers see after delete().
          if(_cursor.moveToFirst()) {
            final String _tmpRemindTimeName;
            _tmpRemindTimeName = _cursor.getString(_cursorIndexOfRemindTimeName);
            final int _tmpMinutes;
            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            _result = new RemindTimeModel(_tmpRemindTimeName,_tmpMinutes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public RemindTimeModel getRemindTimeModel() {
    final String _sql = "SELECT * FROM remindTimeModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRemindTimeName = CursorUtil.getColumnIndexOrThrow(_cursor, "remindTimeName");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final RemindTimeModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpRemindTimeName;
        _tmpRemindTimeName = _cursor.getString(_cursorIndexOfRemindTimeName);
        final int _tmpMinutes;
        _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
        _result = new RemindTimeModel(_tmpRemindTimeName,_tmpMinutes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The blocking read owns its statement, so it releases it as soon as the cursor is done.
      _statement.release();
    }
  }
}

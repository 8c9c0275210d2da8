/*
 * Stores and reads inactivity nudge times in the `inactivityNudgeTimeModel` table through the
 * RoomDatabase passed to the constructor. Writes go through one insertion adapter and one shared
 * DELETE statement, and each write runs in its own transaction. Because the insert uses INSERT OR
 * REPLACE on a table keyed by `nudgeTimeName`, saving a model whose name already exists overwrites
 * that row instead of failing. Reads come in two forms: blocking calls that run the query once and
 * release everything, and LiveData versions that keep their bound query and rerun it whenever the
 * invalidation tracker reports a change to this table.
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
import com.portfolio.platform.data.InactivityNudgeTimeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InactivityNudgeTimeDao_Impl implements InactivityNudgeTimeDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by the single and list upserts, so both write with
   * the same INSERT OR REPLACE statement and bind order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInactivityNudgeTimeModel;

  /**
   * One compiled DELETE reused across calls; every acquire() must be matched by release() so the
   * next caller can take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InactivityNudgeTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInactivityNudgeTimeModel = new EntityInsertionAdapter<InactivityNudgeTimeModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `inactivityNudgeTimeModel`(`nudgeTimeName`,`minutes`,`nudgeTimeType`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InactivityNudgeTimeModel value) {
        // A null name is bound as SQL NULL, but the table declares this column NOT NULL with no
        // default, so SQLite refuses the row and the exception leaves the upsert before the
        // transaction is marked successful.
        if (value.getNudgeTimeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNudgeTimeName());
        }
        // Positions follow the column list in createQuery: 1 is the name, 2 is minutes and 3 is
        // the type.
        stmt.bindLong(2, value.getMinutes());
        stmt.bindLong(3, value.getNudgeTimeType());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inactivityNudgeTimeModel";
        return _query;
      }
    };
  }

  @Override
  public void upsertInactivityNudgeTime(InactivityNudgeTimeModel inactivityNudgeTime) {
    // Room's guard that this blocking call is not being made inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInactivityNudgeTimeModel.insert(inactivityNudgeTime);
      // endTransaction in the finally commits only if this line was reached, so an exception from
      // insert rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertListInactivityNudgeTime(List<InactivityNudgeTimeModel> inactivityNudgeTime) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row lands or none does.
      // Duplicate names within the list collapse: items ("a", 30, ...) then ("a", 60, ...) leave a
      // single row "a" with 60 minutes.
      __insertionAdapterOfInactivityNudgeTimeModel.insert(inactivityNudgeTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in the
    // finally block, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause this empties the table, which LiveData observers then see as an empty
      // list or null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<InactivityNudgeTimeModel> getListInactivityNudgeTimeModel() {
    final String _sql = "SELECT * FROM inactivityNudgeTimeModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for a plain cursor rather than one that may be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name because the query is SELECT *, and a missing column throws
      // instead of silently reading the wrong index.
      final int _cursorIndexOfNudgeTimeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeName");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfNudgeTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeType");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<InactivityNudgeTimeModel> _result = new ArrayList<InactivityNudgeTimeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InactivityNudgeTimeModel _item;
        final String _tmpNudgeTimeName;
        _tmpNudgeTimeName = _cursor.getString(_cursorIndexOfNudgeTimeName);
        final int _tmpMinutes;
        _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
        final int _tmpNudgeTimeType;
        _tmpNudgeTimeType = _cursor.getInt(_cursorIndexOfNudgeTimeType);
        _item = new InactivityNudgeTimeModel(_tmpNudgeTimeName,_tmpMinutes,_tmpNudgeTimeType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query holds no state worth keeping once the rows are copied, so it is released here
      // rather than reused.
      _statement.release();
    }
  }

  @Override
  public InactivityNudgeTimeModel getInactivityNudgeTimeModelWithFieldNudgeTimeType(int nudgeTimeType) {
    final String _sql = "SELECT * FROM inactivityNudgeTimeModel WHERE nudgeTimeType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nudgeTimeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfNudgeTimeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeName");
      final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
      final int _cursorIndexOfNudgeTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeType");
      final InactivityNudgeTimeModel _result;
      // Only the first matching row is read. `nudgeTimeType` is not the key, so several rows can
      // match, and with no ORDER BY the query does not fix which one comes first. Null is returned
      // when nothing matches.
      if(_cursor.moveToFirst()) {
        final String _tmpNudgeTimeName;
        _tmpNudgeTimeName = _cursor.getString(_cursorIndexOfNudgeTimeName);
        final int _tmpMinutes;
        _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
        final int _tmpNudgeTimeType;
        _tmpNudgeTimeType = _cursor.getInt(_cursorIndexOfNudgeTimeType);
        _result = new InactivityNudgeTimeModel(_tmpNudgeTimeName,_tmpMinutes,_tmpNudgeTimeType);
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
  public LiveData<List<InactivityNudgeTimeModel>> getListInactivityNudgeTime() {
    final String _sql = "SELECT * FROM inactivityNudgeTimeModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only this table; the false flag means the callable runs outside a
    // transaction, and it is re-run on a background executor each time the table is invalidated
    // while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"inactivityNudgeTimeModel"}, false, new Callable<List<InactivityNudgeTimeModel>>() {
      @Override
      protected void finalize() {
        // The bound query is reused for every rerun, so it is released only when the callable
        // itself is garbage-collected.
        _statement.release();
      }

      @Override
      public List<InactivityNudgeTimeModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNudgeTimeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeName");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfNudgeTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeType");
          final List<InactivityNudgeTimeModel> _result = new ArrayList<InactivityNudgeTimeModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InactivityNudgeTimeModel _item;
            final String _tmpNudgeTimeName;
            _tmpNudgeTimeName = _cursor.getString(_cursorIndexOfNudgeTimeName);
            final int _tmpMinutes;
            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            final int _tmpNudgeTimeType;
            _tmpNudgeTimeType = _cursor.getInt(_cursorIndexOfNudgeTimeType);
            _item = new InactivityNudgeTimeModel(_tmpNudgeTimeName,_tmpMinutes,_tmpNudgeTimeType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must survive for the next
          // invalidation.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<InactivityNudgeTimeModel> getInactivityNudgeTimeWithFieldNudgeTimeType(
      int nudgeTimeType) {
    final String _sql = "SELECT * FROM inactivityNudgeTimeModel WHERE nudgeTimeType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The type is bound once here, so every rerun of this LiveData filters on the same value.
    _statement.bindLong(_argIndex, nudgeTimeType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"inactivityNudgeTimeModel"}, false, new Callable<InactivityNudgeTimeModel>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public InactivityNudgeTimeModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfNudgeTimeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeName");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "minutes");
          final int _cursorIndexOfNudgeTimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nudgeTimeType");
          final InactivityNudgeTimeModel _result;
          if(_cursor.moveToFirst()) {
            final String _tmpNudgeTimeName;
            _tmpNudgeTimeName = _cursor.getString(_cursorIndexOfNudgeTimeName);
            final int _tmpMinutes;
            _tmpMinutes = _cursor.getInt(_cursorIndexOfMinutes);
            final int _tmpNudgeTimeType;
            _tmpNudgeTimeType = _cursor.getInt(_cursorIndexOfNudgeTimeType);
            _result = new InactivityNudgeTimeModel(_tmpNudgeTimeName,_tmpMinutes,_tmpNudgeTimeType);
          } else {
            // Observers receive null while no row has this type, for example right after delete().
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}

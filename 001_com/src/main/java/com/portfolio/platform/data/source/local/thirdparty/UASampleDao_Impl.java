/*
 * Reads and writes uaSample rows through the database given to the constructor. The constructor
 * prepares an INSERT OR REPLACE adapter, a delete-by-id adapter and a shared DELETE-all statement.
 * Each write method runs its statement inside a transaction on that database, so a list insert or
 * delete either commits fully or rolls back. getAllUASample turns every row back into a UASample.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.thirdparty.ua.UASample;

import java.util.ArrayList;
import java.util.List;

public final class UASampleDao_Impl implements UASampleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUASample;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUASample;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public UASampleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUASample = new EntityInsertionAdapter<UASample>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new sample gets an autoincrement id. A
        // nonzero id replaces the row holding that id; for example, id 7 overwrites row 7 instead
        // of adding a row.
        return "INSERT OR REPLACE INTO `uaSample`(`id`,`step`,`distance`,`calorie`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UASample value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStep());
        stmt.bindDouble(3, value.getDistance());
        stmt.bindDouble(4, value.getCalorie());
        stmt.bindLong(5, value.getTime());
      }
    };
    this.__deletionAdapterOfUASample = new EntityDeletionOrUpdateAdapter<UASample>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `uaSample` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UASample value) {
        // Deletion matches on id alone. A sample whose id was never assigned from the table
        // matches no row and is skipped without an error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM uaSample";
        return _query;
      }
    };
  }

  @Override
  public void insertUASample(UASample uaSample) {
    // Blocking DAO calls are refused from inside a suspending transaction, which they cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUASample.insert(uaSample);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListUASample(List<UASample> uaSampleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserting the whole list in one transaction means that a failure on any element skips
      // setTransactionSuccessful, and endTransaction discards the rows already inserted.
      __insertionAdapterOfUASample.insert(uaSampleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteListUASample(List<UASample> uaSampleList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUASample.handleMultiple(uaSampleList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is reused across calls. It is released in the finally block, so it is
    // returned even if the update throws.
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
  public List<UASample> getAllUASample() {
    final String _sql = "SELECT * FROM uaSample";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndex(_cursor, "step");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndex(_cursor, "distance");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndex(_cursor, "calorie");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndex(_cursor, "time");
      final List<UASample> _result = new ArrayList<UASample>(_cursor.getCount());
      // An empty table yields an empty list, never null.
      while(_cursor.moveToNext()) {
        final UASample _item;
        // The constructor takes step, distance, calorie and time only. The id is therefore set
        // afterwards, so every returned sample carries its row id for a later replace or delete.
        _item = new UASample(_cursor.getInt(_cursorIndexOfStep),_cursor.getDouble(_cursorIndexOfDistance),_cursor.getDouble(_cursorIndexOfCalorie),_cursor.getLong(_cursorIndexOfTime));
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

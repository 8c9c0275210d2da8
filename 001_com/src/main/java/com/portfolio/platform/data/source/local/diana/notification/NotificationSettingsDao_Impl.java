/*
 * Stores notification settings in one Room table and reads them back as LiveData or as plain
 * values. Writes use a shared INSERT OR REPLACE adapter, so a row with a key already stored
 * replaces the old one; delete empties the table. All four reads go through the private read
 * helper, which runs the query, maps each row to a NotificationSettingsModel and closes the
 * cursor. The two single-row reads keep the first row that matches isCall, or null.
 */
package com.portfolio.platform.data.source.local.diana.notification;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.portfolio.platform.data.model.NotificationSettingsModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the notificationSettings table, one row a setting name; isCall tells the calls setting
 * from the messages setting.
 */
public final class NotificationSettingsDao_Impl implements NotificationSettingsDao {
  /**
   * The database behind every transaction, query and invalidation tracker in this DAO.
   */
  final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationSettingsModel> __insertionAdapterOfNotificationSettingsModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public NotificationSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSettingsModel = new EntityInsertionAdapter<NotificationSettingsModel>(__db) {
      @Override
      public String createQuery() {
        // The column order matches bind indexes 1 to 3 below.
        return "INSERT OR REPLACE INTO `notificationSettings` (`settingsName`,`settingsType`,`isCall`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSettingsModel value) {
        stmt.bindString(1, value.getSettingsName());
        stmt.bindLong(2, value.getSettingsType());
        // SQLite has no boolean type, so isCall is stored as 1 or 0; read turns it back with != 0,
        // so any nonzero value reads as true.
        stmt.bindLong(3, value.isCall() ? 1 : 0);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notificationSettings";
      }
    };
  }

  @Override
  public void insertNotificationSettings(NotificationSettingsModel notificationSettingsModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single setting is written in its own transaction.
      __insertionAdapterOfNotificationSettingsModel.insert(notificationSettingsModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListNotificationSettings(List<NotificationSettingsModel> notificationSettingsModelList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction: all rows or none. An empty list commits nothing.
      __insertionAdapterOfNotificationSettingsModel.insert(notificationSettingsModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after endTransaction, so it is returned even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationSettingsModel>> getListNotificationSettings() {
    // Acquired once for this LiveData; it is released only when the callable is finalized, because
    // every rerun uses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationSettings", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"notificationSettings"}, false, new Callable<List<NotificationSettingsModel>>() {
      @Override
      public List<NotificationSettingsModel> call() {
        // The invalidation tracker reruns this whenever notificationSettings changes while the
        // LiveData is observed.
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<NotificationSettingsModel> getListNotificationSettingsNoLiveData() {
    __db.assertNotSuspendingTransaction();
    // A fresh statement for one blocking call, released in finally once read returns or throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationSettings", 0);
    try {
      return read(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<NotificationSettingsModel> getNotificationSettingsWithFieldIsCall(boolean isCall) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationSettings WHERE isCall = ?", 1);
    // true binds 1 and false binds 0, the same as the writes.
    _statement.bindLong(1, isCall ? 1 : 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"notificationSettings"}, false, new Callable<NotificationSettingsModel>() {
      @Override
      public NotificationSettingsModel call() {
        final List<NotificationSettingsModel> _result = read(_statement);
        // The query has no ORDER BY, so if several rows share isCall, the one kept is whichever
        // SQLite returns first; no rows gives null.
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public NotificationSettingsModel getNotificationSettingsWithIsCallNoLiveData(boolean isCall) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notificationSettings WHERE isCall = ?", 1);
    _statement.bindLong(1, isCall ? 1 : 0);
    try {
      final List<NotificationSettingsModel> _result = read(_statement);
      // Keeps the first row in the same way as the LiveData version; an empty result gives null.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  /**
   * Runs the statement and closes the cursor but does not release the statement, which stays with
   * the caller. Column indexes are looked up once by name, and a missing column throws.
   */
  private List<NotificationSettingsModel> read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSettingsName = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsName");
      final int _cursorIndexOfSettingsType = CursorUtil.getColumnIndexOrThrow(_cursor, "settingsType");
      final int _cursorIndexOfIsCall = CursorUtil.getColumnIndexOrThrow(_cursor, "isCall");
      final List<NotificationSettingsModel> _result = new ArrayList<NotificationSettingsModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new NotificationSettingsModel(_cursor.getString(_cursorIndexOfSettingsName),
            _cursor.getInt(_cursorIndexOfSettingsType), _cursor.getInt(_cursorIndexOfIsCall) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}

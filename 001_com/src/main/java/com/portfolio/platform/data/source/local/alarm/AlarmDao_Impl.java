/*
 * Stores Alarm objects in the alarm table and reads them back. Writes go through one insertion
 * adapter, whose INSERT OR REPLACE makes an insert act as an upsert by uri, and through two shared
 * DELETE statements; each write runs in its own transaction. Every read builds a fresh
 * RoomSQLiteQuery and hands it to queryAlarms, which maps the rows to Alarm objects and then
 * releases the query, so each query object is used once. The pinType filters split the reads into
 * what the UI lists, with pending deletes hidden, and what still has to be sent, which is anything
 * not 0.
 */
package com.portfolio.platform.data.source.local.alarm;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solrerio.blesdk.obfuscated.IntegerArrayConverter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * DAO for the alarm table. Rows are keyed by uri; pinType 3 marks an alarm whose delete is still
 * to be sent, so the reads that list alarms leave those out. days is kept as a JSON array.
 */
public final class AlarmDao_Impl implements AlarmDao {
  private final RoomDatabase __db;

  /**
   * Turns the days list into JSON text and back. The same instance serves both bind and
   * queryAlarms.
   */
  private final IntegerArrayConverter __integerArrayConverter = new IntegerArrayConverter();

  /**
   * Holds the compiled INSERT OR REPLACE for alarm. bind fills its eleven placeholders in the
   * column order of createQuery.
   */
  private final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

  /**
   * One compiled DELETE by uri. removeAlarm acquires it and releases it on each call, so the
   * statement is reused instead of compiled again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAlarm;

  /**
   * Shared statement that empties the whole table, used only by cleanUp.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanUp;

  public AlarmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `alarm` (`id`,`uri`,`title`,`hour`,`minute`,`days`,`isActive`,`isRepeated`,`createdAt`,`updatedAt`,`pinType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarm value) {
        // A null id is bound as SQL NULL, because the id column allows it; uri, title and
        // updatedAt are bound directly, since their columns are NOT NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindString(2, value.getUri());
        stmt.bindString(3, value.getTitle());
        stmt.bindLong(4, value.getHour());
        stmt.bindLong(5, value.getMinute());
        // days is stored as a JSON array. A null array stays SQL NULL, and queryAlarms reads it
        // back as null, not as an empty array, so the two cases remain distinct.
        if (value.getDays() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __integerArrayConverter.toJson(ArraysKt.toList(value.getDays())));
        }
        // Booleans are stored as 1 or 0. queryAlarms maps any nonzero value back to true.
        stmt.bindLong(7, value.isActive() ? 1 : 0);
        stmt.bindLong(8, value.isRepeated() ? 1 : 0);
        if (value.getCreatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreatedAt());
        }
        stmt.bindString(10, value.getUpdatedAt());
        stmt.bindLong(11, value.getPinType());
      }
    };
    this.__preparedStmtOfRemoveAlarm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM alarm WHERE uri = ?";
      }
    };
    this.__preparedStmtOfCleanUp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM alarm";
      }
    };
  }

  @Override
  public List<Alarm> getPendingAlarms() {
    // Matches any pinType other than 0, deletes (3) included, so that new, changed and deleted
    // alarms can all be sent. There is no ORDER BY, so the row order is SQLite's.
    return queryAlarms(RoomSQLiteQuery.acquire("SELECT * FROM alarm WHERE pinType <> 0", 0));
  }

  @Override
  public List<Alarm> getActiveAlarms() {
    // Sorted by hour, then by minute, so 07:05 comes before 07:30, which comes before 08:00.
    return queryAlarms(RoomSQLiteQuery.acquire("SELECT * FROM alarm WHERE isActive = 1 AND pinType <> 3 ORDER BY hour, minute", 0));
  }

  @Override
  public List<Alarm> getAlarms() {
    // Returns every row, alarms awaiting delete included.
    return queryAlarms(RoomSQLiteQuery.acquire("SELECT * FROM alarm ORDER BY hour, minute", 0));
  }

  @Override
  public List<Alarm> getAlarmsIgnoreDeleted() {
    return queryAlarms(RoomSQLiteQuery.acquire("SELECT * FROM alarm WHERE pinType <> 3 ORDER BY hour, minute", 0));
  }

  @Override
  public Alarm getAlarmWithUri(String uri) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm WHERE uri = ?", 1);
    _statement.bindString(1, uri);
    // uri is the primary key, so the list holds at most one row; an empty list gives null.
    final List<Alarm> _result = queryAlarms(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * The first active alarm after the given minute of the day (hour * 60 + minute), or null.
   */
  @Override
  public Alarm getInComingActiveAlarm(int time) {
    // The comparison is strict: for time 450 (07:30), an alarm at 07:30 is skipped and one at
    // 08:00 (480) is returned. The search does not wrap to the next day, so after the last active
    // alarm of the day the result is null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM alarm WHERE isActive = 1 AND pinType <> 3 AND hour * 60 + minute > ? ORDER BY hour * 60 + minute LIMIT 1", 1);
    _statement.bindLong(1, time);
    final List<Alarm> _result = queryAlarms(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public long insertAlarm(Alarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A row with the same uri is replaced, not rejected. The value returned is the row id of the
      // newly written row.
      long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertAlarms(List<Alarm> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so a failure partway through leaves none of them
      // written. The ids come back in list order.
      Long[] _result = __insertionAdapterOfAlarm.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeAlarm(String uri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAlarm.acquire();
    _stmt.bindString(1, uri);
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted: 1 when the uri was present, 0 otherwise. The row is
      // removed outright, unlike a pending delete, which is only marked with pinType 3.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released even when the delete throws, so the shared statement can be
      // acquired again later.
      __preparedStmtOfRemoveAlarm.release(_stmt);
    }
  }

  @Override
  public void cleanUp() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanUp.acquire();
    __db.beginTransaction();
    try {
      // Removes every row, pending ones included; the schema stays as it is.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanUp.release(_stmt);
    }
  }

  /**
   * Runs the query and maps each row to an Alarm. The cursor and the query are both released in
   * finally, so the caller must not use the statement again.
   */
  private List<Alarm> queryAlarms(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws instead of
      // yielding wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsRepeated = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeated");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      // Sized to the row count up front. An empty result gives an empty list, never null.
      final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _days = _cursor.getString(_cursorIndexOfDays);
        // Arguments follow the order of Alarm's constructor. Changing a column or a field means
        // updating both this call and bind.
        _result.add(new Alarm(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfUri),
            _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfHour),
            _cursor.getInt(_cursorIndexOfMinute),
            _days == null ? null : CollectionsKt.toIntArray(__integerArrayConverter.fromJson(_days)),
            _cursor.getInt(_cursorIndexOfIsActive) != 0, _cursor.getInt(_cursorIndexOfIsRepeated) != 0,
            _cursor.getString(_cursorIndexOfCreatedAt), _cursor.getString(_cursorIndexOfUpdatedAt),
            _cursor.getInt(_cursorIndexOfPinType)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

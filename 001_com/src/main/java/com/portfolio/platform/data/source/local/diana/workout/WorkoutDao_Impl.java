/*
 * Stores and reads workout session rows in the SQLite table workout_session through Room, turning
 * each WorkoutSession into 18 bound columns and building it back from a cursor row. Writes go
 * through two insertion adapters and one shared delete statement, all built once in the
 * constructor. Each of the three write methods runs inside its own transaction on the RoomDatabase
 * held in __db. Reads and writes use the same three converter instances, so a value turned into
 * text on the way in is turned back by the same object on the way out. Two readers return LiveData
 * that reruns its query whenever the table changes, while the other three run once on the calling
 * thread and return a plain list.
 */
package com.portfolio.platform.data.source.local.diana.workout;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.solrerio.blesdk.obfuscated.DateShortStringConverter;
import com.solrerio.blesdk.obfuscated.DateTimeISOStringConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.solrerio.blesdk.obfuscated.WorkoutConverter;
import com.portfolio.platform.data.model.diana.workout.WorkoutCalorie;
import com.portfolio.platform.data.model.diana.workout.WorkoutDistance;
import com.portfolio.platform.data.model.diana.workout.WorkoutHeartRate;
import com.portfolio.platform.data.model.diana.workout.WorkoutSession;
import com.portfolio.platform.data.model.diana.workout.WorkoutStep;
import com.portfolio.platform.enums.WorkoutSourceType;
import com.portfolio.platform.enums.WorkoutType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements WorkoutDao. Every method either runs one SQL statement against workout_session or
 * hands a bound query to Room's invalidation tracker.
 */
public final class WorkoutDao_Impl implements WorkoutDao {
  /**
   * Database that every statement, transaction and cursor in this class runs on. It also supplies
   * the invalidation tracker behind the two LiveData readers.
   */
  private final RoomDatabase __db;

  /**
   * Adapter using INSERT OR IGNORE, used only by insertWorkoutSession. A row that conflicts with
   * an existing one on a unique or primary key is skipped and the stored row stays as it was.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWorkoutSession;

  /**
   * Adapter with the same 18-column insert but using INSERT OR REPLACE, used only by
   * upsertListWorkoutSession. A conflicting stored row is removed and the new values take its
   * place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWorkoutSessionReplace;

  /**
   * Single DELETE statement reused across calls. Each caller must acquire it and release it
   * afterwards so that later calls can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWorkoutSession;

  /**
   * Converts the startTime and endTime DateTime values to and from text. The adapters bind with it
   * and the readers parse with it, so both directions use the same form.
   */
  private final DateTimeISOStringConverter __dateTimeISOStringConverter = new DateTimeISOStringConverter();

  /**
   * Converts the day-level date column to and from text. It also turns the Date arguments of every
   * query into the strings compared in the WHERE clauses, so stored values and arguments share one
   * form.
   */
  private final DateShortStringConverter __dateShortStringConverter = new DateShortStringConverter();

  /**
   * Turns the nested workout values (speed, location, state changes, step, calorie, distance,
   * heart rate, source type and workout type) into strings for storage and back into objects when
   * rows are read.
   */
  private final WorkoutConverter __workoutTypeConverter = new WorkoutConverter();

  /**
   * Builds the three reusable statement holders. The SQL text each one returns from createQuery is
   * only handed to the database when a DAO method first uses that holder.
   */
  public WorkoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Adapter for plain inserts. Its createQuery lists the columns, and bind fills the 18
    // placeholders in that same order.
    this.__insertionAdapterOfWorkoutSession = new EntityInsertionAdapter<WorkoutSession>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: speed is 1, location 2, states 3,
        // id 4, and so on up to updatedAt at 18. Moving a column without moving its bind call
        // would write values into the wrong columns. OR IGNORE makes a constraint conflict skip
        // this row without raising an error.
        return "INSERT OR IGNORE INTO `workout_session`(`speed`,`location`,`states`,`id`,`date`,`startTime`,`endTime`,`deviceSerialNumber`,`step`,`calorie`,`distance`,`heartRate`,`sourceType`,`workoutType`,`timezoneOffset`,`duration`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity being inserted. Each converted or nullable field binds SQL NULL
      // when its string form is null, so a null reference never reaches bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutSession value) {
        final String _tmp;
        // Nested values are stored as the text the converter produces. A null result is stored as
        // NULL, not as a string.
        _tmp = __workoutTypeConverter.fromWorkoutSpeed(value.getSpeed());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // Location uses the same converter and the same null-to-NULL rule at position 2.
        _tmp_1 = __workoutTypeConverter.fromWorkoutLocation(value.getLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        // The list of state changes is stored as a single text value at position 3.
        _tmp_2 = __workoutTypeConverter.fromWorkoutStateChangeList(value.getStates());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // The id is bound as text directly, without a converter. A null id is stored as NULL.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        final String _tmp_3;
        // The calendar date goes through the short-string converter, which is the same one the
        // queries use for their date arguments. This is what makes the equality and range filters
        // line up with stored values.
        _tmp_3 = __dateShortStringConverter.fromDate(value.getDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        // Start and end times both use the ISO-string converter. The readers sort by the startTime
        // text produced here.
        _tmp_4 = __dateTimeISOStringConverter.fromDateTime(value.getStartTime());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dateTimeISOStringConverter.fromDateTime(value.getEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        // The device serial number is stored as given, or as NULL when absent.
        if (value.getDeviceSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceSerialNumber());
        }
        final String _tmp_6;
        // Positions 9 to 14 hold step, calorie, distance, heart rate, source type and workout
        // type. Each is stored as converter text or NULL.
        _tmp_6 = __workoutTypeConverter.fromWorkoutStep(value.getStep());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __workoutTypeConverter.fromWorkoutCalorie(value.getCalorie());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __workoutTypeConverter.fromWorkoutDistance(value.getDistance());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __workoutTypeConverter.fromWorkoutHeartRate(value.getHeartRate());
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __workoutTypeConverter.fromWorkoutSourceType(value.getSourceType());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __workoutTypeConverter.fromWorkoutType(value.getWorkoutType());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
        // Positions 15 to 18 hold plain numbers bound with bindLong and no null checks. On read,
        // timezoneOffset and duration come back through getInt and the two timestamps through
        // getLong.
        stmt.bindLong(15, value.getTimezoneOffsetInSecond());
        stmt.bindLong(16, value.getDuration());
        stmt.bindLong(17, value.getCreatedAt());
        stmt.bindLong(18, value.getUpdatedAt());
      }
    };
    // Adapter used for upserts. Its binding is identical to the ignoring adapter above, and only
    // the conflict clause of its SQL differs, so any change to one bind method must be repeated in
    // the other.
    this.__insertionAdapterOfWorkoutSessionReplace = new EntityInsertionAdapter<WorkoutSession>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any stored row that conflicts on a unique or primary key and then
        // inserts this one. Every column, createdAt included, therefore takes the new value.
        return "INSERT OR REPLACE INTO `workout_session`(`speed`,`location`,`states`,`id`,`date`,`startTime`,`endTime`,`deviceSerialNumber`,`step`,`calorie`,`distance`,`heartRate`,`sourceType`,`workoutType`,`timezoneOffset`,`duration`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutSession value) {
        final String _tmp;
        _tmp = __workoutTypeConverter.fromWorkoutSpeed(value.getSpeed());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __workoutTypeConverter.fromWorkoutLocation(value.getLocation());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __workoutTypeConverter.fromWorkoutStateChangeList(value.getStates());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        final String _tmp_3;
        // The date is bound in the same form the date-filtered queries compare against.
        _tmp_3 = __dateShortStringConverter.fromDate(value.getDate());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        // Start time is stored as ISO text. The ascending and descending orders in the readers
        // depend on it.
        _tmp_4 = __dateTimeISOStringConverter.fromDateTime(value.getStartTime());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __dateTimeISOStringConverter.fromDateTime(value.getEndTime());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        if (value.getDeviceSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeviceSerialNumber());
        }
        final String _tmp_6;
        _tmp_6 = __workoutTypeConverter.fromWorkoutStep(value.getStep());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __workoutTypeConverter.fromWorkoutCalorie(value.getCalorie());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __workoutTypeConverter.fromWorkoutDistance(value.getDistance());
        if (_tmp_8 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __workoutTypeConverter.fromWorkoutHeartRate(value.getHeartRate());
        if (_tmp_9 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __workoutTypeConverter.fromWorkoutSourceType(value.getSourceType());
        if (_tmp_10 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __workoutTypeConverter.fromWorkoutType(value.getWorkoutType());
        if (_tmp_11 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_11);
        }
        // Numeric columns are bound exactly as in the ignoring adapter.
        stmt.bindLong(15, value.getTimezoneOffsetInSecond());
        stmt.bindLong(16, value.getDuration());
        stmt.bindLong(17, value.getCreatedAt());
        stmt.bindLong(18, value.getUpdatedAt());
      }
    };
    // This statement takes no arguments, so one shared instance can serve every call to
    // deleteAllWorkoutSession.
    this.__preparedStmtOfDeleteAllWorkoutSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of workout_session is removed.
        final String _query = "DELETE FROM workout_session";
        return _query;
      }
    };
  }

  @Override
  public void deleteAllWorkoutSession() {
    // Checks that the caller is not inside a suspending Room transaction before starting blocking
    // database work.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWorkoutSession.acquire();
    __db.beginTransaction();
    try {
      // The transaction is marked successful only after the delete has run, so endTransaction
      // commits it. If executeUpdateDelete throws, endTransaction rolls back and no rows are
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, once the transaction is finished. Without
      // this release, later calls would compile a fresh statement instead of reusing this one.
      __preparedStmtOfDeleteAllWorkoutSession.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WorkoutSession>> getWorkoutSessions(Date startDate, Date endDate) {
    // Both bounds are inclusive, so with startDate and endDate on the same day only that day's
    // rows match. Dates are compared as the strings produced by the short-string converter, so the
    // range follows the order of those strings.
    final String _sql = "SELECT * FROM workout_session WHERE date >= ? AND date <= ? ORDER BY startTime ASC";
    // Acquires a pooled query object sized for exactly two arguments. It is kept for the life of
    // the LiveData rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // If the converter yields null for startDate, NULL is bound. In SQL a comparison with NULL is
    // never true, so the list is then empty.
    _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    // The upper bound follows the same null rule. An endDate earlier than startDate also matches
    // no rows.
    _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Ties the query to workout_session so Room reruns the Callable after writes to that table.
    // The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"workout_session"}, false, new Callable<List<WorkoutSession>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<WorkoutSession> call() throws Exception {
        // With false, the cursor is not copied into memory first, and rows are read straight from
        // the query result.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by column name, so the column order returned by SELECT * does
          // not matter. A missing column throws before any row is read.
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStates = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutType");
          final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The list is pre-sized to the row count. With no matching rows the loop does not run
          // and an empty list is returned, never null.
          final List<WorkoutSession> _result = new ArrayList<WorkoutSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkoutSession _item;
            final String _tmpId;
            // Fields taken by the WorkoutSession constructor are read first. Each is converted
            // back with the same converter that wrote it.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDate);
            // The date string is turned back into a Date by the converter, which decides what a
            // NULL column becomes.
            _tmpDate = __dateShortStringConverter.toDate(_tmp);
            final DateTime _tmpStartTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            _tmpStartTime = __dateTimeISOStringConverter.toDateTime(_tmp_1);
            final DateTime _tmpEndTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            _tmpEndTime = __dateTimeISOStringConverter.toDateTime(_tmp_2);
            final String _tmpDeviceSerialNumber;
            _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            final WorkoutStep _tmpStep;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStep);
            _tmpStep = __workoutTypeConverter.toWorkoutStep(_tmp_3);
            final WorkoutCalorie _tmpCalorie;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCalorie);
            _tmpCalorie = __workoutTypeConverter.toWorkoutCalorie(_tmp_4);
            final WorkoutDistance _tmpDistance;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDistance);
            _tmpDistance = __workoutTypeConverter.toWorkoutDistance(_tmp_5);
            final WorkoutHeartRate _tmpHeartRate;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfHeartRate);
            _tmpHeartRate = __workoutTypeConverter.toWorkoutHeartRate(_tmp_6);
            final WorkoutSourceType _tmpSourceType;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSourceType);
            _tmpSourceType = __workoutTypeConverter.toWorkoutSourceType(_tmp_7);
            final WorkoutType _tmpWorkoutType;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfWorkoutType);
            _tmpWorkoutType = __workoutTypeConverter.toWorkoutType(_tmp_8);
            final int _tmpTimezoneOffsetInSecond;
            // Timezone offset and duration come back as int, and createdAt and updatedAt as long.
            _tmpTimezoneOffsetInSecond = _cursor.getInt(_cursorIndexOfTimezoneOffset);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Constructor arguments run id, date, start, end, serial number, step, calorie,
            // distance, heart rate, source type, workout type, offset, duration, createdAt,
            // updatedAt. Swapping two arguments of the same type would still compile but would mix
            // up the fields.
            _item = new WorkoutSession(_tmpId,_tmpDate,_tmpStartTime,_tmpEndTime,_tmpDeviceSerialNumber,_tmpStep,_tmpCalorie,_tmpDistance,_tmpHeartRate,_tmpSourceType,_tmpWorkoutType,_tmpTimezoneOffsetInSecond,_tmpDuration,_tmpCreatedAt,_tmpUpdatedAt);
            final String _tmp_9;
            // Speed, location and states are not constructor arguments, so they are set after
            // construction. Dropping these setters would return sessions without those stored
            // values.
            _tmp_9 = _cursor.getString(_cursorIndexOfSpeed);
            _item.setSpeed(__workoutTypeConverter.toWorkoutSpeed(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(__workoutTypeConverter.toWorkoutLocation(_tmp_10));
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfStates);
            _item.setStates(__workoutTypeConverter.toWorkoutStateChangeList(_tmp_11));
            // Rows are added in cursor order, which is the ORDER BY order of the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<WorkoutSession>> getWorkoutSessionsDesc(Date startDate, Date endDate) {
    // Only the ORDER BY direction differs from the ascending reader, so any change to the mapping
    // must be made in both loops.
    final String _sql = "SELECT * FROM workout_session WHERE date >= ? AND date <= ? ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Reruns the Callable whenever workout_session changes while the LiveData is being observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"workout_session"}, false, new Callable<List<WorkoutSession>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<WorkoutSession> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column lookup by name and the row mapping below match the ascending reader line for
          // line.
          final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfStates = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
          final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
          final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutType");
          final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          // The list is empty, not null, when the range holds no rows.
          final List<WorkoutSession> _result = new ArrayList<WorkoutSession>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkoutSession _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Date _tmpDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDate);
            _tmpDate = __dateShortStringConverter.toDate(_tmp);
            final DateTime _tmpStartTime;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            _tmpStartTime = __dateTimeISOStringConverter.toDateTime(_tmp_1);
            final DateTime _tmpEndTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
            _tmpEndTime = __dateTimeISOStringConverter.toDateTime(_tmp_2);
            final String _tmpDeviceSerialNumber;
            _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
            final WorkoutStep _tmpStep;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfStep);
            _tmpStep = __workoutTypeConverter.toWorkoutStep(_tmp_3);
            final WorkoutCalorie _tmpCalorie;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCalorie);
            _tmpCalorie = __workoutTypeConverter.toWorkoutCalorie(_tmp_4);
            final WorkoutDistance _tmpDistance;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDistance);
            _tmpDistance = __workoutTypeConverter.toWorkoutDistance(_tmp_5);
            final WorkoutHeartRate _tmpHeartRate;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfHeartRate);
            _tmpHeartRate = __workoutTypeConverter.toWorkoutHeartRate(_tmp_6);
            final WorkoutSourceType _tmpSourceType;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfSourceType);
            _tmpSourceType = __workoutTypeConverter.toWorkoutSourceType(_tmp_7);
            final WorkoutType _tmpWorkoutType;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfWorkoutType);
            _tmpWorkoutType = __workoutTypeConverter.toWorkoutType(_tmp_8);
            final int _tmpTimezoneOffsetInSecond;
            _tmpTimezoneOffsetInSecond = _cursor.getInt(_cursorIndexOfTimezoneOffset);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Same constructor order as in the ascending reader. Speed, location and states again
            // follow through setters.
            _item = new WorkoutSession(_tmpId,_tmpDate,_tmpStartTime,_tmpEndTime,_tmpDeviceSerialNumber,_tmpStep,_tmpCalorie,_tmpDistance,_tmpHeartRate,_tmpSourceType,_tmpWorkoutType,_tmpTimezoneOffsetInSecond,_tmpDuration,_tmpCreatedAt,_tmpUpdatedAt);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfSpeed);
            _item.setSpeed(__workoutTypeConverter.toWorkoutSpeed(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(__workoutTypeConverter.toWorkoutLocation(_tmp_10));
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfStates);
            _item.setStates(__workoutTypeConverter.toWorkoutStateChangeList(_tmp_11));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<WorkoutSession> getWorkoutSessionsInDate(Date date) {
    // The match is equality on the converted date string, so a session is included only when its
    // stored date string is identical to the argument's. A null argument binds NULL and matches
    // nothing.
    final String _sql = "SELECT * FROM workout_session WHERE date = ? ORDER BY startTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // This check runs after binding but before the query, so no database work starts from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Unlike the LiveData readers, this runs immediately and blocks until every row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStates = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutType");
      final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The result stays empty when no row has the given date.
      final List<WorkoutSession> _result = new ArrayList<WorkoutSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkoutSession _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Date _tmpDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        _tmpDate = __dateShortStringConverter.toDate(_tmp_1);
        final DateTime _tmpStartTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
        _tmpStartTime = __dateTimeISOStringConverter.toDateTime(_tmp_2);
        final DateTime _tmpEndTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = __dateTimeISOStringConverter.toDateTime(_tmp_3);
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final WorkoutStep _tmpStep;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfStep);
        _tmpStep = __workoutTypeConverter.toWorkoutStep(_tmp_4);
        final WorkoutCalorie _tmpCalorie;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCalorie);
        _tmpCalorie = __workoutTypeConverter.toWorkoutCalorie(_tmp_5);
        final WorkoutDistance _tmpDistance;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDistance);
        _tmpDistance = __workoutTypeConverter.toWorkoutDistance(_tmp_6);
        final WorkoutHeartRate _tmpHeartRate;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfHeartRate);
        _tmpHeartRate = __workoutTypeConverter.toWorkoutHeartRate(_tmp_7);
        final WorkoutSourceType _tmpSourceType;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSourceType);
        _tmpSourceType = __workoutTypeConverter.toWorkoutSourceType(_tmp_8);
        final WorkoutType _tmpWorkoutType;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfWorkoutType);
        _tmpWorkoutType = __workoutTypeConverter.toWorkoutType(_tmp_9);
        final int _tmpTimezoneOffsetInSecond;
        _tmpTimezoneOffsetInSecond = _cursor.getInt(_cursorIndexOfTimezoneOffset);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new WorkoutSession(_tmpId,_tmpDate,_tmpStartTime,_tmpEndTime,_tmpDeviceSerialNumber,_tmpStep,_tmpCalorie,_tmpDistance,_tmpHeartRate,_tmpSourceType,_tmpWorkoutType,_tmpTimezoneOffsetInSecond,_tmpDuration,_tmpCreatedAt,_tmpUpdatedAt);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfSpeed);
        // Set after construction, as in the other readers.
        _item.setSpeed(__workoutTypeConverter.toWorkoutSpeed(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(__workoutTypeConverter.toWorkoutLocation(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfStates);
        _item.setStates(__workoutTypeConverter.toWorkoutStateChangeList(_tmp_12));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, since this query runs only once.
      // The finally block makes that happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WorkoutSession> getWorkoutSessionsInDateAfterDesc(Date date, long createdAt, int limit) {
    // The limit applies after ordering, so with limit 5 and 8 matching rows the 5 with the
    // greatest startTime strings are returned. In SQLite a limit of 0 returns nothing and a
    // negative limit removes the cap.
    final String _sql = "SELECT * FROM workout_session WHERE date = ? AND createdAt < ? ORDER BY startTime DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // createdAt is bound as a number at position 2 and limit at position 3. These positions must
    // match the order of the question marks in the SQL.
    _statement.bindLong(_argIndex, createdAt);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStates = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutType");
      final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Holds at most limit entries, because the SQL already capped the rows.
      final List<WorkoutSession> _result = new ArrayList<WorkoutSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkoutSession _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Date _tmpDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        _tmpDate = __dateShortStringConverter.toDate(_tmp_1);
        final DateTime _tmpStartTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
        _tmpStartTime = __dateTimeISOStringConverter.toDateTime(_tmp_2);
        final DateTime _tmpEndTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = __dateTimeISOStringConverter.toDateTime(_tmp_3);
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final WorkoutStep _tmpStep;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfStep);
        _tmpStep = __workoutTypeConverter.toWorkoutStep(_tmp_4);
        final WorkoutCalorie _tmpCalorie;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCalorie);
        _tmpCalorie = __workoutTypeConverter.toWorkoutCalorie(_tmp_5);
        final WorkoutDistance _tmpDistance;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDistance);
        _tmpDistance = __workoutTypeConverter.toWorkoutDistance(_tmp_6);
        final WorkoutHeartRate _tmpHeartRate;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfHeartRate);
        _tmpHeartRate = __workoutTypeConverter.toWorkoutHeartRate(_tmp_7);
        final WorkoutSourceType _tmpSourceType;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSourceType);
        _tmpSourceType = __workoutTypeConverter.toWorkoutSourceType(_tmp_8);
        final WorkoutType _tmpWorkoutType;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfWorkoutType);
        _tmpWorkoutType = __workoutTypeConverter.toWorkoutType(_tmp_9);
        final int _tmpTimezoneOffsetInSecond;
        _tmpTimezoneOffsetInSecond = _cursor.getInt(_cursorIndexOfTimezoneOffset);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new WorkoutSession(_tmpId,_tmpDate,_tmpStartTime,_tmpEndTime,_tmpDeviceSerialNumber,_tmpStep,_tmpCalorie,_tmpDistance,_tmpHeartRate,_tmpSourceType,_tmpWorkoutType,_tmpTimezoneOffsetInSecond,_tmpDuration,_tmpCreatedAt,_tmpUpdatedAt);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfSpeed);
        _item.setSpeed(__workoutTypeConverter.toWorkoutSpeed(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(__workoutTypeConverter.toWorkoutLocation(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfStates);
        _item.setStates(__workoutTypeConverter.toWorkoutStateChangeList(_tmp_12));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is returned after the single run.
      _statement.release();
    }
  }

  @Override
  public List<WorkoutSession> getWorkoutSessionsInDateDesc(Date date, int limit) {
    final String _sql = "SELECT * FROM workout_session WHERE date = ? ORDER BY startTime DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // limit is bound as a number. A value of 0 yields an empty list, and a negative value removes
    // the cap in SQLite.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfStates = CursorUtil.getColumnIndexOrThrow(_cursor, "states");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDeviceSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerialNumber");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutType");
      final int _cursorIndexOfTimezoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffset");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<WorkoutSession> _result = new ArrayList<WorkoutSession>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkoutSession _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Date _tmpDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        _tmpDate = __dateShortStringConverter.toDate(_tmp_1);
        final DateTime _tmpStartTime;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfStartTime);
        _tmpStartTime = __dateTimeISOStringConverter.toDateTime(_tmp_2);
        final DateTime _tmpEndTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEndTime);
        _tmpEndTime = __dateTimeISOStringConverter.toDateTime(_tmp_3);
        final String _tmpDeviceSerialNumber;
        _tmpDeviceSerialNumber = _cursor.getString(_cursorIndexOfDeviceSerialNumber);
        final WorkoutStep _tmpStep;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfStep);
        _tmpStep = __workoutTypeConverter.toWorkoutStep(_tmp_4);
        final WorkoutCalorie _tmpCalorie;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfCalorie);
        _tmpCalorie = __workoutTypeConverter.toWorkoutCalorie(_tmp_5);
        final WorkoutDistance _tmpDistance;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDistance);
        _tmpDistance = __workoutTypeConverter.toWorkoutDistance(_tmp_6);
        final WorkoutHeartRate _tmpHeartRate;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfHeartRate);
        _tmpHeartRate = __workoutTypeConverter.toWorkoutHeartRate(_tmp_7);
        final WorkoutSourceType _tmpSourceType;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfSourceType);
        _tmpSourceType = __workoutTypeConverter.toWorkoutSourceType(_tmp_8);
        final WorkoutType _tmpWorkoutType;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfWorkoutType);
        _tmpWorkoutType = __workoutTypeConverter.toWorkoutType(_tmp_9);
        final int _tmpTimezoneOffsetInSecond;
        _tmpTimezoneOffsetInSecond = _cursor.getInt(_cursorIndexOfTimezoneOffset);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item = new WorkoutSession(_tmpId,_tmpDate,_tmpStartTime,_tmpEndTime,_tmpDeviceSerialNumber,_tmpStep,_tmpCalorie,_tmpDistance,_tmpHeartRate,_tmpSourceType,_tmpWorkoutType,_tmpTimezoneOffsetInSecond,_tmpDuration,_tmpCreatedAt,_tmpUpdatedAt);
        final String _tmp_10;
        _tmp_10 = _cursor.getString(_cursorIndexOfSpeed);
        _item.setSpeed(__workoutTypeConverter.toWorkoutSpeed(_tmp_10));
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(__workoutTypeConverter.toWorkoutLocation(_tmp_11));
        final String _tmp_12;
        _tmp_12 = _cursor.getString(_cursorIndexOfStates);
        _item.setStates(__workoutTypeConverter.toWorkoutStateChangeList(_tmp_12));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing here lets the pool reuse the query object for later calls.
      _statement.release();
    }
  }

  @Override
  public void insertWorkoutSession(WorkoutSession workoutSession) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkoutSession.insert(workoutSession);
      // Commit happens only if insert returned normally. Otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertListWorkoutSession(List<WorkoutSession> workoutSessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its one compiled statement once per element, in list order.
      // If two elements clash with each other, the later one replaces the earlier.
      __insertionAdapterOfWorkoutSessionReplace.insert(workoutSessions);
      __db.setTransactionSuccessful();
    } finally {
      // Without a successful mark, ending the transaction rolls back every element written so far.
      __db.endTransaction();
    }
  }
}

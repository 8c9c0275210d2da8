/*
 * Persists goal-tracking data in three SQLite tables through Room: goalSetting holds a current
 * target, goalTrackingDay holds dated summaries with tracked and target totals, and
 * goalTrackingRaw holds individual tracked entries. Writes go through INSERT OR REPLACE insertion
 * adapters or reusable DELETE statements, and each write runs in its own transaction. Reads
 * convert Date and DateTime arguments to text, bind them to a query, run it through DBUtil and map
 * each cursor row into a model object, setting pinType after construction. The LiveData and paging
 * variants keep their bound query alive and re-run it whenever Room reports a change to the table
 * they name.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.paging.DataSource;
import com.solrerio.blesdk.obfuscated.DateShortStringConverter;
import com.solrerio.blesdk.obfuscated.DateTimeISOStringConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.GoalSetting;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingData;
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements the abstract GoalTrackingDao on one RoomDatabase. Each method that touches the
 * database on the calling thread first calls assertNotSuspendingTransaction, and cursors and
 * statements are released in finally blocks so that an exception does not leave them held.
 */
public final class GoalTrackingDao_Impl extends GoalTrackingDao {
  /**
   * Database that every adapter, statement and query runs against; it also supplies the
   * transaction calls and the invalidation tracker used by the LiveData methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes one GoalSetting row per insert call; only upsertGoalSettings uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGoalSetting;

  /**
   * Shared by the single-summary and list-summary upserts, so both write the same six columns in
   * the same order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGoalTrackingSummary;

  /**
   * Shared by upsertListGoalTrackingData, upsertGoalTrackingData and upsertGoalTrackingDataList,
   * so all three write raw entries identically.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGoalTrackingData;

  /**
   * Turns a Date into the text held in the date columns of goalTrackingDay and goalTrackingRaw,
   * and back again; range queries compare that text, so their results follow the string order this
   * converter produces.
   */
  private final DateShortStringConverter __dateShortStringConverter = new DateShortStringConverter();

  /**
   * Turns the DateTime trackedAt value into stored text and back; ORDER BY trackedAt and the
   * trackedAt < ? filter compare that text, not an instant.
   */
  private final DateTimeISOStringConverter __dateTimeISOStringConverter = new DateTimeISOStringConverter();

  /**
   * Compiled statement reused across calls through acquire and release; it empties goalSetting.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGoalSetting;

  /**
   * Reusable statement that removes every row from goalTrackingDay.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGoalTrackingSummaries;

  /**
   * Reusable statement with one placeholder, the id of the goalTrackingRaw row to remove.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDeletedGoalTrackingData;

  /**
   * Reusable statement that removes every row from goalTrackingRaw.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGoalTrackingData;

  /**
   * Only the SQL text and bind logic are set up here; no statement runs until one of the DAO
   * methods acquires it.
   */
  public GoalTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoalSetting = new EntityInsertionAdapter<GoalSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns this insert into an upsert: a row that conflicts on a unique or primary
        // key is removed and the new row stored in its place.
        return "INSERT OR REPLACE INTO `goalSetting`(`id`,`currentTarget`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoalSetting value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCurrentTarget());
      }
    };
    this.__insertionAdapterOfGoalTrackingSummary = new EntityInsertionAdapter<GoalTrackingSummary>(__db) {
      @Override
      public String createQuery() {
        // Upserts a day summary; the placeholder order here must stay in step with the bind
        // indices below or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `goalTrackingDay`(`pinType`,`date`,`totalTracked`,`goalTarget`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoalTrackingSummary value) {
        // Binds pinType 1, date 2, totalTracked 3, goalTarget 4, createdAt 5 and updatedAt 6, the
        // same order as the column list.
        stmt.bindLong(1, value.getPinType());
        final String _tmp = __dateShortStringConverter.fromDate(value.getDate());
        // When the converter returns null the column gets SQL NULL, since bindString is not given
        // a null value.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getTotalTracked());
        stmt.bindLong(4, value.getGoalTarget());
        stmt.bindLong(5, value.getCreatedAt());
        stmt.bindLong(6, value.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfGoalTrackingData = new EntityInsertionAdapter<GoalTrackingData>(__db) {
      @Override
      public String createQuery() {
        // Upserts one raw entry with seven columns; id is bound as text, so entries are keyed by a
        // string id rather than a row number.
        return "INSERT OR REPLACE INTO `goalTrackingRaw`(`pinType`,`id`,`trackedAt`,`timezoneOffsetInSecond`,`date`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GoalTrackingData value) {
        // Binds pinType 1, id 2, trackedAt 3, timezoneOffsetInSecond 4, date 5, createdAt 6 and
        // updatedAt 7, matching the column list.
        stmt.bindLong(1, value.getPinType());
        // A null id is stored as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // trackedAt is stored as converter text, so later ordering and comparisons on this column
        // work on that text.
        final String _tmp = __dateTimeISOStringConverter.fromDateTime(value.getTrackedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The offset is stored as a plain integer count of seconds.
        stmt.bindLong(4, value.getTimezoneOffsetInSecond());
        // The calendar date is stored separately from trackedAt, and date-based queries filter on
        // this column.
        final String _tmp_1 = __dateShortStringConverter.fromDate(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCreatedAt());
        stmt.bindLong(7, value.getUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteGoalSetting = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running it clears the whole goalSetting table.
        final String _query = "DELETE FROM goalSetting";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGoalTrackingSummaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM goalTrackingDay";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDeletedGoalTrackingData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id; binding SQL NULL here matches no row, because id == NULL is never true in
        // SQL.
        final String _query = "DELETE FROM goalTrackingRaw WHERE  id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGoalTrackingData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM goalTrackingRaw";
        return _query;
      }
    };
  }

  @Override
  public void upsertGoalSettings(GoalSetting goalSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalSetting.insert(goalSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertGoalTrackingSummaries(List<GoalTrackingSummary> summaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalTrackingSummary.insert(summaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertGoalTrackingSummary(GoalTrackingSummary summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalTrackingSummary.insert(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertListGoalTrackingData(List<GoalTrackingData> listGoalTrackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalTrackingData.insert(listGoalTrackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertGoalTrackingData(GoalTrackingData goalTrackingData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalTrackingData.insert(goalTrackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertGoalTrackingDataList(List<GoalTrackingData> goalTrackingDataList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGoalTrackingData.insert(goalTrackingDataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGoalSetting() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; another caller can reuse it only after
    // release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoalSetting.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGoalSetting.release(_stmt);
    }
  }

  @Override
  public void deleteAllGoalTrackingSummaries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGoalTrackingSummaries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGoalTrackingSummaries.release(_stmt);
    }
  }

  @Override
  public void removeDeletedGoalTrackingData(String goalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDeletedGoalTrackingData.acquire();
    // A null goalId is bound as SQL NULL, and because the WHERE clause uses ==, that call deletes
    // nothing.
    if (goalId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, goalId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDeletedGoalTrackingData.release(_stmt);
    }
  }

  @Override
  public void deleteAllGoalTrackingData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGoalTrackingData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGoalTrackingData.release(_stmt);
    }
  }

  @Override
  public Integer getLastGoalSetting() {
    final String _sql = "SELECT currentTarget FROM goalSetting LIMIT 1";
    // The statement is borrowed from Room's query pool with zero arguments and is released in
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Integer _result;
      // An empty table and a stored NULL both produce null, so callers cannot tell the two cases
      // apart from the return value.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
  public LiveData<Integer> getLastGoalSettingLiveData() {
    final String _sql = "SELECT currentTarget FROM goalSetting LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should trigger a re-query, and
    // false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"goalSetting"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Only the cursor is closed after each run; the statement must survive for later runs, so
        // it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable is garbage-collected, because the
      // LiveData may run the query again at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public GoalTrackingSummary getNearestGoalTrackingFromDate(Date date) {
    final String _sql = "SELECT * FROM goalTrackingDay WHERE date <= ? ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // getColumnIndexOrThrow resolves each column by name, so the mapping does not depend on the
      // column order of SELECT *, and a missing column throws instead of reading the wrong index.
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
      final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final GoalTrackingSummary _result;
      if(_cursor.moveToFirst()) {
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        // The constructor takes date, totalTracked, goalTarget, createdAt and updatedAt; pinType
        // is not a constructor argument and is set separately on the next line.
        _result = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp_1),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _result.setPinType(_cursor.getInt(_cursorIndexOfPinType));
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
  public GoalTrackingSummary getGoalTrackingSummary(Date date) {
    final String _sql = "SELECT * FROM goalTrackingDay WHERE date == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
      final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final GoalTrackingSummary _result;
      if(_cursor.moveToFirst()) {
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDate);
        _result = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp_1),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _result.setPinType(_cursor.getInt(_cursorIndexOfPinType));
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
  public List<GoalTrackingSummary> getGoalTrackingSummaryList() {
    final String _sql = "SELECT * FROM goalTrackingDay";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
      final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // The list is sized to the cursor's row count up front; moveToNext starts before the first
      // row, so an empty table yields an empty list rather than null.
      final List<GoalTrackingSummary> _result = new ArrayList<GoalTrackingSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingSummary _item;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDate);
        _item = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GoalTrackingSummary>> getGoalTrackingSummaryListLiveData() {
    final String _sql = "SELECT * FROM goalTrackingDay";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"goalTrackingDay"}, false, new Callable<List<GoalTrackingSummary>>() {
      @Override
      public List<GoalTrackingSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
          final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<GoalTrackingSummary> _result = new ArrayList<GoalTrackingSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalTrackingSummary _item;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDate);
            _item = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
            _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<GoalTrackingSummary> getGoalTrackingSummaryLiveData(Date date) {
    final String _sql = "SELECT * FROM goalTrackingDay WHERE date == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"goalTrackingDay"}, false, new Callable<GoalTrackingSummary>() {
      @Override
      public GoalTrackingSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
          final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final GoalTrackingSummary _result;
          // An observer receives null while no summary exists for the date, and then the row once
          // a later write adds it.
          if(_cursor.moveToFirst()) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
            _result = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp_1),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.setPinType(_cursor.getInt(_cursorIndexOfPinType));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public GoalTrackingDao.TotalSummary getGoalTrackingValueAndTarget(Date startDate, Date endDate) {
    // An aggregate without GROUP BY always returns one row; when no date matches, the sums are
    // NULL, and getInt reads them as 0.
    final String _sql = "SELECT SUM(totalTracked) as total_values, SUM(goalTarget) as total_targets FROM goalTrackingDay\n"
            + "        WHERE date >= ? AND date <= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The columns are looked up by the aliases given in the SELECT, not by entity field names.
      final int _cursorIndexOfTotalValues = CursorUtil.getColumnIndexOrThrow(_cursor, "total_values");
      final int _cursorIndexOfTotalTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "total_targets");
      final GoalTrackingDao.TotalSummary _result;
      if(_cursor.moveToFirst()) {
        _result = new GoalTrackingDao.TotalSummary();
        _result.setValues(_cursor.getInt(_cursorIndexOfTotalValues));
        _result.setTargets(_cursor.getInt(_cursorIndexOfTotalTargets));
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
  public List<GoalTrackingSummary> getGoalTrackingSummaries(Date startDate, Date endDate) {
    final String _sql = "SELECT * FROM goalTrackingDay WHERE date >= ? AND date <= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The start date takes placeholder 1 and the end date placeholder 2; if the start text sorts
    // after the end text, the range is empty and an empty list is returned.
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
      final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<GoalTrackingSummary> _result = new ArrayList<GoalTrackingSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingSummary _item;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDate);
        _item = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp_2),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GoalTrackingSummary>> getGoalTrackingSummariesLiveData(Date startDate,
      Date endDate) {
    final String _sql = "SELECT * FROM goalTrackingDay WHERE date >= ? AND date <= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"goalTrackingDay"}, false, new Callable<List<GoalTrackingSummary>>() {
      @Override
      public List<GoalTrackingSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTracked");
          final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "goalTarget");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<GoalTrackingSummary> _result = new ArrayList<GoalTrackingSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalTrackingSummary _item;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDate);
            _item = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp_2),_cursor.getInt(_cursorIndexOfTotalTracked),_cursor.getInt(_cursorIndexOfGoalTarget),_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
            _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, GoalTrackingSummary> getSummariesDataSource() {
    final String _sql = "SELECT * FROM goalTrackingDay ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call builds a new data source that shares the one bound statement; when
    // goalTrackingDay changes the source invalidates itself and the paging library asks this
    // factory for a fresh one.
    return new DataSource.Factory<Integer, GoalTrackingSummary>() {
      @Override
      public LimitOffsetDataSource<GoalTrackingSummary> create() {
        return new LimitOffsetDataSource<GoalTrackingSummary>(__db, _statement, false, new String[] {"goalTrackingDay"}) {
          @Override
          public List<GoalTrackingSummary> convertRows(Cursor cursor) {
            final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(cursor, "pinType");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int _cursorIndexOfTotalTracked = CursorUtil.getColumnIndexOrThrow(cursor, "totalTracked");
            final int _cursorIndexOfGoalTarget = CursorUtil.getColumnIndexOrThrow(cursor, "goalTarget");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final List<GoalTrackingSummary> _result = new ArrayList<GoalTrackingSummary>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GoalTrackingSummary _item;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfDate);
              _item = new GoalTrackingSummary(__dateShortStringConverter.toDate(_tmp),cursor.getInt(_cursorIndexOfTotalTracked),cursor.getInt(_cursorIndexOfGoalTarget),cursor.getLong(_cursorIndexOfCreatedAt),cursor.getLong(_cursorIndexOfUpdatedAt));
              _item.setPinType(cursor.getInt(_cursorIndexOfPinType));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<GoalTrackingData> getPendingGoalTrackingDataList() {
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE pinType <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
      final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingData _item;
        final DateTime _tmp;
        final String _tmp_1;
        // id is read as text and may be null, because the adapter stores a null id as SQL NULL.
        _tmp_1 = _cursor.getString(_cursorIndexOfId);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfTrackedAt);
        // trackedAt text is converted back to a DateTime by the same converter that wrote it.
        _tmp = __dateTimeISOStringConverter.toDateTime(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDate);
        final Date _tmp_5;
        _tmp_5 = __dateShortStringConverter.toDate(_tmp_4);
        // The constructor takes id, trackedAt, offset, date, createdAt and updatedAt in that
        // order; pinType is again set after construction.
        _item = new GoalTrackingData(_tmp_1,_tmp,_tmp_3,_tmp_5,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GoalTrackingData> getPendingGoalTrackingDataList(Date startDate, Date endDate) {
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE date >= ? AND date <= ? AND pinType <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null converter result binds SQL NULL, and a comparison with NULL is never true, so the
    // query then returns no rows.
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
      final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingData _item;
        final DateTime _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfId);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTrackedAt);
        _tmp_2 = __dateTimeISOStringConverter.toDateTime(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDate);
        final Date _tmp_7;
        _tmp_7 = __dateShortStringConverter.toDate(_tmp_6);
        _item = new GoalTrackingData(_tmp_3,_tmp_2,_tmp_5,_tmp_7,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GoalTrackingData>> getPendingGoalTrackingDataListLiveData(Date startDate,
      Date endDate) {
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE date >= ? AND date <= ? AND pinType <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"goalTrackingRaw"}, false, new Callable<List<GoalTrackingData>>() {
      @Override
      public List<GoalTrackingData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
          final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalTrackingData _item;
            final DateTime _tmp_2;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfId);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTrackedAt);
            _tmp_2 = __dateTimeISOStringConverter.toDateTime(_tmp_4);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfDate);
            final Date _tmp_7;
            _tmp_7 = __dateShortStringConverter.toDate(_tmp_6);
            _item = new GoalTrackingData(_tmp_3,_tmp_2,_tmp_5,_tmp_7,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
            _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GoalTrackingData>> getGoalTrackingDataListLiveData(Date startDate,
      Date endDate) {
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE date >= ? AND date <= ? AND pinType <> 3 ORDER BY trackedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"goalTrackingRaw"}, false, new Callable<List<GoalTrackingData>>() {
      @Override
      public List<GoalTrackingData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
          final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GoalTrackingData _item;
            final DateTime _tmp_2;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfId);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTrackedAt);
            _tmp_2 = __dateTimeISOStringConverter.toDateTime(_tmp_4);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfDate);
            final Date _tmp_7;
            _tmp_7 = __dateShortStringConverter.toDate(_tmp_6);
            _item = new GoalTrackingData(_tmp_3,_tmp_2,_tmp_5,_tmp_7,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
            _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<GoalTrackingData> getGoalTrackingDataListAfterInDate(Date date, DateTime afterDate,
      long afterTimeZoneOffsetInSecond, int limit) {
    // Placeholders in order: the date, the value compared with updatedAt, the trackedAt cut-off
    // and the row limit.
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE date == ? AND updatedAt < ? AND trackedAt < ? AND pinType <> 3 ORDER BY trackedAt DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final String _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Placeholder 2, compared with updatedAt, receives afterTimeZoneOffsetInSecond as a long.
    _argIndex = 2;
    _statement.bindLong(_argIndex, afterTimeZoneOffsetInSecond);
    _argIndex = 3;
    // afterDate is turned into the same text form as the stored trackedAt, so the < comparison is
    // a text comparison between two strings from one converter.
    final String _tmp_1 = __dateTimeISOStringConverter.fromDateTime(afterDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    // SQLite treats a negative LIMIT as no upper bound and a limit of 0 as no rows.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
      final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingData _item;
        final DateTime _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfId);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTrackedAt);
        _tmp_2 = __dateTimeISOStringConverter.toDateTime(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDate);
        final Date _tmp_7;
        _tmp_7 = __dateShortStringConverter.toDate(_tmp_6);
        _item = new GoalTrackingData(_tmp_3,_tmp_2,_tmp_5,_tmp_7,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GoalTrackingData> getGoalTrackingDataListInitInDate(Date date, int limit) {
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE date == ? AND pinType <> 3 ORDER BY trackedAt DESC limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __dateShortStringConverter.fromDate(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // The limit is bound as a long at placeholder 2, after the date at placeholder 1.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
      final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingData _item;
        final DateTime _tmp_1;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfId);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfTrackedAt);
        _tmp_1 = __dateTimeISOStringConverter.toDateTime(_tmp_3);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDate);
        final Date _tmp_6;
        _tmp_6 = __dateShortStringConverter.toDate(_tmp_5);
        _item = new GoalTrackingData(_tmp_2,_tmp_1,_tmp_4,_tmp_6,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<GoalTrackingData> getGoalTrackingDataList(Date startDate, Date endDate) {
    final String _sql = "SELECT * FROM goalTrackingRaw WHERE date >= ? AND date <= ? AND pinType <> 3 ORDER BY trackedAt ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = __dateShortStringConverter.fromDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    final String _tmp_1 = __dateShortStringConverter.fromDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "trackedAt");
      final int _cursorIndexOfTimezoneOffsetInSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // Rows are mapped in the order the cursor returns them, so the list keeps the ORDER BY
      // trackedAt ASC ordering.
      final List<GoalTrackingData> _result = new ArrayList<GoalTrackingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GoalTrackingData _item;
        final DateTime _tmp_2;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfId);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfTrackedAt);
        _tmp_2 = __dateTimeISOStringConverter.toDateTime(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfTimezoneOffsetInSecond);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfDate);
        final Date _tmp_7;
        _tmp_7 = __dateShortStringConverter.toDate(_tmp_6);
        _item = new GoalTrackingData(_tmp_3,_tmp_2,_tmp_5,_tmp_7,_cursor.getLong(_cursorIndexOfCreatedAt),_cursor.getLong(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

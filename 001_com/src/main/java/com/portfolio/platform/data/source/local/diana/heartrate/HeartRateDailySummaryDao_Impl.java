/*
 * Stores and reads daily heart-rate summaries in one Room table. Both insert methods use one
 * shared INSERT OR REPLACE adapter, so a summary for a date already stored replaces that row.
 * Every read maps its rows through readSummaries. One converter turns dates into text for both
 * writes and query binds, so the range queries compare text, and the resting part goes through the
 * shared Gson as JSON. The blocking methods release their statements in finally; the LiveData and
 * paging methods keep their statement for as long as their callable or factory lives.
 */
package com.portfolio.platform.data.source.local.diana.heartrate;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.data.model.diana.heartrate.DailyHeartRateSummary;
import com.portfolio.platform.data.model.diana.heartrate.Resting;
import com.solrerio.blesdk.obfuscated.DateShortStringConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the daily_heart_rate_summary table, one row a day keyed by its yyyy-MM-dd date.
 */
public final class HeartRateDailySummaryDao_Impl extends HeartRateDailySummaryDao {
  /**
   * The database that every transaction, query and invalidation tracker in this DAO comes from.
   */
  private final RoomDatabase __db;

  /**
   * The same converter serves the writes, the range binds and the reads, so stored text and
   * queried text always have the same form.
   */
  private final DateShortStringConverter __dateShortStringConverter = new DateShortStringConverter();

  // Resting holds a joda DateTime: it is written as ISO text, which GsonConvertDateTime reads back
  private final Gson __gson = new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class, new GsonConvertDateTime()).create();

  /**
   * Built once in the constructor and reused by both insert methods; date is the table's primary
   * key, so a second summary for a day replaces the first.
   */
  private final EntityInsertionAdapter<DailyHeartRateSummary> __insertionAdapterOfDailyHeartRateSummary;

  /**
   * Room lends out one compiled DELETE statement, so each acquire must be paired with a release,
   * as deleteAllHeartRateSummaries does in its finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHeartRateSummaries;

  public HeartRateDailySummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyHeartRateSummary = new EntityInsertionAdapter<DailyHeartRateSummary>(__db) {
      @Override
      public String createQuery() {
        // The order of the columns matches bind indexes 1 to 8 below, so a new column must be
        // added in both places.
        return "INSERT OR REPLACE INTO `daily_heart_rate_summary` (`average`,`date`,`createdAt`,`updatedAt`,`min`,`max`,`minuteCount`,`resting`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyHeartRateSummary value) {
        // average is written as a double into a REAL column but read back with getFloat, so only
        // float precision survives a round trip.
        stmt.bindDouble(1, value.getAverage());
        // The date column is NOT NULL, so getDate must give a value the converter turns into text.
        stmt.bindString(2, __dateShortStringConverter.fromDate(value.getDate()));
        stmt.bindLong(3, value.getCreatedAt());
        stmt.bindLong(4, value.getUpdatedAt());
        stmt.bindLong(5, value.getMin());
        stmt.bindLong(6, value.getMax());
        stmt.bindLong(7, value.getMinuteCount());
        // A missing resting value is stored as SQL NULL rather than as JSON text, and
        // readSummaries turns NULL back into null.
        if (value.getResting() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, __gson.toJson(value.getResting()));
        }
      }
    };
    this.__preparedStmtOfDeleteAllHeartRateSummaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM daily_heart_rate_summary";
      }
    };
  }

  @Override
  public void deleteAllHeartRateSummaries() {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to Room even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHeartRateSummaries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This is reached only when the delete did not throw; otherwise endTransaction rolls the
      // delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHeartRateSummaries.release(_stmt);
    }
  }

  @Override
  public void insertDailyHeartRateSummary(DailyHeartRateSummary summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single summary is written in its own transaction.
      __insertionAdapterOfDailyHeartRateSummary.insert(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListDailyHeartRateSummary(List<DailyHeartRateSummary> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction: if one row fails, none are kept. An empty
      // list writes nothing and still commits.
      __insertionAdapterOfDailyHeartRateSummary.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires a pooled two-argument query and binds start and end as date text; the caller must
   * release it. If start and end are the same day, the query matches only that day's row.
   */
  private RoomSQLiteQuery range(String sql, Date start, Date end) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
    _statement.bindString(1, __dateShortStringConverter.fromDate(start));
    _statement.bindString(2, __dateShortStringConverter.fromDate(end));
    return _statement;
  }

  @Override
  public List<DailyHeartRateSummary> getDailyHeartRateSummariesDesc(Date startDate, Date endDate) {
    __db.assertNotSuspendingTransaction();
    // Both ends are included, and rows come newest first.
    final RoomSQLiteQuery _statement = range("SELECT * FROM daily_heart_rate_summary WHERE date >= ? AND date <= ? ORDER BY date DESC", startDate, endDate);
    // Runs the bound query with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readSummaries(_cursor);
    } finally {
      _cursor.close();
      // The query is released after the cursor is closed, which returns it to Room's pool.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DailyHeartRateSummary>> getDailyHeartRateSummariesLiveData(Date startDate, Date endDate) {
    // Unlike the blocking list read, this one orders oldest first.
    final RoomSQLiteQuery _statement = range("SELECT * FROM daily_heart_rate_summary WHERE date >= ? AND date <= ? ORDER BY date ASC", startDate, endDate);
    // The invalidation tracker reruns call() whenever daily_heart_rate_summary changes while the
    // LiveData is observed, and pushes the new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"daily_heart_rate_summary"}, false, new Callable<List<DailyHeartRateSummary>>() {
      @Override
      public List<DailyHeartRateSummary> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readSummaries(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // call() may run many times with this one statement, so it is released only when the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public DailyHeartRateSummary getDailyHeartRateSummary(Date date) {
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_heart_rate_summary WHERE date = ?", 1);
    _statement.bindString(1, __dateShortStringConverter.fromDate(date));
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DailyHeartRateSummary> _result = readSummaries(_cursor);
      // date is the primary key, so at most one row matches; an empty result gives null.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The earliest day stored, or null when there is none.
   */
  @Override
  public Date getLastDate() {
    __db.assertNotSuspendingTransaction();
    // ASC with LIMIT 1 picks the smallest date text, and only the date column is selected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT date FROM daily_heart_rate_summary ORDER BY date ASC LIMIT 1", 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false on an empty table, which gives null; column 0 is the only column in
      // the result.
      return _cursor.moveToFirst() ? __dateShortStringConverter.toDate(_cursor.getString(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, DailyHeartRateSummary> getSummariesDataSource() {
    // One statement is acquired per factory and shared by every data source that create makes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM daily_heart_rate_summary ORDER BY date DESC", 0);
    return new DataSource.Factory<Integer, DailyHeartRateSummary>() {
      @Override
      public LimitOffsetDataSource<DailyHeartRateSummary> create() {
        // Passing the table name makes each source invalidate itself when daily_heart_rate_summary
        // changes. LimitOffsetDataSource adds its own LIMIT and OFFSET around the statement.
        return new LimitOffsetDataSource<DailyHeartRateSummary>(__db, _statement, false, "daily_heart_rate_summary") {
          @Override
          protected List<DailyHeartRateSummary> convertRows(Cursor cursor) {
            // Each page is mapped by the same readSummaries as the other reads.
            return readSummaries(cursor);
          }
        };
      }
    };
  }

  /**
   * Looks up each column index once by name, so it works for SELECT * whatever the column order,
   * and throws if a column is missing. It reads from the cursor's current position, so it needs a
   * cursor that has not yet moved.
   */
  private List<DailyHeartRateSummary> readSummaries(Cursor _cursor) {
    final int _cursorIndexOfAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "average");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
    final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
    final int _cursorIndexOfMinuteCount = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteCount");
    final int _cursorIndexOfResting = CursorUtil.getColumnIndexOrThrow(_cursor, "resting");
    // The list is sized to the row count up front.
    final List<DailyHeartRateSummary> _result = new ArrayList<DailyHeartRateSummary>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // resting is read first, so a NULL column gives a null Resting instead of going through
      // Gson.
      final String _resting = _cursor.getString(_cursorIndexOfResting);
      _result.add(new DailyHeartRateSummary(_cursor.getFloat(_cursorIndexOfAverage),
          __dateShortStringConverter.toDate(_cursor.getString(_cursorIndexOfDate)),
          _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt),
          _cursor.getInt(_cursorIndexOfMin), _cursor.getInt(_cursorIndexOfMax),
          _cursor.getInt(_cursorIndexOfMinuteCount),
          _resting == null ? null : __gson.fromJson(_resting, Resting.class)));
    }
    return _result;
  }
}

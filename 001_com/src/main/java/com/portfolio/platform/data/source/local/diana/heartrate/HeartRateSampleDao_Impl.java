/*
 * Persists heart-rate samples in one Room table. Both list writers go through the private insert,
 * which runs the shared INSERT OR REPLACE adapter in a transaction, so a sample whose id is
 * already stored replaces the old row. The only read is a LiveData over a range of days that the
 * invalidation tracker reruns whenever the table changes. It turns the day text, the ISO times and
 * the resting JSON back into HeartRateSample objects. deleteAllHeartRateSamples empties the table
 * through a pooled shared statement.
 */
package com.portfolio.platform.data.source.local.diana.heartrate;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.portfolio.platform.helper.GsonConvertDateTime;
import com.portfolio.platform.data.model.diana.heartrate.HeartRateSample;
import com.portfolio.platform.data.model.diana.heartrate.Resting;
import com.solrerio.blesdk.obfuscated.DateShortStringConverter;
import com.solrerio.blesdk.obfuscated.DateTimeISOStringConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the heart_rate_sample table, keyed by id (user, device and start second). Days are
 * kept as yyyy-MM-dd text, times as ISO text, resting as JSON.
 */
public final class HeartRateSampleDao_Impl implements HeartRateSampleDao {
  private final RoomDatabase __db;

  /**
   * Converts day-level dates; it is used for the date column and for the range binds of the query.
   */
  private final DateShortStringConverter __dateShortStringConverter = new DateShortStringConverter();

  /**
   * Converts the start and end instants to ISO text and back.
   */
  private final DateTimeISOStringConverter __dateTimeISOStringConverter = new DateTimeISOStringConverter();

  // Resting holds a joda DateTime: it is written as ISO text, which GsonConvertDateTime reads back
  private final Gson __gson = new GsonBuilder().registerTypeAdapter(org.joda.time.DateTime.class, new GsonConvertDateTime()).create();

  /**
   * Built once and used for every write; id is the primary key, so inserting an id that is already
   * stored replaces that row.
   */
  private final EntityInsertionAdapter<HeartRateSample> __insertionAdapterOfHeartRateSample;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHeartRateSamples;

  public HeartRateSampleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeartRateSample = new EntityInsertionAdapter<HeartRateSample>(__db) {
      @Override
      public String createQuery() {
        // The column order matches bind indexes 1 to 12 below, so both must change together.
        return "INSERT OR REPLACE INTO `heart_rate_sample` (`id`,`average`,`date`,`createdAt`,`updatedAt`,`endTime`,`startTime`,`timezoneOffsetInSecond`,`min`,`max`,`minuteCount`,`resting`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeartRateSample value) {
        // id is NOT NULL and is the primary key used for replacement.
        stmt.bindString(1, value.getId());
        stmt.bindDouble(2, value.getAverage());
        stmt.bindString(3, __dateShortStringConverter.fromDate(value.getDate()));
        stmt.bindLong(4, value.getCreatedAt());
        stmt.bindLong(5, value.getUpdatedAt());
        // Both time columns are NOT NULL, so a sample needs a start time and an end time.
        stmt.bindString(6, __dateTimeISOStringConverter.fromDateTime(value.getEndTime()));
        stmt.bindString(7, __dateTimeISOStringConverter.fromDateTime(value.getStartTime()));
        stmt.bindLong(8, value.getTimezoneOffsetInSecond());
        stmt.bindLong(9, value.getMin());
        stmt.bindLong(10, value.getMax());
        stmt.bindLong(11, value.getMinuteCount());
        if (value.getResting() == null) {
          stmt.bindNull(12);
        } else {
          // resting is stored as JSON through the shared Gson; when it is absent, the column is
          // NULL rather than JSON text.
          stmt.bindString(12, __gson.toJson(value.getResting()));
        }
      }
    };
    this.__preparedStmtOfDeleteAllHeartRateSamples = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM heart_rate_sample";
      }
    };
  }

  @Override
  public void upsertHeartRateSampleList(List<HeartRateSample> samples) {
    // Takes the same path as insertHeartRateSamples: with INSERT OR REPLACE, both methods behave
    // the same.
    insert(samples);
  }

  @Override
  public void insertHeartRateSamples(List<HeartRateSample> samples) {
    insert(samples);
  }

  /**
   * Writes the whole list in one transaction, so a failing row leaves none of the list stored; an
   * empty list commits nothing.
   */
  private void insert(List<HeartRateSample> samples) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeartRateSample.insert(samples);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The samples of the days from startDate to endDate, both included, in time order.
   */
  @Override
  public LiveData<List<HeartRateSample>> getHeartRateSamples(Date startDate, Date endDate) {
    // Rows are filtered by the day column, not by startTime, so a sample counts for the day it was
    // stored with.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM heart_rate_sample WHERE date >= ? AND date <= ? ORDER BY startTime ASC", 2);
    _statement.bindString(1, __dateShortStringConverter.fromDate(startDate));
    _statement.bindString(2, __dateShortStringConverter.fromDate(endDate));
    // The invalidation tracker reruns call() whenever heart_rate_sample changes while the LiveData
    // is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"heart_rate_sample"}, false, new Callable<List<HeartRateSample>>() {
      @Override
      public List<HeartRateSample> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HeartRateSample> _result = new ArrayList<HeartRateSample>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Column indexes are looked up again on every row; resting is read first so that NULL
            // skips Gson.
            final String _resting = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "resting"));
            _result.add(new HeartRateSample(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "average")),
                __dateShortStringConverter.toDate(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt")),
                __dateTimeISOStringConverter.toDateTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "endTime"))),
                __dateTimeISOStringConverter.toDateTime(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "startTime"))),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneOffsetInSecond")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "min")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "max")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "minuteCount")),
                _resting == null ? null : __gson.fromJson(_resting, Resting.class)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement serves every rerun of call(), so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAllHeartRateSamples() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally after endTransaction, so it goes back to Room even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHeartRateSamples.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHeartRateSamples.release(_stmt);
    }
  }
}

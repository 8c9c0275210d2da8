/*
 * Stores and reads daily activity data in a SQLite database through Room, across four tables:
 * per-day rows in sampleday, goal settings in activitySettings, recommended goals in
 * activityRecommendedGoals and an aggregate record in activity_statistic. The constructor builds
 * one insertion adapter per entity and two reusable statements. Each write then runs inside its
 * own transaction that commits only if the statement finishes without throwing. Plain reads bind
 * arguments into a pooled RoomSQLiteQuery, map cursor columns by name back into entities, and
 * release the query in a finally block. The LiveData reads instead hand a callable to the
 * invalidation tracker, which reruns it whenever the named table changes. Three converter
 * instances turn DateTime values into longs, integer lists into text and the statistic's best-day
 * objects into text, and are shared by the sampleday and activity_statistic paths.
 */
package com.portfolio.platform.data.source.local.fitness;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.ActivityStatisticConverter;
import com.solrerio.blesdk.obfuscated.DateTimeMillisConverter;
import com.solrerio.blesdk.obfuscated.IntegerArrayConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.ActivityStatistic;
import com.portfolio.platform.data.model.room.fitness.ActivityRecommendedGoals;
import com.portfolio.platform.data.model.room.fitness.ActivitySettings;
import com.portfolio.platform.data.model.room.fitness.ActivitySummary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements the abstract and overridable queries of ActivitySummaryDao with literal SQL. The
 * column names inside those SQL strings must match the entity schema, or getColumnIndexOrThrow
 * fails when a row is read.
 */
public final class ActivitySummaryDao_Impl extends ActivitySummaryDao {
  /**
   * Database handle shared by the adapters, the shared statements and the queries. Both the
   * transactions and the invalidation tracker used for LiveData come from this one object.
   */
  private final RoomDatabase __db;

  /**
   * Writes ActivitySummary rows into sampleday with INSERT OR REPLACE. Saving a row that collides
   * with an existing key therefore overwrites the stored row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivitySummary;

  /**
   * Writes ActivitySettings into activitySettings, binding the id explicitly so a known id
   * replaces its row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivitySettings;

  /**
   * Writes ActivityRecommendedGoals into activityRecommendedGoals with replace-on-conflict
   * semantics, keyed by the bound id.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivityRecommendedGoals;

  /**
   * Writes the aggregate ActivityStatistic record, turning the nested best-day and streak objects
   * into text before binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivityStatistic;

  /**
   * Reusable compiled DELETE for sampleday. It is acquired and released around each call to
   * deleteAllActivitySummaries.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllActivitySummaries;

  /**
   * Reusable compiled UPDATE for the three current goals in activitySettings. Its arguments are
   * bound on each acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateActivitySettings;

  /**
   * Converts between DateTime and the long stored in the createdAt and updatedAt columns of both
   * sampleday and activity_statistic.
   */
  private final DateTimeMillisConverter __dateTimeConverter = new DateTimeMillisConverter();

  /**
   * Converts integer lists to and from the text stored in sampleday.intensities and
   * activity_statistic.totalIntensityDistInStep.
   */
  private final IntegerArrayConverter __integerArrayConverter = new IntegerArrayConverter();

  /**
   * Converts the statistic's best-day and best-streak objects to and from their stored text form.
   */
  private final ActivityStatisticConverter __activityStatisticConverter = new ActivityStatisticConverter();

  /**
   * Only builds the adapters and statements. No SQL runs here; each createQuery string is compiled
   * when its adapter or statement is first used.
   */
  public ActivitySummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in the INSERT and the bind positions 1 to 16 below must stay in the same
    // order. Adding a column means changing both the SQL string and every index that follows it.
    this.__insertionAdapterOfActivitySummary = new EntityInsertionAdapter<ActivitySummary>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that on a key or unique conflict SQLite deletes the old row and inserts
        // this one. Re-saving a stored day therefore replaces all sixteen columns, including
        // createdAt.
        return "INSERT OR REPLACE INTO `sampleday`(`createdAt`,`updatedAt`,`pinType`,`year`,`month`,`day`,`timezoneName`,`dstOffset`,`steps`,`calories`,`distance`,`intensities`,`activeTime`,`stepGoal`,`caloriesGoal`,`activeTimeGoal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivitySummary value) {
        // Timestamps are stored as longs produced by the shared converter. Every read path turns
        // them back with toDateTime from the same converter.
        stmt.bindLong(1, __dateTimeConverter.toMillis(value.getCreatedAt()));
        stmt.bindLong(2, __dateTimeConverter.toMillis(value.getUpdatedAt()));
        stmt.bindLong(3, value.getPinType());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        // timezoneName is nullable text. A null is bound as NULL explicitly, because bindString
        // does not accept a null value.
        if (value.getTimezoneName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTimezoneName());
        }
        // dstOffset is a boxed Integer. Storing NULL keeps an unknown offset distinct from an
        // offset of 0, and the readers restore that difference with an isNull check.
        if(value.getDstOffset() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDstOffset());
        }
        // Steps, calories and distance are all bound as doubles. Fractional values survive the
        // write, and the readers and the weekly sums read these columns back with getDouble.
        stmt.bindDouble(9, value.getSteps());
        stmt.bindDouble(10, value.getCalories());
        stmt.bindDouble(11, value.getDistance());
        final String _tmp;
        // The intensity list is stored as a single text value. When the converter returns null for
        // it, a SQL NULL is bound in its place.
        _tmp = __integerArrayConverter.toJson(value.getIntensities());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // Active time and the three goals are bound as integers, matching the getInt reads used to
        // rebuild the entity.
        stmt.bindLong(13, value.getActiveTime());
        stmt.bindLong(14, value.getStepGoal());
        stmt.bindLong(15, value.getCaloriesGoal());
        stmt.bindLong(16, value.getActiveTimeGoal());
      }
    };
    // The settings adapter writes four integer columns with replace-on-conflict semantics.
    this.__insertionAdapterOfActivitySettings = new EntityInsertionAdapter<ActivitySettings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `activitySettings`(`id`,`currentStepGoal`,`currentCaloriesGoal`,`currentActiveTimeGoal`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivitySettings value) {
        // The id is bound rather than left to SQLite. Inserting settings whose id already exists
        // replaces that row instead of adding a second one.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCurrentStepGoal());
        stmt.bindLong(3, value.getCurrentCaloriesGoal());
        stmt.bindLong(4, value.getCurrentActiveTimeGoal());
      }
    };
    // Same shape as the settings adapter, but for the recommended goals table.
    this.__insertionAdapterOfActivityRecommendedGoals = new EntityInsertionAdapter<ActivityRecommendedGoals>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `activityRecommendedGoals`(`id`,`recommendedStepsGoal`,`recommendedCaloriesGoal`,`recommendedActiveTimeGoal`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityRecommendedGoals value) {
        // An explicit id again decides which stored row a repeated upsert replaces.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecommendedStepsGoal());
        stmt.bindLong(3, value.getRecommendedCaloriesGoal());
        stmt.bindLong(4, value.getRecommendedActiveTimeGoal());
      }
    };
    // The statistic adapter writes sixteen columns. Six of them are the converter's text forms of
    // nested objects.
    this.__insertionAdapterOfActivityStatistic = new EntityInsertionAdapter<ActivityStatistic>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `activity_statistic`(`id`,`uid`,`activeTimeBestDay`,`activeTimeBestStreak`,`caloriesBestDay`,`caloriesBestStreak`,`stepsBestDay`,`stepsBestStreak`,`totalActiveTime`,`totalCalories`,`totalDays`,`totalDistance`,`totalSteps`,`totalIntensityDistInStep`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityStatistic value) {
        // id and uid are strings and may be null. In that case each one is bound as NULL, because
        // bindString does not accept null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        final String _tmp;
        // Each best-day or best-streak object is flattened to text by the converter. A null result
        // is stored as NULL, so the reading converter later receives null for that column.
        _tmp = __activityStatisticConverter.fromActivityDailyBest(value.getActiveTimeBestDay());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __activityStatisticConverter.fromActivityDailyBest(value.getActiveTimeBestStreak());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        // Only the caloriesBestDay column uses the CaloriesBestDay conversion. caloriesBestStreak
        // and the other four object columns go through the ActivityDailyBest conversion, which
        // matches the types the read side rebuilds.
        _tmp_2 = __activityStatisticConverter.fromCaloriesBestDay(value.getCaloriesBestDay());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __activityStatisticConverter.fromActivityDailyBest(value.getCaloriesBestStreak());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __activityStatisticConverter.fromActivityDailyBest(value.getStepsBestDay());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __activityStatisticConverter.fromActivityDailyBest(value.getStepsBestStreak());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        // The totals mix bind types. Active time, day count and steps are bound as longs, while
        // calories and distance are bound as doubles, and the read side mirrors each choice.
        stmt.bindLong(9, value.getTotalActiveTime());
        stmt.bindDouble(10, value.getTotalCalories());
        stmt.bindLong(11, value.getTotalDays());
        stmt.bindDouble(12, value.getTotalDistance());
        stmt.bindLong(13, value.getTotalSteps());
        final String _tmp_6;
        // The intensity distribution uses the same list-to-text converter as
        // sampleday.intensities, so both columns share one stored format.
        _tmp_6 = __integerArrayConverter.toJson(value.getTotalIntensityDistInStep());
        if (_tmp_6 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_6);
        }
        // The timestamps come last here, unlike in sampleday where they are the first two columns.
        // Bind positions follow this table's own INSERT order.
        stmt.bindLong(15, __dateTimeConverter.toMillis(value.getCreatedAt()));
        stmt.bindLong(16, __dateTimeConverter.toMillis(value.getUpdatedAt()));
      }
    };
    // A DELETE with no WHERE clause and no arguments removes every sampleday row.
    this.__preparedStmtOfDeleteAllActivitySummaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sampleday";
        return _query;
      }
    };
    // The UPDATE has no WHERE clause, so it writes the three goals into every row of
    // activitySettings. The settings reads then take whichever row LIMIT 1 returns first.
    this.__preparedStmtOfUpdateActivitySettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE activitySettings SET currentStepGoal = ?, currentCaloriesGoal = ?, currentActiveTimeGoal = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row's insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written, so
   * the batch is all or nothing. An empty list simply commits an empty transaction.
   */
  @Override
  public void upsertActivitySummaries(final List<ActivitySummary> data) {
    // This is a blocking write. Room's check throws if the caller is inside a suspending
    // transaction, because this thread-bound transaction cannot join one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivitySummary.insert(data);
      // The commit mark must come after the insert. If the insert throws, the transaction is left
      // unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path so the transaction is always ended. Without the success mark, ending it
      // rolls the write back.
      __db.endTransaction();
    }
  }

  /**
   * A single-row form of the batch upsert, using the same adapter and the same conflict rule.
   */
  @Override
  public void upsertActivitySummary(final ActivitySummary summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivitySummary.insert(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the SQLite row id reported by insertAndReturnId. The id is captured before the commit,
   * and the return completes only after the finally block has ended the transaction.
   */
  @Override
  public long insertActivitySettings(final ActivitySettings settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfActivitySettings.insertAndReturnId(settings);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs endTransaction first, so the caller never sees an id
      // from an open transaction.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts the single recommended-goals object under its bound id.
   */
  @Override
  public void upsertActivityRecommendedGoals(final ActivityRecommendedGoals goals) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityRecommendedGoals.insert(goals);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id SQLite assigns to the inserted row. Since the id column is bound as a
   * string, this number is not that column's value.
   */
  @Override
  public long upsertActivityStatistic(final ActivityStatistic statistic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfActivityStatistic.insertAndReturnId(statistic);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears sampleday in a transaction. The other three tables are left untouched.
   */
  @Override
  public void deleteAllActivitySummaries() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally. This hands
    // the single compiled statement back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActivitySummaries.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and that count is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next caller of this method reuse the same compiled
      // DELETE.
      __preparedStmtOfDeleteAllActivitySummaries.release(_stmt);
    }
  }

  /**
   * Overwrites the current goals in place rather than inserting a row. If activitySettings is
   * empty, nothing is written.
   */
  @Override
  public void updateActivitySettings(final int currentStepGoal, final int currentCaloriesGoal,
      final int currentActiveTimeGoal) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call, before the transaction opens, so old
    // arguments never carry over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActivitySettings.acquire();
    int _argIndex = 1;
    // Arguments are bound in SQL order: step goal, calories goal, then active-time goal. Swapping
    // the parameters here would silently write goals into the wrong columns.
    _stmt.bindLong(_argIndex, currentStepGoal);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, currentCaloriesGoal);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, currentActiveTimeGoal);
    __db.beginTransaction();
    try {
      // The row count that executeUpdateDelete returns is not checked, so an empty table goes
      // unnoticed by the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release happens in finally after the transaction ends, the same pattern as the delete
      // above.
      __preparedStmtOfUpdateActivitySettings.release(_stmt);
    }
  }

  /**
   * Looks up the sampleday row for an exact year, month and day. Returns null when there is no
   * such row.
   */
  @Override
  protected ActivitySummary getActivitySummary(final int year, final int month, final int day) {
    // LIMIT 1 keeps at most one row even if several rows share the same date.
    final String _sql = "SELECT * FROM sampleday WHERE year = ? AND month = ? AND day = ? LIMIT 1";
    // Takes a pooled query object sized for three arguments. It goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    // The query runs synchronously on the calling thread, so the same suspending-transaction check
    // as for writes applies.
    __db.assertNotSuspendingTransaction();
    // Returns a cursor over the result that must be closed in finally on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws here rather than producing wrong values later.
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
      final int _cursorIndexOfDstOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dstOffset");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfIntensities = CursorUtil.getColumnIndexOrThrow(_cursor, "intensities");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepGoal");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesGoal");
      final int _cursorIndexOfActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeGoal");
      final ActivitySummary _result;
      // moveToFirst is false for an empty result, which is how a missing day turns into a null
      // return.
      if(_cursor.moveToFirst()) {
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpTimezoneName;
        // getString returns null for a NULL column, so a missing timezone name stays null in the
        // entity.
        _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
        final Integer _tmpDstOffset;
        // Checked with isNull first, because reading an int from a NULL column yields a number and
        // would lose the null the writer kept.
        if (_cursor.isNull(_cursorIndexOfDstOffset)) {
          _tmpDstOffset = null;
        } else {
          _tmpDstOffset = _cursor.getInt(_cursorIndexOfDstOffset);
        }
        final double _tmpSteps;
        _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
        final double _tmpCalories;
        _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final List<Integer> _tmpIntensities;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIntensities);
        // The stored text goes back through the same converter the adapter used. The list
        // round-trips only as long as toJson and fromJson agree.
        _tmpIntensities = __integerArrayConverter.fromJson(_tmp);
        final int _tmpActiveTime;
        _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        final int _tmpStepGoal;
        _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpActiveTimeGoal;
        _tmpActiveTimeGoal = _cursor.getInt(_cursorIndexOfActiveTimeGoal);
        // The constructor takes thirteen values. createdAt, updatedAt and pinType are not among
        // them and are applied with setters afterwards, so until those calls the object holds
        // whatever the constructor gave those three fields.
        _result = new ActivitySummary(_tmpYear,_tmpMonth,_tmpDay,_tmpTimezoneName,_tmpDstOffset,_tmpSteps,_tmpCalories,_tmpDistance,_tmpIntensities,_tmpActiveTime,_tmpStepGoal,_tmpCaloriesGoal,_tmpActiveTimeGoal);
        final DateTime _tmpCreatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        // toDateTime reverses the toMillis used by the adapter on write.
        _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_1);
        _result.setCreatedAt(_tmpCreatedAt);
        final DateTime _tmpUpdatedAt;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_2);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpPinType;
        // pinType comes from its own integer column and is set last.
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _result.setPinType(_tmpPinType);
      } else {
        // An empty cursor gives null rather than an empty entity, and callers must handle that.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable version of the single-day lookup. Its SQL has no LIMIT, but only the first returned
   * row is mapped into the result.
   */
  @Override
  public LiveData<ActivitySummary> getActivitySummaryLiveData(final int year, final int month,
      final int day) {
    final String _sql = "SELECT * FROM sampleday WHERE year = ? AND month = ? AND day = ?";
    // The query is acquired and bound once, outside the callable. Every later re-run reuses the
    // same bound year, month and day.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    // The invalidation tracker reruns the callable whenever sampleday changes while the LiveData
    // is observed. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sampleday"}, false, new Callable<ActivitySummary>() {
      @Override
      public ActivitySummary call() throws Exception {
        // There is no suspending-transaction check here, because the tracker runs this callable on
        // the database's query executor rather than the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
          final int _cursorIndexOfDstOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dstOffset");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfIntensities = CursorUtil.getColumnIndexOrThrow(_cursor, "intensities");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepGoal");
          final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesGoal");
          final int _cursorIndexOfActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeGoal");
          final ActivitySummary _result;
          // No row for the day emits null to observers, and a later insert for that day triggers a
          // rerun that emits the entity.
          if(_cursor.moveToFirst()) {
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final String _tmpTimezoneName;
            _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            final Integer _tmpDstOffset;
            if (_cursor.isNull(_cursorIndexOfDstOffset)) {
              _tmpDstOffset = null;
            } else {
              _tmpDstOffset = _cursor.getInt(_cursorIndexOfDstOffset);
            }
            final double _tmpSteps;
            _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
            final double _tmpCalories;
            _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final List<Integer> _tmpIntensities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIntensities);
            _tmpIntensities = __integerArrayConverter.fromJson(_tmp);
            final int _tmpActiveTime;
            _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
            final int _tmpStepGoal;
            _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
            final int _tmpCaloriesGoal;
            _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
            final int _tmpActiveTimeGoal;
            _tmpActiveTimeGoal = _cursor.getInt(_cursorIndexOfActiveTimeGoal);
            _result = new ActivitySummary(_tmpYear,_tmpMonth,_tmpDay,_tmpTimezoneName,_tmpDstOffset,_tmpSteps,_tmpCalories,_tmpDistance,_tmpIntensities,_tmpActiveTime,_tmpStepGoal,_tmpCaloriesGoal,_tmpActiveTimeGoal);
            final DateTime _tmpCreatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_1);
            _result.setCreatedAt(_tmpCreatedAt);
            final DateTime _tmpUpdatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_2);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final int _tmpPinType;
            _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
            _result.setPinType(_tmpPinType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query has to stay bound for the next
          // run.
          _cursor.close();
        }
      }

      // The pooled query is released when the callable object is garbage-collected, because it
      // must outlive every individual run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every sampleday row whose (year, month, day) lies in the inclusive range from start to
   * end, newest first. An inverted range or no matching rows gives an empty list, never null.
   */
  @Override
  protected List<ActivitySummary> getActivitySummariesDesc(final int startDay, final int startMonth,
      final int startYear, final int endDay, final int endMonth, final int endYear) {
    // Dates are stored as three columns, so they are compared field by field. A row is on or after
    // the start if its year is greater, or the year ties and the month is greater, or both tie and
    // the day is at least startDay; the end bound mirrors this. For a start of (Y, 12, 30) and an
    // end of (Y+1, 1, 2), the row (Y+1, 1, 1) passes the start test because its year is greater
    // than Y, and passes the end test through the third clause.
    final String _sql = "SELECT * FROM sampleday\n        WHERE (year > ? OR (year = ? AND month > ?) OR (year = ? AND month = ? AND day >= ?))\n        AND (year < ? OR (year = ? AND month < ?) OR (year = ? AND month = ? AND day <= ?))\n        ORDER BY year DESC, month DESC, day DESC\n    ";
    // There are twelve placeholders because each year and month is repeated in several clauses.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    // Bindings follow placeholder order. The start year appears three times, interleaved with the
    // start month twice and the start day once, and the end date repeats the same pattern. The
    // parameter list itself runs day, month, year, which is the reverse of this order, so care is
    // needed when editing.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startMonth);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startMonth);
    _argIndex = 6;
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 7;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 9;
    _statement.bindLong(_argIndex, endMonth);
    _argIndex = 10;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endMonth);
    _argIndex = 12;
    _statement.bindLong(_argIndex, endDay);
    // Same blocking-call check as the other synchronous reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
      final int _cursorIndexOfDstOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dstOffset");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfIntensities = CursorUtil.getColumnIndexOrThrow(_cursor, "intensities");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepGoal");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesGoal");
      final int _cursorIndexOfActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeGoal");
      // Capacity is preset from getCount. The loop then adds one entity per row, in the cursor's
      // descending date order.
      final List<ActivitySummary> _result = new ArrayList<ActivitySummary>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and an empty
      // result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final ActivitySummary _item;
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpTimezoneName;
        _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
        final Integer _tmpDstOffset;
        if (_cursor.isNull(_cursorIndexOfDstOffset)) {
          _tmpDstOffset = null;
        } else {
          _tmpDstOffset = _cursor.getInt(_cursorIndexOfDstOffset);
        }
        final double _tmpSteps;
        _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
        final double _tmpCalories;
        _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final List<Integer> _tmpIntensities;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIntensities);
        _tmpIntensities = __integerArrayConverter.fromJson(_tmp);
        final int _tmpActiveTime;
        _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        final int _tmpStepGoal;
        _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpActiveTimeGoal;
        _tmpActiveTimeGoal = _cursor.getInt(_cursorIndexOfActiveTimeGoal);
        // Mapping per row is identical to the single-day reads, including the setters for the
        // timestamps and pinType that follow.
        _item = new ActivitySummary(_tmpYear,_tmpMonth,_tmpDay,_tmpTimezoneName,_tmpDstOffset,_tmpSteps,_tmpCalories,_tmpDistance,_tmpIntensities,_tmpActiveTime,_tmpStepGoal,_tmpCaloriesGoal,_tmpActiveTimeGoal);
        final DateTime _tmpCreatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_1);
        _item.setCreatedAt(_tmpCreatedAt);
        final DateTime _tmpUpdatedAt;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_2);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _item.setPinType(_tmpPinType);
        // The list keeps SQL order, so index 0 holds the latest date in the range.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable list over the same inclusive range, emitted oldest first and re-queried whenever
   * sampleday changes.
   */
  @Override
  protected LiveData<List<ActivitySummary>> getActivitySummariesLiveData(final int startDay,
      final int startMonth, final int startYear, final int endDay, final int endMonth,
      final int endYear) {
    // Same range predicate as the descending query. Only the ORDER BY differs, sorting ascending
    // by year, month and day.
    final String _sql = "SELECT * FROM sampleday\n        WHERE (year > ? OR (year = ? AND month > ?) OR (year = ? AND month = ? AND day >= ?))\n        AND (year < ? OR (year = ? AND month < ?) OR (year = ? AND month = ? AND day <= ?))\n        ORDER BY year ASC, month ASC, day ASC\n    ";
    // Twelve arguments are bound once, in the same order as the descending query, and kept for
    // every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startMonth);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startMonth);
    _argIndex = 6;
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 7;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 9;
    _statement.bindLong(_argIndex, endMonth);
    _argIndex = 10;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endMonth);
    _argIndex = 12;
    _statement.bindLong(_argIndex, endDay);
    // Observers receive a fresh list on each run. An empty range emits an empty list rather than
    // null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sampleday"}, false, new Callable<List<ActivitySummary>>() {
      @Override
      public List<ActivitySummary> call() throws Exception {
        // The query executor runs this callable, so it skips the thread check that the synchronous
        // reads perform.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
          final int _cursorIndexOfDstOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dstOffset");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfIntensities = CursorUtil.getColumnIndexOrThrow(_cursor, "intensities");
          final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
          final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepGoal");
          final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesGoal");
          final int _cursorIndexOfActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeGoal");
          // The capacity hint comes from the row count of this run only.
          final List<ActivitySummary> _result = new ArrayList<ActivitySummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivitySummary _item;
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            final String _tmpTimezoneName;
            _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
            final Integer _tmpDstOffset;
            if (_cursor.isNull(_cursorIndexOfDstOffset)) {
              _tmpDstOffset = null;
            } else {
              _tmpDstOffset = _cursor.getInt(_cursorIndexOfDstOffset);
            }
            final double _tmpSteps;
            _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
            final double _tmpCalories;
            _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final List<Integer> _tmpIntensities;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfIntensities);
            _tmpIntensities = __integerArrayConverter.fromJson(_tmp);
            final int _tmpActiveTime;
            _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
            final int _tmpStepGoal;
            _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
            final int _tmpCaloriesGoal;
            _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
            final int _tmpActiveTimeGoal;
            _tmpActiveTimeGoal = _cursor.getInt(_cursorIndexOfActiveTimeGoal);
            _item = new ActivitySummary(_tmpYear,_tmpMonth,_tmpDay,_tmpTimezoneName,_tmpDstOffset,_tmpSteps,_tmpCalories,_tmpDistance,_tmpIntensities,_tmpActiveTime,_tmpStepGoal,_tmpCaloriesGoal,_tmpActiveTimeGoal);
            final DateTime _tmpCreatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
            final DateTime _tmpUpdatedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_2);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final int _tmpPinType;
            _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
            _item.setPinType(_tmpPinType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per run. The query itself is released only in finalize below.
          _cursor.close();
        }
      }

      // The finalizer returns the bound query to the pool once the LiveData's callable is
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the sampleday row with the earliest (year, month, day), since the sort is ascending
   * and LIMIT 1 keeps the first row. Returns null when the table is empty.
   */
  @Override
  protected ActivitySummary getLastSummary() {
    final String _sql = "SELECT * FROM sampleday ORDER BY year ASC, month ASC, day ASC LIMIT 1";
    // Zero arguments, so the pooled query needs no bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
      final int _cursorIndexOfDstOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dstOffset");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfIntensities = CursorUtil.getColumnIndexOrThrow(_cursor, "intensities");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepGoal");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesGoal");
      final int _cursorIndexOfActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeGoal");
      final ActivitySummary _result;
      // An empty table leaves moveToFirst false and produces null.
      if(_cursor.moveToFirst()) {
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpTimezoneName;
        _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
        final Integer _tmpDstOffset;
        if (_cursor.isNull(_cursorIndexOfDstOffset)) {
          _tmpDstOffset = null;
        } else {
          _tmpDstOffset = _cursor.getInt(_cursorIndexOfDstOffset);
        }
        final double _tmpSteps;
        _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
        final double _tmpCalories;
        _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final List<Integer> _tmpIntensities;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIntensities);
        _tmpIntensities = __integerArrayConverter.fromJson(_tmp);
        final int _tmpActiveTime;
        _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        final int _tmpStepGoal;
        _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpActiveTimeGoal;
        _tmpActiveTimeGoal = _cursor.getInt(_cursorIndexOfActiveTimeGoal);
        _result = new ActivitySummary(_tmpYear,_tmpMonth,_tmpDay,_tmpTimezoneName,_tmpDstOffset,_tmpSteps,_tmpCalories,_tmpDistance,_tmpIntensities,_tmpActiveTime,_tmpStepGoal,_tmpCaloriesGoal,_tmpActiveTimeGoal);
        final DateTime _tmpCreatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_1);
        _result.setCreatedAt(_tmpCreatedAt);
        final DateTime _tmpUpdatedAt;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_2);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _result.setPinType(_tmpPinType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the latest sampleday row dated on or before the given day, or null when every stored
   * row is later than it.
   */
  @Override
  public ActivitySummary getNearestSampleDayFromDate(final int year, final int month,
      final int day) {
    // Selects rows on or before the given date with the same field-by-field comparison as the
    // range queries, then sorts descending so LIMIT 1 keeps the latest. For a date (Y, 3, 15) and
    // rows (Y, 3, 10), (Y, 2, 28) and (Y, 3, 20), the first two qualify and (Y, 3, 10) is
    // returned. An exact match on the date itself wins because of day <= ?.
    final String _sql = "SELECT * FROM sampleday\n        WHERE year < ? OR (year = ? AND month < ?) OR (year = ? AND month = ? AND day <= ?) ORDER BY year DESC, month DESC, day DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // Six bindings in placeholder order: the year three times, the month twice and the day once,
    // matching the three OR branches.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, year);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    _argIndex = 4;
    _statement.bindLong(_argIndex, year);
    _argIndex = 5;
    _statement.bindLong(_argIndex, month);
    _argIndex = 6;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneName");
      final int _cursorIndexOfDstOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "dstOffset");
      final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfIntensities = CursorUtil.getColumnIndexOrThrow(_cursor, "intensities");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "stepGoal");
      final int _cursorIndexOfCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesGoal");
      final int _cursorIndexOfActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeGoal");
      final ActivitySummary _result;
      // Only the top row after the descending sort is mapped.
      if(_cursor.moveToFirst()) {
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final String _tmpTimezoneName;
        _tmpTimezoneName = _cursor.getString(_cursorIndexOfTimezoneName);
        final Integer _tmpDstOffset;
        if (_cursor.isNull(_cursorIndexOfDstOffset)) {
          _tmpDstOffset = null;
        } else {
          _tmpDstOffset = _cursor.getInt(_cursorIndexOfDstOffset);
        }
        final double _tmpSteps;
        _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
        final double _tmpCalories;
        _tmpCalories = _cursor.getDouble(_cursorIndexOfCalories);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final List<Integer> _tmpIntensities;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfIntensities);
        _tmpIntensities = __integerArrayConverter.fromJson(_tmp);
        final int _tmpActiveTime;
        _tmpActiveTime = _cursor.getInt(_cursorIndexOfActiveTime);
        final int _tmpStepGoal;
        _tmpStepGoal = _cursor.getInt(_cursorIndexOfStepGoal);
        final int _tmpCaloriesGoal;
        _tmpCaloriesGoal = _cursor.getInt(_cursorIndexOfCaloriesGoal);
        final int _tmpActiveTimeGoal;
        _tmpActiveTimeGoal = _cursor.getInt(_cursorIndexOfActiveTimeGoal);
        _result = new ActivitySummary(_tmpYear,_tmpMonth,_tmpDay,_tmpTimezoneName,_tmpDstOffset,_tmpSteps,_tmpCalories,_tmpDistance,_tmpIntensities,_tmpActiveTime,_tmpStepGoal,_tmpCaloriesGoal,_tmpActiveTimeGoal);
        final DateTime _tmpCreatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_1);
        _result.setCreatedAt(_tmpCreatedAt);
        final DateTime _tmpUpdatedAt;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_2);
        _result.setUpdatedAt(_tmpUpdatedAt);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _result.setPinType(_tmpPinType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable settings row. It is re-queried whenever activitySettings changes, including after
   * updateActivitySettings.
   */
  @Override
  public LiveData<ActivitySettings> getActivitySettingLiveData() {
    // LIMIT 1 returns the first row SQLite produces. With no ORDER BY, the query does not fix
    // which row that is when the table holds several.
    final String _sql = "SELECT * FROM activitySettings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the activitySettings table is watched, so changes to other tables do not trigger a
    // rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"activitySettings"}, false, new Callable<ActivitySettings>() {
      @Override
      public ActivitySettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStepGoal");
          final int _cursorIndexOfCurrentCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCaloriesGoal");
          final int _cursorIndexOfCurrentActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActiveTimeGoal");
          final ActivitySettings _result;
          // An empty table emits null to observers.
          if(_cursor.moveToFirst()) {
            final int _tmpCurrentStepGoal;
            _tmpCurrentStepGoal = _cursor.getInt(_cursorIndexOfCurrentStepGoal);
            final int _tmpCurrentCaloriesGoal;
            _tmpCurrentCaloriesGoal = _cursor.getInt(_cursorIndexOfCurrentCaloriesGoal);
            final int _tmpCurrentActiveTimeGoal;
            _tmpCurrentActiveTimeGoal = _cursor.getInt(_cursorIndexOfCurrentActiveTimeGoal);
            // The goals go through the constructor and the id through setId, mirroring the adapter
            // that binds id as column 1.
            _result = new ActivitySettings(_tmpCurrentStepGoal,_tmpCurrentCaloriesGoal,_tmpCurrentActiveTimeGoal);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is collected, as in the other
      // LiveData reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous form of the settings lookup. It returns null when activitySettings is empty.
   */
  @Override
  public ActivitySettings getActivitySetting() {
    // Same single-row SQL as the LiveData form. The query object here is released right after
    // reading.
    final String _sql = "SELECT * FROM activitySettings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrentStepGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStepGoal");
      final int _cursorIndexOfCurrentCaloriesGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCaloriesGoal");
      final int _cursorIndexOfCurrentActiveTimeGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "currentActiveTimeGoal");
      final ActivitySettings _result;
      if(_cursor.moveToFirst()) {
        final int _tmpCurrentStepGoal;
        _tmpCurrentStepGoal = _cursor.getInt(_cursorIndexOfCurrentStepGoal);
        final int _tmpCurrentCaloriesGoal;
        _tmpCurrentCaloriesGoal = _cursor.getInt(_cursorIndexOfCurrentCaloriesGoal);
        final int _tmpCurrentActiveTimeGoal;
        _tmpCurrentActiveTimeGoal = _cursor.getInt(_cursorIndexOfCurrentActiveTimeGoal);
        _result = new ActivitySettings(_tmpCurrentStepGoal,_tmpCurrentCaloriesGoal,_tmpCurrentActiveTimeGoal);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id is set after construction because the constructor only takes the three goals.
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the aggregate statistic record, or null if activity_statistic is empty. LIMIT 1 with no
   * ORDER BY picks whichever row comes first.
   */
  @Override
  public ActivityStatistic getActivityStatistic() {
    // No arguments are bound.
    final String _sql = "SELECT * FROM activity_statistic LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Sixteen columns are resolved by name. Their order in the cursor does not matter, because
      // each value is read through its looked-up index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfActiveTimeBestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeBestDay");
      final int _cursorIndexOfActiveTimeBestStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeBestStreak");
      final int _cursorIndexOfCaloriesBestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBestDay");
      final int _cursorIndexOfCaloriesBestStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBestStreak");
      final int _cursorIndexOfStepsBestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsBestDay");
      final int _cursorIndexOfStepsBestStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsBestStreak");
      final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
      final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
      final int _cursorIndexOfTotalDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDays");
      final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
      final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
      final int _cursorIndexOfTotalIntensityDistInStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIntensityDistInStep");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final ActivityStatistic _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final ActivityStatistic.ActivityDailyBest _tmpActiveTimeBestDay;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfActiveTimeBestDay);
        // Each best-day or streak column comes back through the converter that matches its write:
        // toCaloriesBestDay only for caloriesBestDay, and toActivityDailyBest for the other five.
        _tmpActiveTimeBestDay = __activityStatisticConverter.toActivityDailyBest(_tmp);
        final ActivityStatistic.ActivityDailyBest _tmpActiveTimeBestStreak;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfActiveTimeBestStreak);
        _tmpActiveTimeBestStreak = __activityStatisticConverter.toActivityDailyBest(_tmp_1);
        final ActivityStatistic.CaloriesBestDay _tmpCaloriesBestDay;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfCaloriesBestDay);
        _tmpCaloriesBestDay = __activityStatisticConverter.toCaloriesBestDay(_tmp_2);
        final ActivityStatistic.ActivityDailyBest _tmpCaloriesBestStreak;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfCaloriesBestStreak);
        _tmpCaloriesBestStreak = __activityStatisticConverter.toActivityDailyBest(_tmp_3);
        final ActivityStatistic.ActivityDailyBest _tmpStepsBestDay;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfStepsBestDay);
        _tmpStepsBestDay = __activityStatisticConverter.toActivityDailyBest(_tmp_4);
        final ActivityStatistic.ActivityDailyBest _tmpStepsBestStreak;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfStepsBestStreak);
        _tmpStepsBestStreak = __activityStatisticConverter.toActivityDailyBest(_tmp_5);
        final int _tmpTotalActiveTime;
        // The totals are read as int or double in line with the adapter's binds: integers for
        // active time, days and steps, doubles for calories and distance.
        _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
        final double _tmpTotalCalories;
        _tmpTotalCalories = _cursor.getDouble(_cursorIndexOfTotalCalories);
        final int _tmpTotalDays;
        _tmpTotalDays = _cursor.getInt(_cursorIndexOfTotalDays);
        final double _tmpTotalDistance;
        _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
        final int _tmpTotalSteps;
        _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
        final List<Integer> _tmpTotalIntensityDistInStep;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTotalIntensityDistInStep);
        // The intensity distribution text goes back through the list converter. Its null handling
        // is decided by that converter.
        _tmpTotalIntensityDistInStep = __integerArrayConverter.fromJson(_tmp_6);
        final DateTime _tmpCreatedAt;
        final long _tmp_7;
        _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_7);
        final DateTime _tmpUpdatedAt;
        final long _tmp_8;
        _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_8);
        // Unlike ActivitySummary, every field including the timestamps goes through the
        // sixteen-argument constructor, so no setters follow.
        _result = new ActivityStatistic(_tmpId,_tmpUid,_tmpActiveTimeBestDay,_tmpActiveTimeBestStreak,_tmpCaloriesBestDay,_tmpCaloriesBestStreak,_tmpStepsBestDay,_tmpStepsBestStreak,_tmpTotalActiveTime,_tmpTotalCalories,_tmpTotalDays,_tmpTotalDistance,_tmpTotalSteps,_tmpTotalIntensityDistInStep,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        // An empty table returns null, so callers must handle a missing statistic record.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of the statistic lookup, rerun whenever activity_statistic changes.
   */
  @Override
  public LiveData<ActivityStatistic> getActivityStatisticLiveData() {
    final String _sql = "SELECT * FROM activity_statistic LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only activity_statistic is watched. upsertActivityStatistic changes that table and so
    // triggers a fresh emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"activity_statistic"}, false, new Callable<ActivityStatistic>() {
      @Override
      public ActivityStatistic call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfActiveTimeBestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeBestDay");
          final int _cursorIndexOfActiveTimeBestStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTimeBestStreak");
          final int _cursorIndexOfCaloriesBestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBestDay");
          final int _cursorIndexOfCaloriesBestStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "caloriesBestStreak");
          final int _cursorIndexOfStepsBestDay = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsBestDay");
          final int _cursorIndexOfStepsBestStreak = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsBestStreak");
          final int _cursorIndexOfTotalActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTime");
          final int _cursorIndexOfTotalCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCalories");
          final int _cursorIndexOfTotalDays = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDays");
          final int _cursorIndexOfTotalDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDistance");
          final int _cursorIndexOfTotalSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSteps");
          final int _cursorIndexOfTotalIntensityDistInStep = CursorUtil.getColumnIndexOrThrow(_cursor, "totalIntensityDistInStep");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final ActivityStatistic _result;
          // No stored record emits null. The mapping below matches the synchronous read step for
          // step.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final ActivityStatistic.ActivityDailyBest _tmpActiveTimeBestDay;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfActiveTimeBestDay);
            _tmpActiveTimeBestDay = __activityStatisticConverter.toActivityDailyBest(_tmp);
            final ActivityStatistic.ActivityDailyBest _tmpActiveTimeBestStreak;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfActiveTimeBestStreak);
            _tmpActiveTimeBestStreak = __activityStatisticConverter.toActivityDailyBest(_tmp_1);
            final ActivityStatistic.CaloriesBestDay _tmpCaloriesBestDay;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCaloriesBestDay);
            _tmpCaloriesBestDay = __activityStatisticConverter.toCaloriesBestDay(_tmp_2);
            final ActivityStatistic.ActivityDailyBest _tmpCaloriesBestStreak;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCaloriesBestStreak);
            _tmpCaloriesBestStreak = __activityStatisticConverter.toActivityDailyBest(_tmp_3);
            final ActivityStatistic.ActivityDailyBest _tmpStepsBestDay;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfStepsBestDay);
            _tmpStepsBestDay = __activityStatisticConverter.toActivityDailyBest(_tmp_4);
            final ActivityStatistic.ActivityDailyBest _tmpStepsBestStreak;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfStepsBestStreak);
            _tmpStepsBestStreak = __activityStatisticConverter.toActivityDailyBest(_tmp_5);
            final int _tmpTotalActiveTime;
            _tmpTotalActiveTime = _cursor.getInt(_cursorIndexOfTotalActiveTime);
            final double _tmpTotalCalories;
            _tmpTotalCalories = _cursor.getDouble(_cursorIndexOfTotalCalories);
            final int _tmpTotalDays;
            _tmpTotalDays = _cursor.getInt(_cursorIndexOfTotalDays);
            final double _tmpTotalDistance;
            _tmpTotalDistance = _cursor.getDouble(_cursorIndexOfTotalDistance);
            final int _tmpTotalSteps;
            _tmpTotalSteps = _cursor.getInt(_cursorIndexOfTotalSteps);
            final List<Integer> _tmpTotalIntensityDistInStep;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfTotalIntensityDistInStep);
            _tmpTotalIntensityDistInStep = __integerArrayConverter.fromJson(_tmp_6);
            final DateTime _tmpCreatedAt;
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = __dateTimeConverter.toDateTime(_tmp_7);
            final DateTime _tmpUpdatedAt;
            final long _tmp_8;
            _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = __dateTimeConverter.toDateTime(_tmp_8);
            // The whole record is built in a single constructor call, so observers never receive a
            // partly filled object.
            _result = new ActivityStatistic(_tmpId,_tmpUid,_tmpActiveTimeBestDay,_tmpActiveTimeBestStreak,_tmpCaloriesBestDay,_tmpCaloriesBestStreak,_tmpStepsBestDay,_tmpStepsBestStreak,_tmpTotalActiveTime,_tmpTotalCalories,_tmpTotalDays,_tmpTotalDistance,_tmpTotalSteps,_tmpTotalIntensityDistInStep,_tmpCreatedAt,_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query outlives each run and is freed here when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sums steps, calories and active time over the same inclusive date range as the list queries,
   * and returns them as one TotalValuesOfWeek.
   */
  @Override
  protected ActivitySummary.TotalValuesOfWeek getTotalValuesOfWeek(final int startDay,
      final int startMonth, final int startYear, final int endDay, final int endMonth,
      final int endYear) {
    // The aliases must match the names looked up below. With no GROUP BY, SQLite returns a single
    // aggregate row, and SUM over no matching rows is NULL.
    final String _sql = "SELECT SUM(steps) as totalStepsOfWeek,  SUM(calories) as totalCaloriesOfWeek,  SUM(activeTime) as totalActiveTimeOfWeek FROM sampleday\n        WHERE (year > ? OR (year = ? AND month > ?) OR (year = ? AND month = ? AND day >= ?))\n        AND (year < ? OR (year = ? AND month < ?) OR (year = ? AND month = ? AND day <= ?))\n        ";
    // Twelve arguments bound in the same order as the range list queries.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 2;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 3;
    _statement.bindLong(_argIndex, startMonth);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startYear);
    _argIndex = 5;
    _statement.bindLong(_argIndex, startMonth);
    _argIndex = 6;
    _statement.bindLong(_argIndex, startDay);
    _argIndex = 7;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 9;
    _statement.bindLong(_argIndex, endMonth);
    _argIndex = 10;
    _statement.bindLong(_argIndex, endYear);
    _argIndex = 11;
    _statement.bindLong(_argIndex, endMonth);
    _argIndex = 12;
    _statement.bindLong(_argIndex, endDay);
    // Blocking aggregate read, so it is subject to the same suspending-transaction check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by their SQL aliases, not by sampleday's own column names.
      final int _cursorIndexOfTotalStepsOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "totalStepsOfWeek");
      final int _cursorIndexOfTotalCaloriesOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCaloriesOfWeek");
      final int _cursorIndexOfTotalActiveTimeOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "totalActiveTimeOfWeek");
      final ActivitySummary.TotalValuesOfWeek _result;
      if(_cursor.moveToFirst()) {
        final double _tmpTotalSteps;
        // The step and calorie sums are read as doubles because those columns are written with
        // bindDouble. Active time, written as an integer, is read with getInt.
        _tmpTotalSteps = _cursor.getDouble(_cursorIndexOfTotalStepsOfWeek);
        final double _tmpTotalCalories;
        _tmpTotalCalories = _cursor.getDouble(_cursorIndexOfTotalCaloriesOfWeek);
        final int _tmpTotalActiveTime;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTotalActiveTimeOfWeek);
        _tmpTotalActiveTime = _tmp;
        // The three sums go straight into the constructor. No dates or counts are carried in the
        // result.
        _result = new ActivitySummary.TotalValuesOfWeek(_tmpTotalSteps,_tmpTotalCalories,_tmpTotalActiveTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released after the single aggregate row is read.
      _cursor.close();
      _statement.release();
    }
  }
}

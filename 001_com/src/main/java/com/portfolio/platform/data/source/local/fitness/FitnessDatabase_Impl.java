/*
 * Defines and opens the version 21 schema of the fitness database through Room. The TABLES
 * statements serve both a fresh create and the migration from version 4, which drops all ten
 * tables and runs the statements again. After a migration, onValidateSchema checks only that each
 * table exists with columns. Each DAO is built lazily, once per database object, through
 * double-checked locking on a volatile field. clearAllTables deletes every row in one transaction,
 * then checkpoints the write-ahead log and vacuums.
 */
package com.portfolio.platform.data.source.local.fitness;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.portfolio.platform.data.source.local.FitnessDataDao;
import com.portfolio.platform.data.source.local.FitnessDataDao_Impl;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateDailySummaryDao_Impl;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao;
import com.portfolio.platform.data.source.local.diana.heartrate.HeartRateSampleDao_Impl;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao;
import com.portfolio.platform.data.source.local.diana.workout.WorkoutDao_Impl;
import java.util.HashMap;
import java.util.Set;

/**
 * Room database of a user's fitness file (u<id>_fitness.db): activity samples and days, raw samples, fitness data from the watch, workouts, heart-rate samples and daily heart-rate summaries.
 */
public final class FitnessDatabase_Impl extends FitnessDatabase {
  /**
   * Volatile, so the unlocked first check in the getter sees only a fully built DAO published by
   * another thread; the other DAO fields follow the same rule.
   */
  private volatile ActivitySummaryDao _activitySummaryDao;

  private volatile ActivitySampleDao _activitySampleDao;

  private volatile SampleRawDao _sampleRawDao;

  private volatile HeartRateDailySummaryDao _getHeartRateDailySummaryDao;

  private volatile HeartRateSampleDao _getHeartRateDao;

  private volatile FitnessDataDao _getFitnessDataDao;

  private volatile WorkoutDao _getWorkoutDao;

  /** The tables of version 21. */
  static final String[] TABLES = {
      "CREATE TABLE IF NOT EXISTS `activity_sample` (`id` TEXT NOT NULL, `uid` TEXT, `date` TEXT, `startTime` TEXT, `endTime` TEXT, `steps` REAL NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `activeTime` INTEGER NOT NULL, `intensityDistInSteps` TEXT, `timeZoneOffsetInSecond` INTEGER NOT NULL, `sourceId` TEXT, `syncTime` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `sampleday` (`createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `pinType` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `timezoneName` TEXT, `dstOffset` INTEGER, `steps` REAL NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `intensities` TEXT, `activeTime` INTEGER NOT NULL, `stepGoal` INTEGER NOT NULL, `caloriesGoal` INTEGER NOT NULL, `activeTimeGoal` INTEGER NOT NULL, PRIMARY KEY(`year`, `month`, `day`))",
      "CREATE TABLE IF NOT EXISTS `activitySettings` (`id` INTEGER NOT NULL, `currentStepGoal` INTEGER NOT NULL, `currentCaloriesGoal` INTEGER NOT NULL, `currentActiveTimeGoal` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `activityRecommendedGoals` (`id` INTEGER NOT NULL, `recommendedStepsGoal` INTEGER NOT NULL, `recommendedCaloriesGoal` INTEGER NOT NULL, `recommendedActiveTimeGoal` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `activity_statistic` (`id` TEXT NOT NULL, `uid` TEXT, `activeTimeBestDay` TEXT, `activeTimeBestStreak` TEXT, `caloriesBestDay` TEXT, `caloriesBestStreak` TEXT, `stepsBestDay` TEXT, `stepsBestStreak` TEXT, `totalActiveTime` INTEGER NOT NULL, `totalCalories` REAL NOT NULL, `totalDays` INTEGER NOT NULL, `totalDistance` REAL NOT NULL, `totalSteps` INTEGER NOT NULL, `totalIntensityDistInStep` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `sampleraw` (`id` TEXT NOT NULL, `pinType` INTEGER NOT NULL, `uaPinType` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `sourceId` TEXT, `sourceTypeValue` TEXT, `movementTypeValue` TEXT, `steps` REAL NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `activeTime` INTEGER NOT NULL, `intensityDistInSteps` TEXT, `timeZoneID` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `fitness_data` (`step` TEXT, `activeMinute` TEXT, `calorie` TEXT, `distance` TEXT, `stress` TEXT, `resting` TEXT, `heartRate` TEXT, `sleeps` TEXT, `workouts` TEXT, `startTime` TEXT NOT NULL, `endTime` TEXT, `syncTime` TEXT, `timezoneOffsetInSecond` INTEGER NOT NULL, `serialNumber` TEXT, PRIMARY KEY(`startTime`))",
      "CREATE TABLE IF NOT EXISTS `workout_session` (`speed` TEXT, `location` TEXT, `states` TEXT, `id` TEXT NOT NULL, `date` TEXT, `startTime` TEXT, `endTime` TEXT, `deviceSerialNumber` TEXT, `step` TEXT, `calorie` TEXT, `distance` TEXT, `heartRate` TEXT, `sourceType` TEXT, `workoutType` TEXT, `timezoneOffset` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `heart_rate_sample` (`id` TEXT NOT NULL, `average` REAL NOT NULL, `date` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `endTime` TEXT NOT NULL, `startTime` TEXT NOT NULL, `timezoneOffsetInSecond` INTEGER NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `minuteCount` INTEGER NOT NULL, `resting` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `daily_heart_rate_summary` (`average` REAL NOT NULL, `date` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `min` INTEGER NOT NULL, `max` INTEGER NOT NULL, `minuteCount` INTEGER NOT NULL, `resting` TEXT, PRIMARY KEY(`date`))"
  };

  /**
   * Uses IF EXISTS, so a file that lacks some of these tables, such as a version 4 file, drops
   * without error. A new table must be added here, to TABLES, to the validation list, to the
   * invalidation tracker and to clearAllTables.
   */
  private static void dropTables(SupportSQLiteDatabase _db) {
    for (String table : new String[]{"activity_sample", "sampleday", "activitySettings", "activityRecommendedGoals", "activity_statistic", "sampleraw", "fitness_data", "workout_session", "heart_rate_sample", "daily_heart_rate_summary"}) {
      // The table names come from the fixed list above, never from input.
      _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
    }
  }

  /**
   * Drops the tables of this database and makes them anew, empty (the migration from version 4).
   */
  static void recreateTables(SupportSQLiteDatabase _db) {
    // Dropping comes first because CREATE TABLE IF NOT EXISTS would otherwise keep an old table of
    // the same name with its old columns. All rows in these tables are lost.
    dropTables(_db);
    for (String table : TABLES) {
      _db.execSQL(table);
    }
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 21 is the schema version; RoomOpenHelper compares it with the file's version and then either
    // creates the tables or runs the migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs on a new, empty file.
        for (String table : TABLES) {
          _db.execSQL(table);
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room compares this stored identity hash with the one passed to RoomOpenHelper when the
        // file opens, so the two must stay equal.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b27bea9f491f02d1e5379756c9987598')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it wipes the file instead of migrating it.
        dropTables(_db);
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks, so they see the open connection.
        mDatabase = _db;
        // Sets up change tracking on this connection, which the DAOs' LiveData and paging sources
        // depend on for their refreshes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room drops any FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing needs doing after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Only checks that each table exists; column names and types are not compared here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // after a migration each table must exist
        for (String table : new String[]{"activity_sample", "sampleday", "activitySettings", "activityRecommendedGoals", "activity_statistic", "sampleraw", "fitness_data", "workout_session", "heart_rate_sample", "daily_heart_rate_summary"}) {
          // TableInfo.read finds no columns for a table that does not exist.
          if (TableInfo.read(_db, table).columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, "Migration didn't create " + table);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b27bea9f491f02d1e5379756c9987598", "6935dba2d94b540ec393813941295488");
    // The file name and context come from the Room configuration passed in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty maps because this schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables listed here send change notices to LiveData and paging queries; a new table
    // must be added for its observers to refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "activity_sample", "sampleday", "activitySettings", "activityRecommendedGoals", "activity_statistic", "sampleraw", "fitness_data", "workout_session", "heart_rate_sample", "daily_heart_rate_summary");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so either all ten tables are emptied or, if a delete throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `activity_sample`");
      _db.execSQL("DELETE FROM `sampleday`");
      _db.execSQL("DELETE FROM `activitySettings`");
      _db.execSQL("DELETE FROM `activityRecommendedGoals`");
      _db.execSQL("DELETE FROM `activity_statistic`");
      _db.execSQL("DELETE FROM `sampleraw`");
      _db.execSQL("DELETE FROM `fitness_data`");
      _db.execSQL("DELETE FROM `workout_session`");
      _db.execSQL("DELETE FROM `heart_rate_sample`");
      _db.execSQL("DELETE FROM `daily_heart_rate_summary`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends; the FULL checkpoint moves the log into the
      // main file so that VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ActivitySummaryDao activitySummaryDao() {
    // The fast path: once built, the DAO is returned without taking the lock.
    if (_activitySummaryDao != null) {
      return _activitySummaryDao;
    }
    // Every DAO getter locks on this same object.
    synchronized (this) {
      // The check is repeated under the lock, so two threads that both missed the fast path still
      // build only one DAO.
      if (_activitySummaryDao == null) {
        _activitySummaryDao = new ActivitySummaryDao_Impl(this);
      }
      return _activitySummaryDao;
    }
  }

  @Override
  public ActivitySampleDao activitySampleDao() {
    if (_activitySampleDao != null) {
      return _activitySampleDao;
    }
    synchronized (this) {
      if (_activitySampleDao == null) {
        _activitySampleDao = new ActivitySampleDao_Impl(this);
      }
      return _activitySampleDao;
    }
  }

  @Override
  public SampleRawDao sampleRawDao() {
    if (_sampleRawDao != null) {
      return _sampleRawDao;
    }
    synchronized (this) {
      if (_sampleRawDao == null) {
        _sampleRawDao = new SampleRawDao_Impl(this);
      }
      return _sampleRawDao;
    }
  }

  @Override
  public HeartRateDailySummaryDao getHeartRateDailySummaryDao() {
    if (_getHeartRateDailySummaryDao != null) {
      return _getHeartRateDailySummaryDao;
    }
    synchronized (this) {
      if (_getHeartRateDailySummaryDao == null) {
        _getHeartRateDailySummaryDao = new HeartRateDailySummaryDao_Impl(this);
      }
      return _getHeartRateDailySummaryDao;
    }
  }

  @Override
  public HeartRateSampleDao getHeartRateDao() {
    if (_getHeartRateDao != null) {
      return _getHeartRateDao;
    }
    synchronized (this) {
      if (_getHeartRateDao == null) {
        _getHeartRateDao = new HeartRateSampleDao_Impl(this);
      }
      return _getHeartRateDao;
    }
  }

  @Override
  public FitnessDataDao getFitnessDataDao() {
    if (_getFitnessDataDao != null) {
      return _getFitnessDataDao;
    }
    synchronized (this) {
      if (_getFitnessDataDao == null) {
        _getFitnessDataDao = new FitnessDataDao_Impl(this);
      }
      return _getFitnessDataDao;
    }
  }

  @Override
  public WorkoutDao getWorkoutDao() {
    if (_getWorkoutDao != null) {
      return _getWorkoutDao;
    }
    synchronized (this) {
      if (_getWorkoutDao == null) {
        // WorkoutDao_Impl is built over this database, so its statements share this database's
        // transactions and invalidation tracker.
        _getWorkoutDao = new WorkoutDao_Impl(this);
      }
      return _getWorkoutDao;
    }
  }
}

/*
 * Builds and manages the SQLite schema for five sample tables and hands out one data-access object
 * per table. createOpenHelper attaches a RoomOpenHelper delegate that creates, drops and checks
 * the five tables, and writes a schema hash into room_master_table so Room can detect a mismatched
 * schema when the file is reopened. createInvalidationTracker registers the same five table names
 * so observers are told when they change, and clearAllTables empties them in one transaction. Each
 * DAO getter builds its implementation on first call, passes this database to it, and returns that
 * same instance afterwards.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import androidx.room.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database whose schema, callbacks and DAO wiring must stay in step with the table names
 * used in each DAO's SQL strings.
 */
public final class ThirdPartyDatabase_Impl extends ThirdPartyDatabase {
  /**
   * Cached DAO instances. They are volatile so the unsynchronized first check in each getter can
   * only see a fully constructed instance published from inside the synchronized block.
   */
  private volatile GFitSampleDao _gFitSampleDao;

  private volatile GFitActiveTimeDao _gFitActiveTimeDao;

  private volatile GFitHeartRateDao _gFitHeartRateDao;

  private volatile GFitWorkoutSessionDao _gFitWorkoutSessionDao;

  private volatile UASampleDao _uASampleDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 is given to the delegate. The two trailing strings are the current and
    // legacy identity hashes that RoomOpenHelper compares with the hash stored in
    // room_master_table when the database is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. The DAOs' insert statements
        // bind an id of 0 as NULL so that SQLite assigns the next id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gFitSample` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step` INTEGER NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gFitActiveTime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activeTimes` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gFitHeartRate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` REAL NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL)");
        // steps, calories, distances and heartRates are each held in a single TEXT column rather
        // than in child tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gFitWorkoutSession` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `workoutType` INTEGER NOT NULL, `steps` TEXT NOT NULL, `calories` TEXT NOT NULL, `distances` TEXT NOT NULL, `heartRates` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uaSample` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step` INTEGER NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `time` INTEGER NOT NULL)");
        // The single row with id 42 holds the identity hash. INSERT OR REPLACE overwrites it on
        // every create rather than adding a second row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '434b518e49c3a26a82cd5621938ed946')");
      }

      // Drops only the five entity tables. room_master_table is left in place because
      // createAllTables replaces its row anyway.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `gFitSample`");
        _db.execSQL("DROP TABLE IF EXISTS `gFitActiveTime`");
        _db.execSQL("DROP TABLE IF EXISTS `gFitHeartRate`");
        _db.execSQL("DROP TABLE IF EXISTS `gFitWorkoutSession`");
        _db.execSQL("DROP TABLE IF EXISTS `uaSample`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the null check avoids a crash
        // on a plain database.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker initialised before user callbacks
        // run, so a callback that queries or observes tables finds the tracker ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers so migration SQL cannot fire them. No table in this
        // schema is declared as FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after a migration. For each table it builds the expected TableInfo, reads the actual
      // one with TableInfo.read and throws IllegalStateException showing both when they differ, so
      // the first mismatched table stops the open.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsGFitSample = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, SQL type, NOT NULL flag and primary-key position. Here id
        // is position 1 and every other column is 0 (not part of the key). Changing a type here
        // without changing the CREATE statement makes validation fail.
        _columnsGFitSample.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGFitSample.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
        _columnsGFitSample.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsGFitSample.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0));
        _columnsGFitSample.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsGFitSample.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        // Empty foreign-key and index sets take part in the equality check, so a migrated table
        // that gains an index or foreign key also fails validation.
        final HashSet _foreignKeysGFitSample = new HashSet(0);
        final HashSet _indicesGFitSample = new HashSet(0);
        final TableInfo _infoGFitSample = new TableInfo("gFitSample", _columnsGFitSample, _foreignKeysGFitSample, _indicesGFitSample);
        final TableInfo _existingGFitSample = TableInfo.read(_db, "gFitSample");
        if (! _infoGFitSample.equals(_existingGFitSample)) {
          throw new IllegalStateException("Migration didn't properly handle gFitSample(com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample).\n"
                  + " Expected:\n" + _infoGFitSample + "\n"
                  + " Found:\n" + _existingGFitSample);
        }
        final HashMap<String, TableInfo.Column> _columnsGFitActiveTime = new HashMap<String, TableInfo.Column>(2);
        _columnsGFitActiveTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGFitActiveTime.put("activeTimes", new TableInfo.Column("activeTimes", "TEXT", true, 0));
        final HashSet _foreignKeysGFitActiveTime = new HashSet(0);
        final HashSet _indicesGFitActiveTime = new HashSet(0);
        final TableInfo _infoGFitActiveTime = new TableInfo("gFitActiveTime", _columnsGFitActiveTime, _foreignKeysGFitActiveTime, _indicesGFitActiveTime);
        final TableInfo _existingGFitActiveTime = TableInfo.read(_db, "gFitActiveTime");
        if (! _infoGFitActiveTime.equals(_existingGFitActiveTime)) {
          throw new IllegalStateException("Migration didn't properly handle gFitActiveTime(com.portfolio.platform.data.model.thirdparty.googlefit.GFitActiveTime).\n"
                  + " Expected:\n" + _infoGFitActiveTime + "\n"
                  + " Found:\n" + _existingGFitActiveTime);
        }
        final HashMap<String, TableInfo.Column> _columnsGFitHeartRate = new HashMap<String, TableInfo.Column>(4);
        _columnsGFitHeartRate.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGFitHeartRate.put("value", new TableInfo.Column("value", "REAL", true, 0));
        _columnsGFitHeartRate.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsGFitHeartRate.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        final HashSet _foreignKeysGFitHeartRate = new HashSet(0);
        final HashSet _indicesGFitHeartRate = new HashSet(0);
        final TableInfo _infoGFitHeartRate = new TableInfo("gFitHeartRate", _columnsGFitHeartRate, _foreignKeysGFitHeartRate, _indicesGFitHeartRate);
        final TableInfo _existingGFitHeartRate = TableInfo.read(_db, "gFitHeartRate");
        if (! _infoGFitHeartRate.equals(_existingGFitHeartRate)) {
          throw new IllegalStateException("Migration didn't properly handle gFitHeartRate(com.portfolio.platform.data.model.thirdparty.googlefit.GFitHeartRate).\n"
                  + " Expected:\n" + _infoGFitHeartRate + "\n"
                  + " Found:\n" + _existingGFitHeartRate);
        }
        final HashMap<String, TableInfo.Column> _columnsGFitWorkoutSession = new HashMap<String, TableInfo.Column>(8);
        _columnsGFitWorkoutSession.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGFitWorkoutSession.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0));
        _columnsGFitWorkoutSession.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0));
        _columnsGFitWorkoutSession.put("workoutType", new TableInfo.Column("workoutType", "INTEGER", true, 0));
        _columnsGFitWorkoutSession.put("steps", new TableInfo.Column("steps", "TEXT", true, 0));
        _columnsGFitWorkoutSession.put("calories", new TableInfo.Column("calories", "TEXT", true, 0));
        _columnsGFitWorkoutSession.put("distances", new TableInfo.Column("distances", "TEXT", true, 0));
        _columnsGFitWorkoutSession.put("heartRates", new TableInfo.Column("heartRates", "TEXT", true, 0));
        final HashSet _foreignKeysGFitWorkoutSession = new HashSet(0);
        final HashSet _indicesGFitWorkoutSession = new HashSet(0);
        final TableInfo _infoGFitWorkoutSession = new TableInfo("gFitWorkoutSession", _columnsGFitWorkoutSession, _foreignKeysGFitWorkoutSession, _indicesGFitWorkoutSession);
        final TableInfo _existingGFitWorkoutSession = TableInfo.read(_db, "gFitWorkoutSession");
        if (! _infoGFitWorkoutSession.equals(_existingGFitWorkoutSession)) {
          throw new IllegalStateException("Migration didn't properly handle gFitWorkoutSession(com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession).\n"
                  + " Expected:\n" + _infoGFitWorkoutSession + "\n"
                  + " Found:\n" + _existingGFitWorkoutSession);
        }
        // The uaSample check mirrors the CREATE statement's five columns. Its column is time, not
        // startTime and endTime.
        final HashMap<String, TableInfo.Column> _columnsUaSample = new HashMap<String, TableInfo.Column>(5);
        _columnsUaSample.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUaSample.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
        _columnsUaSample.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        _columnsUaSample.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0));
        _columnsUaSample.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet _foreignKeysUaSample = new HashSet(0);
        final HashSet _indicesUaSample = new HashSet(0);
        final TableInfo _infoUaSample = new TableInfo("uaSample", _columnsUaSample, _foreignKeysUaSample, _indicesUaSample);
        final TableInfo _existingUaSample = TableInfo.read(_db, "uaSample");
        if (! _infoUaSample.equals(_existingUaSample)) {
          throw new IllegalStateException("Migration didn't properly handle uaSample(com.portfolio.platform.data.model.thirdparty.ua.UASample).\n"
                  + " Expected:\n" + _infoUaSample + "\n"
                  + " Found:\n" + _existingUaSample);
        }
      }
    }, "434b518e49c3a26a82cd5621938ed946", "7e6f58cbb136a3b9d266084d99086ae9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the concrete helper. The delegate's create,
    // migrate and open hooks run when that helper first opens the database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The empty maps declare no FTS shadow tables and no views, so only the five named tables are
    // tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gFitSample","gFitActiveTime","gFitHeartRate","gFitWorkoutSession","uaSample");
  }

  @Override
  public void clearAllTables() {
    // The writes below block, so calls on the main thread are rejected unless the configuration
    // allows them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gFitSample`");
      _db.execSQL("DELETE FROM `gFitActiveTime`");
      _db.execSQL("DELETE FROM `gFitHeartRate`");
      _db.execSQL("DELETE FROM `gFitWorkoutSession`");
      _db.execSQL("DELETE FROM `uaSample`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint copies the committed deletes into the main file. VACUUM then runs
      // only when no outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GFitSampleDao getGFitSampleDao() {
    // Double-checked creation works like this. A call made after the DAO exists returns without
    // locking. Two first callers both reach the synchronized block, the first one creates the DAO,
    // and the second sees it non-null and returns the same object.
    if (_gFitSampleDao != null) {
      return _gFitSampleDao;
    } else {
      synchronized(this) {
        if(_gFitSampleDao == null) {
          _gFitSampleDao = new GFitSampleDao_Impl(this);
        }
        return _gFitSampleDao;
      }
    }
  }

  @Override
  public GFitActiveTimeDao getGFitActiveTimeDao() {
    if (_gFitActiveTimeDao != null) {
      return _gFitActiveTimeDao;
    } else {
      synchronized(this) {
        if(_gFitActiveTimeDao == null) {
          _gFitActiveTimeDao = new GFitActiveTimeDao_Impl(this);
        }
        return _gFitActiveTimeDao;
      }
    }
  }

  @Override
  public GFitHeartRateDao getGFitHeartRateDao() {
    if (_gFitHeartRateDao != null) {
      return _gFitHeartRateDao;
    } else {
      synchronized(this) {
        if(_gFitHeartRateDao == null) {
          _gFitHeartRateDao = new GFitHeartRateDao_Impl(this);
        }
        return _gFitHeartRateDao;
      }
    }
  }

  @Override
  public GFitWorkoutSessionDao getGFitWorkoutSessionDao() {
    if (_gFitWorkoutSessionDao != null) {
      return _gFitWorkoutSessionDao;
    } else {
      synchronized(this) {
        if(_gFitWorkoutSessionDao == null) {
          _gFitWorkoutSessionDao = new GFitWorkoutSessionDao_Impl(this);
        }
        return _gFitWorkoutSessionDao;
      }
    }
  }

  @Override
  public UASampleDao getUASampleDao() {
    if (_uASampleDao != null) {
      return _uASampleDao;
    } else {
      synchronized(this) {
        if(_uASampleDao == null) {
          _uASampleDao = new UASampleDao_Impl(this);
        }
        return _uASampleDao;
      }
    }
  }
}

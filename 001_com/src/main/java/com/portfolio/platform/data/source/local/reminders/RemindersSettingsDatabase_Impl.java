/*
 * Sets up the SQLite database behind the two reminder DAOs: two tables, `inactivityNudgeTimeModel`
 * and `remindTimeModel`, at schema version 1. createOpenHelper supplies the callbacks that create
 * the tables, check their shape after a migration and pass open/create events on to registered
 * callbacks. The invalidation tracker is told about both tables, which is what lets the DAOs'
 * LiveData queries rerun after writes. Each DAO is created lazily, once per database instance, and
 * shared by all callers.
 */
package com.portfolio.platform.data.source.local.reminders;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RemindersSettingsDatabase_Impl extends RemindersSettingsDatabase {
  /**
   * Volatile so the unlocked null check in the getter sees a fully built DAO published by another
   * thread.
   */
  private volatile InactivityNudgeTimeDao _inactivityNudgeTimeDao;

  private volatile RemindTimeDao _remindTimeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the identity hashes given after this delegate let the open
    // helper detect a stored schema that does not match these tables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inactivityNudgeTimeModel` (`nudgeTimeName` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `nudgeTimeType` INTEGER NOT NULL, PRIMARY KEY(`nudgeTimeName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remindTimeModel` (`remindTimeName` TEXT NOT NULL, `minutes` INTEGER NOT NULL, PRIMARY KEY(`remindTimeName`))");
        // This bookkeeping table holds the identity hash that is checked on later opens; it is
        // created but never dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0ee434ba350bbb753b81bda456b5c107')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `inactivityNudgeTimeModel`");
        _db.execSQL("DROP TABLE IF EXISTS `remindTimeModel`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // No callbacks may have been registered, so the list is null-checked before fanning out
        // onCreate.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker initialised before user
        // callbacks run, so those callbacks already see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; this schema creates no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The expected description of the table: each Column gives name, type, not-null flag and
        // position in the primary key, where 1 marks the first key column and 0 means not part of
        // the key.
        final HashMap<String, TableInfo.Column> _columnsInactivityNudgeTimeModel = new HashMap<String, TableInfo.Column>(3);
        _columnsInactivityNudgeTimeModel.put("nudgeTimeName", new TableInfo.Column("nudgeTimeName", "TEXT", true, 1));
        _columnsInactivityNudgeTimeModel.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0));
        _columnsInactivityNudgeTimeModel.put("nudgeTimeType", new TableInfo.Column("nudgeTimeType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInactivityNudgeTimeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInactivityNudgeTimeModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInactivityNudgeTimeModel = new TableInfo("inactivityNudgeTimeModel", _columnsInactivityNudgeTimeModel, _foreignKeysInactivityNudgeTimeModel, _indicesInactivityNudgeTimeModel);
        final TableInfo _existingInactivityNudgeTimeModel = TableInfo.read(_db, "inactivityNudgeTimeModel");
        // The description read back from the database must match exactly; any difference, such as
        // a nullable column or another key, throws with both versions in the message so a bad
        // migration fails at open instead of during later queries.
        if (! _infoInactivityNudgeTimeModel.equals(_existingInactivityNudgeTimeModel)) {
          throw new IllegalStateException("Migration didn't properly handle inactivityNudgeTimeModel(com.portfolio.platform.data.InactivityNudgeTimeModel).\n"
                  + " Expected:\n" + _infoInactivityNudgeTimeModel + "\n"
                  + " Found:\n" + _existingInactivityNudgeTimeModel);
        }
        final HashMap<String, TableInfo.Column> _columnsRemindTimeModel = new HashMap<String, TableInfo.Column>(2);
        _columnsRemindTimeModel.put("remindTimeName", new TableInfo.Column("remindTimeName", "TEXT", true, 1));
        _columnsRemindTimeModel.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemindTimeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemindTimeModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemindTimeModel = new TableInfo("remindTimeModel", _columnsRemindTimeModel, _foreignKeysRemindTimeModel, _indicesRemindTimeModel);
        final TableInfo _existingRemindTimeModel = TableInfo.read(_db, "remindTimeModel");
        if (! _infoRemindTimeModel.equals(_existingRemindTimeModel)) {
          throw new IllegalStateException("Migration didn't properly handle remindTimeModel(com.portfolio.platform.data.RemindTimeModel).\n"
                  + " Expected:\n" + _infoRemindTimeModel + "\n"
                  + " Found:\n" + _existingRemindTimeModel);
        }
      }
    }, "0ee434ba350bbb753b81bda456b5c107", "7e66671f5f316f81e6558b840c854b68");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the real helper; this class only supplies the name
    // and the callbacks.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps stay empty and only the two real tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inactivityNudgeTimeModel","remindTimeModel");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `inactivityNudgeTimeModel`");
      _db.execSQL("DELETE FROM `remindTimeModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint follows the commit, and VACUUM runs only when no outer transaction
      // is still open, since SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InactivityNudgeTimeDao getInactivityNudgeTimeDao() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the locked
    // recheck stops two racing threads from building two instances.
    if (_inactivityNudgeTimeDao != null) {
      return _inactivityNudgeTimeDao;
    } else {
      synchronized(this) {
        if(_inactivityNudgeTimeDao == null) {
          _inactivityNudgeTimeDao = new InactivityNudgeTimeDao_Impl(this);
        }
        return _inactivityNudgeTimeDao;
      }
    }
  }

  @Override
  public RemindTimeDao getRemindTimeDao() {
    if (_remindTimeDao != null) {
      return _remindTimeDao;
    } else {
      synchronized(this) {
        if(_remindTimeDao == null) {
          _remindTimeDao = new RemindTimeDao_Impl(this);
        }
        return _remindTimeDao;
      }
    }
  }
}

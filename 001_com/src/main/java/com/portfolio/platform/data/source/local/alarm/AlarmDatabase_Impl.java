/*
 * Sets up Room storage for a single `alarm` table. createOpenHelper wraps a version-5
 * RoomOpenHelper whose delegate creates, drops, opens and validates that table.
 * createInvalidationTracker names `alarm` as the table whose writes trigger change notifications.
 * onOpen stores the opened database in mDatabase and starts the tracker, and the DAO and
 * clearAllTables work through that database. alarmDao builds one AlarmDao_Impl on first use and
 * hands back the same instance after that.
 */
package com.portfolio.platform.data.source.local.alarm;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AlarmDatabase_Impl extends AlarmDatabase {
  /**
   * Volatile so that a thread reading it outside the lock in alarmDao sees a fully built DAO once
   * another thread has assigned it.
   */
  private volatile AlarmDao _alarmDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 is the schema version; RoomOpenHelper calls createAllTables for a new file and
    // validateMigration after migrating an older one, so both must describe the same table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `uri` is the only primary key while `id` may be NULL. Booleans and times are stored as
        // INTEGER and TEXT, and any change here must be mirrored in validateMigration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`id` TEXT, `uri` TEXT NOT NULL, `title` TEXT NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `days` TEXT, `isActive` INTEGER NOT NULL, `isRepeated` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT NOT NULL, `pinType` INTEGER NOT NULL, PRIMARY KEY(`uri`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with key 42 records the schema hash; on open RoomOpenHelper compares it
        // with the first hash string passed to its constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14bf1872d7012ddb8a9749aba4e0984f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes only `alarm` and leaves room_master_table in place; the delegate uses this when
        // a destructive migration rebuilds the schema.
        _db.execSQL("DROP TABLE IF EXISTS `alarm`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Assigned before the tracker is initialised and before the callbacks run, so that code in
        // a callback already sees the open database.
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
        // Runs before any migration step so that leftover full-text sync triggers cannot fire
        // while tables are being altered.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column is (name, type, notNull, primary key position): `uri` is ("TEXT", true, 1),
        // so it is the first and only key column, and `id` is ("TEXT", false, 0).
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(11);
        _columnsAlarm.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsAlarm.put("uri", new TableInfo.Column("uri", "TEXT", true, 1));
        _columnsAlarm.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0));
        _columnsAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0));
        _columnsAlarm.put("days", new TableInfo.Column("days", "TEXT", false, 0));
        _columnsAlarm.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        _columnsAlarm.put("isRepeated", new TableInfo.Column("isRepeated", "INTEGER", true, 0));
        _columnsAlarm.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0));
        _columnsAlarm.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
        _columnsAlarm.put("pinType", new TableInfo.Column("pinType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(_db, "alarm");
        if (! _infoAlarm.equals(_existingAlarm)) {
          throw new IllegalStateException("Migration didn't properly handle alarm(com.portfolio.platform.data.source.local.alarm.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
      }
    }, "14bf1872d7012ddb8a9749aba4e0984f", "49074030507e5c41c4f79c122790dd1c");
    // Only the configured name and the callback above go into the helper; the factory taken from
    // the configuration decides how the file is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so only writes to `alarm` invalidate observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so a call from the main thread is rejected first.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `alarm`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after endTransaction, so the deleted pages are flushed to the main
      // file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AlarmDao alarmDao() {
    // Double-checked locking: the unlocked read covers the common cached case, and the second
    // check inside the lock stops two threads from each building a DAO.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }
}

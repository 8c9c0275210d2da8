/*
 * Opens devices.db at schema version 1 with two tables, `device` and `SKU`, and hands out one
 * lazily built DAO for each. createOpenHelper installs a RoomOpenHelper delegate that creates,
 * drops and validates those tables and records the schema identity hash. onOpen stores the opened
 * database and starts the invalidation tracker, which the LiveData queries depend on to rerun
 * after writes to either table.
 */
package com.portfolio.platform.data.source;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database of devices.db: the `device` table of linked watches and the `SKU` table of
 * supported watch models.
 */
public final class DeviceDatabase_Impl extends DeviceDatabase {
  /**
   * volatile lets the unlocked first check in deviceDao see a DAO that another thread has fully
   * published inside the synchronized block.
   */
  private volatile DeviceDao _deviceDao;

  private volatile SkuDao _skuDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version Room compares against the file on disk when deciding whether a
    // migration is needed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`deviceId` TEXT NOT NULL, `macAddress` TEXT, `sku` TEXT, `firmwareRevision` TEXT, `batteryLevel` INTEGER NOT NULL, `vibrationStrength` INTEGER, `isActive` INTEGER NOT NULL, `major` INTEGER NOT NULL, `minor` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`deviceId`))");
        // SKU rows are keyed by serialNumberPrefix, not by sku, so several prefixes may carry the
        // same sku value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SKU` (`createdAt` TEXT, `updatedAt` TEXT, `serialNumberPrefix` TEXT NOT NULL, `sku` TEXT, `deviceName` TEXT, `groupName` TEXT, `gender` TEXT, `deviceType` TEXT, PRIMARY KEY(`serialNumberPrefix`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash so that a later open can compare it with the expected hash
        // passed at the end of this call.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4f1c2d7e0a9436f8e1d5c3b2a190f61')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `SKU`");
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
        // The database is stored and the invalidation tracker initialised before the registered
        // callbacks run, so any callback that queries or observes tables already has both.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // A table counts as valid when TableInfo finds any columns for it. Column names and types
        // are not compared.
        for (String table : new String[]{"device", "SKU"}) {
          if (TableInfo.read(_db, table).columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, "Migration didn't create " + table);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b4f1c2d7e0a9436f8e1d5c3b2a190f61", "5e2d7a1c9b3f4e8d6a0c1b2e3f4a5d6c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are registered, so a write to either notifies its observers. No shadow tables or
    // views are mapped.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device", "SKU");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `SKU`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged changes into the main file.
      // VACUUM then compacts the file, but only if no outer transaction is still open, since
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // synchronized block ensures only one DeviceDao_Impl is built per database instance.
    if (_deviceDao != null) {
      return _deviceDao;
    }
    synchronized (this) {
      if (_deviceDao == null) {
        _deviceDao = new DeviceDao_Impl(this);
      }
      return _deviceDao;
    }
  }

  @Override
  public SkuDao skuDao() {
    // Same double-checked pattern as deviceDao, guarded by the same lock on this database.
    if (_skuDao != null) {
      return _skuDao;
    }
    synchronized (this) {
      if (_skuDao == null) {
        _skuDao = new SkuDao_Impl(this);
      }
      return _skuDao;
    }
  }
}

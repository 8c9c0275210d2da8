/*
 * Sets up the Room database for hybrid presets, recommended presets, micro-apps, their variants,
 * settings and declaration files. The open helper creates seven tables at schema version 1,
 * records an identity hash, and after a migration checks that each table exists. The invalidation
 * tracker watches the same seven tables, and clearAllTables empties them in one transaction. The
 * three DAOs are each made on first request and then reused. The table names repeat in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so a table that is added or renamed must be changed in all five places.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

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
 * Room database of hybridCustomize.db: hybrid presets, the micro-app catalog with its variants and declaration files, and micro-app settings.
 */
public final class HybridCustomizeDatabase_Impl extends HybridCustomizeDatabase {
  /**
   * Volatile, so a DAO built under the lock in presetDao is seen fully built by threads that read
   * it without the lock.
   */
  private volatile HybridPresetDao _presetDao;

  private volatile MicroAppDao _microAppDao;

  private volatile MicroAppLastSettingDao _microAppLastSettingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; a file at another version goes through
    // migration before onValidateSchema runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hybridRecommendPreset` (`id` TEXT NOT NULL, `name` TEXT, `serialNumber` TEXT, `buttons` TEXT, `isDefault` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hybridPreset` (`pinType` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `id` TEXT NOT NULL, `name` TEXT, `serialNumber` TEXT, `buttons` TEXT, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // microApp has a two-column key, so one app id can have one row for each serial number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `microApp` (`id` TEXT NOT NULL, `name` TEXT, `nameKey` TEXT, `serialNumber` TEXT NOT NULL, `categories` TEXT, `description` TEXT, `descriptionKey` TEXT, `icon` TEXT, PRIMARY KEY(`id`, `serialNumber`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `microAppVariant` (`id` TEXT NOT NULL, `appId` TEXT, `name` TEXT, `description` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `majorNumber` INTEGER NOT NULL, `minorNumber` INTEGER NOT NULL, `serialNumber` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `microAppSetting` (`id` TEXT NOT NULL, `appId` TEXT, `setting` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `pinType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `declarationFile` (`appId` TEXT, `serialNumber` TEXT, `variantName` TEXT, `id` TEXT NOT NULL, `description` TEXT, `content` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `microAppLastSetting` (`appId` TEXT NOT NULL, `updatedAt` TEXT, `setting` TEXT, PRIMARY KEY(`appId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed to the helper as its identity hash; on
        // open, RoomOpenHelper compares the stored hash with it to tell whether the schema has
        // changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85d1b379864aad12ed4c6fb7a7dda9dd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same seven tables that createAllTables makes and leaves room_master_table in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `hybridRecommendPreset`");
        _db.execSQL("DROP TABLE IF EXISTS `hybridPreset`");
        _db.execSQL("DROP TABLE IF EXISTS `microApp`");
        _db.execSQL("DROP TABLE IF EXISTS `microAppVariant`");
        _db.execSQL("DROP TABLE IF EXISTS `microAppSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `declarationFile`");
        _db.execSQL("DROP TABLE IF EXISTS `microAppLastSetting`");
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
        // mDatabase is set before the invalidation tracker is initialised, and both happen before
        // user callbacks run, so those callbacks see a ready database.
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
        // Room removes its FTS sync triggers before a migration runs; no table here is declared as
        // FTS.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // after a migration each table must exist
        for (String table : new String[]{"hybridRecommendPreset", "hybridPreset", "microApp", "microAppVariant", "microAppSetting", "declarationFile", "microAppLastSetting"}) {
          // TableInfo.read finds no columns for a missing table, so only existence is checked and
          // column types are not. For example, if a migration left out microAppSetting, the result
          // is false with "Migration didn't create microAppSetting".
          if (TableInfo.read(_db, table).columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, "Migration didn't create " + table);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "85d1b379864aad12ed4c6fb7a7dda9dd", "e368fbe2ee1c2874151b22d64846d549");
    // The file name comes from the Room configuration, and the callback built above handles
    // create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these seven tables notify observers of queries that read them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hybridRecommendPreset", "hybridPreset", "microApp", "microAppVariant", "microAppSetting", "declarationFile", "microAppLastSetting");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together or none of them do.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `hybridRecommendPreset`");
      _db.execSQL("DELETE FROM `hybridPreset`");
      _db.execSQL("DELETE FROM `microApp`");
      _db.execSQL("DELETE FROM `microAppVariant`");
      _db.execSQL("DELETE FROM `microAppSetting`");
      _db.execSQL("DELETE FROM `declarationFile`");
      _db.execSQL("DELETE FROM `microAppLastSetting`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, the WAL is checkpointed. VACUUM runs only if no outer
      // transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HybridPresetDao presetDao() {
    // The fast path skips the lock after the first call; the check is repeated inside the lock so
    // that two threads never build two DAOs.
    if (_presetDao != null) {
      return _presetDao;
    }
    synchronized (this) {
      if (_presetDao == null) {
        _presetDao = new HybridPresetDao_Impl(this);
      }
      return _presetDao;
    }
  }

  @Override
  public MicroAppDao microAppDao() {
    // Built the same way as presetDao: created at most once per database instance.
    if (_microAppDao != null) {
      return _microAppDao;
    }
    synchronized (this) {
      if (_microAppDao == null) {
        _microAppDao = new MicroAppDao_Impl(this);
      }
      return _microAppDao;
    }
  }

  @Override
  public MicroAppLastSettingDao microAppLastSettingDao() {
    // Built the same way as presetDao: created at most once per database instance.
    if (_microAppLastSettingDao != null) {
      return _microAppLastSettingDao;
    }
    synchronized (this) {
      if (_microAppLastSettingDao == null) {
        _microAppLastSettingDao = new MicroAppLastSettingDao_Impl(this);
      }
      return _microAppLastSettingDao;
    }
  }
}

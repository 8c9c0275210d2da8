/*
 * Builds and opens the SQLite file behind the Diana customization DAOs and hands out one instance
 * of each DAO. createOpenHelper wires up a RoomOpenHelper delegate that creates, drops and
 * validates the seven tables at schema version 1; Room calls it when the file is created, opened
 * or migrated. createInvalidationTracker names the same seven tables, so LiveData reads from the
 * DAOs rerun after writes to them. The DAO getters build each DAO lazily against this database,
 * and clearAllTables empties every table and then compacts the file.
 */
package com.portfolio.platform.data.source.local.diana;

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
 * Room database of dianaCustomize.db: Diana presets, the complication, watch-app and watch-face catalogs and the last setting of each app.
 */
public final class DianaCustomizeDatabase_Impl extends DianaCustomizeDatabase {
  /**
   * Each DAO field is volatile, so the unsynchronized null check in its getter sees a fully built
   * DAO created on another thread.
   */
  private volatile DianaPresetDao _getPresetDao;

  private volatile WatchFaceDao _getWatchFaceDao;

  private volatile ComplicationLastSettingDao _getComplicationSettingDao;

  private volatile WatchAppLastSettingDao _getWatchAppSettingDao;

  private volatile ComplicationDao _getComplicationDao;

  private volatile WatchAppDao _getWatchAppDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. An existing file's tables must match what createAllTables makes for
    // this version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `complication` (`complicationId` TEXT NOT NULL, `name` TEXT, `nameKey` TEXT, `categories` TEXT, `description` TEXT, `descriptionKey` TEXT, `icon` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`complicationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `complicationLastSetting` (`complicationId` TEXT NOT NULL, `updatedAt` TEXT, `setting` TEXT, PRIMARY KEY(`complicationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watchApp` (`watchappId` TEXT NOT NULL, `name` TEXT, `nameKey` TEXT, `description` TEXT, `descriptionKey` TEXT, `categories` TEXT, `icon` TEXT, `updatedAt` TEXT, `createdAt` TEXT, PRIMARY KEY(`watchappId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watchAppLastSetting` (`watchAppId` TEXT NOT NULL, `updatedAt` TEXT, `setting` TEXT, PRIMARY KEY(`watchAppId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `watch_face` (`id` TEXT NOT NULL, `name` TEXT, `ringStyleItems` TEXT, `background` TEXT, `previewUrl` TEXT, `serial` TEXT, PRIMARY KEY(`id`))");
        // pinType marks preset changes still to be sent, as DianaPresetDao_Impl reads it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dianaPreset` (`id` TEXT NOT NULL, `serialNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `complications` TEXT NOT NULL, `watchapps` TEXT NOT NULL, `watchFaceId` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `pinType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by serialNumber and id together, so the same recommended preset id can be stored
        // once for each watch serial.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dianaRecommendPreset` (`serialNumber` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `complications` TEXT NOT NULL, `watchapps` TEXT NOT NULL, `watchFaceId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`serialNumber`, `id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this hash back when it opens the file and compares it with the identity hash
        // passed to RoomOpenHelper below. A mismatch means the file's schema is not the one this
        // code expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55b2e898a30e3502323c328cec0f9160')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room uses this when it recreates the file instead of migrating it. Each table that
        // createAllTables makes is dropped; room_master_table is not.
        _db.execSQL("DROP TABLE IF EXISTS `complication`");
        _db.execSQL("DROP TABLE IF EXISTS `complicationLastSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `watchApp`");
        _db.execSQL("DROP TABLE IF EXISTS `watchAppLastSetting`");
        _db.execSQL("DROP TABLE IF EXISTS `watch_face`");
        _db.execSQL("DROP TABLE IF EXISTS `dianaPreset`");
        _db.execSQL("DROP TABLE IF EXISTS `dianaRecommendPreset`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added to the builder, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up before the callbacks
        // run, so a callback that queries or observes tables already works.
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
        // Removes any FTS sync triggers before migrations run, as Room does for every database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // after a migration each table must exist
        for (String table : new String[]{"complication", "complicationLastSetting", "watchApp", "watchAppLastSetting", "watch_face", "dianaPreset", "dianaRecommendPreset"}) {
          // TableInfo.read gives an empty column set for a table that does not exist, so this loop
          // checks only that each table is present. A missing table fails validation, and Room
          // throws with this message.
          if (TableInfo.read(_db, table).columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, "Migration didn't create " + table);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "55b2e898a30e3502323c328cec0f9160", "7775871fe2efda74044d2bff4e6a5632");
    // The file name comes from the builder's configuration. The callback above is what the helper
    // calls on create, open and upgrade.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to any of these tables notifies the observers registered for it, such as the
    // LiveData reads of the DAOs.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "complication", "complicationLastSetting", "watchApp", "watchAppLastSetting", "watch_face", "dianaPreset", "dianaRecommendPreset");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and the VACUUM can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `complication`");
      _db.execSQL("DELETE FROM `complicationLastSetting`");
      _db.execSQL("DELETE FROM `watchApp`");
      _db.execSQL("DELETE FROM `watchAppLastSetting`");
      _db.execSQL("DELETE FROM `watch_face`");
      _db.execSQL("DELETE FROM `dianaPreset`");
      _db.execSQL("DELETE FROM `dianaRecommendPreset`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves WAL content into the main file before the VACUUM. VACUUM cannot run
      // inside a transaction, so it is skipped while the caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DianaPresetDao getPresetDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one. The other five getters
    // follow the same pattern.
    if (_getPresetDao != null) {
      return _getPresetDao;
    }
    synchronized (this) {
      if (_getPresetDao == null) {
        _getPresetDao = new DianaPresetDao_Impl(this);
      }
      return _getPresetDao;
    }
  }

  @Override
  public WatchFaceDao getWatchFaceDao() {
    if (_getWatchFaceDao != null) {
      return _getWatchFaceDao;
    }
    synchronized (this) {
      if (_getWatchFaceDao == null) {
        _getWatchFaceDao = new WatchFaceDao_Impl(this);
      }
      return _getWatchFaceDao;
    }
  }

  @Override
  public ComplicationLastSettingDao getComplicationSettingDao() {
    if (_getComplicationSettingDao != null) {
      return _getComplicationSettingDao;
    }
    synchronized (this) {
      if (_getComplicationSettingDao == null) {
        _getComplicationSettingDao = new ComplicationLastSettingDao_Impl(this);
      }
      return _getComplicationSettingDao;
    }
  }

  @Override
  public WatchAppLastSettingDao getWatchAppSettingDao() {
    if (_getWatchAppSettingDao != null) {
      return _getWatchAppSettingDao;
    }
    synchronized (this) {
      if (_getWatchAppSettingDao == null) {
        _getWatchAppSettingDao = new WatchAppLastSettingDao_Impl(this);
      }
      return _getWatchAppSettingDao;
    }
  }

  @Override
  public ComplicationDao getComplicationDao() {
    if (_getComplicationDao != null) {
      return _getComplicationDao;
    }
    synchronized (this) {
      if (_getComplicationDao == null) {
        _getComplicationDao = new ComplicationDao_Impl(this);
      }
      return _getComplicationDao;
    }
  }

  @Override
  public WatchAppDao getWatchAppDao() {
    if (_getWatchAppDao != null) {
      return _getWatchAppDao;
    }
    synchronized (this) {
      if (_getWatchAppDao == null) {
        _getWatchAppDao = new WatchAppDao_Impl(this);
      }
      return _getWatchAppDao;
    }
  }
}

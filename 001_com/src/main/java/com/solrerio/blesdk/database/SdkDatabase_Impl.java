/*
 * Supplies the concrete database that Room opens. It creates the version 3 DeviceFile table on a
 * fresh install, checks after a migration that the table matches the expected columns, tracks
 * invalidation for DeviceFile, and hands out one lazily built DAO. createOpenHelper wraps these
 * callbacks in a RoomOpenHelper and passes it to the configured SQLite helper factory.
 * clearAllTables empties the table and then reclaims file space.
 */
package com.solrerio.blesdk.database;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import com.solrerio.blesdk.obfuscated.DeviceFileDao;
import com.solrerio.blesdk.obfuscated.DeviceFileDaoImpl;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SdkDatabase_Impl extends SdkDatabase {

    /**
     * Being volatile lets the double-checked locking in getDeviceFileDao publish a fully built DAO
     * to other threads.
     */
    private volatile DeviceFileDao _deviceFileDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 must equal the version the migrations reach. Room checks the two hash strings
        // against room_master_table on open to detect a schema that differs from this code.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase dB) {
                // The columns match what MIGRATION_2_3 builds, so fresh and migrated databases
                // pass the same validation.
                dB.execSQL("CREATE TABLE IF NOT EXISTS `DeviceFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceMacAddress` TEXT NOT NULL, `fileType` INTEGER NOT NULL, `fileIndex` INTEGER NOT NULL, `rawData` BLOB NOT NULL, `fileLength` INTEGER NOT NULL, `fileCrc` INTEGER NOT NULL, `createdTimeStamp` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL)");
                dB.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash in the fixed row that later opens compare against.
                dB.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0501e661379ccab31d0b3858cee8e83')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase dB) {
                dB.execSQL("DROP TABLE IF EXISTS `DeviceFile`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase dB) {
                // Forwards to callbacks registered on the builder. getInstance registers none, so
                // the list is null or empty.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(dB);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase dB) {
                // The open database is stored and invalidation tracking started before callbacks
                // run, so callbacks can already query through Room.
                mDatabase = dB;
                internalInitInvalidationTracker(dB);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(dB);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase dB) {
                DBUtil.dropFtsSyncTriggers(dB);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase dB) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase dB) {
                // Expected schema: nine non-null columns with id as the only primary key column,
                // and no foreign keys or indices, matching the two empty sets below.
                final HashMap<String, TableInfo.Column> _columnsDeviceFile = new HashMap<String, TableInfo.Column>(9);
                _columnsDeviceFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsDeviceFile.put("deviceMacAddress", new TableInfo.Column("deviceMacAddress", "TEXT", true, 0));
                _columnsDeviceFile.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0));
                _columnsDeviceFile.put("fileIndex", new TableInfo.Column("fileIndex", "INTEGER", true, 0));
                _columnsDeviceFile.put("rawData", new TableInfo.Column("rawData", "BLOB", true, 0));
                _columnsDeviceFile.put("fileLength", new TableInfo.Column("fileLength", "INTEGER", true, 0));
                _columnsDeviceFile.put("fileCrc", new TableInfo.Column("fileCrc", "INTEGER", true, 0));
                _columnsDeviceFile.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", true, 0));
                _columnsDeviceFile.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0));
                final TableInfo _infoDeviceFile = new TableInfo("DeviceFile", _columnsDeviceFile, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingDeviceFile = TableInfo.read(dB, "DeviceFile");
                // Any difference, for example a migration that omitted isCompleted, aborts the
                // open with an exception that lists both schemas.
                if (!_infoDeviceFile.equals(_existingDeviceFile)) {
                    throw new IllegalStateException("Migration didn't properly handle DeviceFile(com.solrerio.blesdk.database.entity.DeviceFile).\n"
                            + " Expected:\n" + _infoDeviceFile + "\n"
                            + " Found:\n" + _existingDeviceFile);
                }
            }
        }, "f0501e661379ccab31d0b3858cee8e83", "05778a001d8750bf160c2cf361f4e16f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only DeviceFile is observed, with no shadow tables or view dependencies.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "DeviceFile");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread, even though the builder allows main-thread queries for
        // other calls.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DeviceFile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint, then VACUUM, which SQLite
            // refuses inside a transaction, shrink the file after the delete.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DeviceFileDao getDeviceFileDao() {
        // This fast path skips the lock once the DAO exists. The second check inside the lock
        // stops two threads from each creating one.
        if (_deviceFileDao != null) {
            return _deviceFileDao;
        } else {
            synchronized(this) {
                if(_deviceFileDao == null) {
                    _deviceFileDao = new DeviceFileDaoImpl(this);
                }
                return _deviceFileDao;
            }
        }
    }
}

/*
 * Builds and opens the Room SQLite store for one table, customizeRealData, which holds text
 * id/value pairs keyed by id. Room calls createOpenHelper to get a helper whose delegate creates,
 * drops, validates and opens the schema at version 1. createInvalidationTracker tells Room which
 * table to watch for changes. clearAllTables empties that table and compacts the file. realDataDao
 * hands out a single shared DAO, built lazily against this database.
 */
package com.portfolio.platform.data.source.local;

import androidx.room.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class CustomizeRealDataDatabase_Impl extends CustomizeRealDataDatabase {
    /**
     * Cached DAO; volatile so a thread that skips the lock in realDataDao still sees a fully built
     * instance.
     */
    private volatile CustomizeRealDataDao _customizeRealDataDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no view dependencies, so customizeRealData is
        // the only table whose changes are reported.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "customizeRealData");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version. The two strings after the delegate are the hashes
        // RoomOpenHelper checks against room_master_table on open, so the hash inserted by
        // createAllTables must stay equal to the first of them.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `customizeRealData` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table; its single fixed row holds the schema identity hash
                // that is read back the next time the file opens.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ca914ed7b753a02dc3ff84030dc3e24')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the data table is dropped; room_master_table is left for Room to manage.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `customizeRealData`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (CustomizeRealDataDatabase_Impl.this.mCallbacks != null) {
                    int size = CustomizeRealDataDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CustomizeRealDataDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase must be set before the tracker is initialised and before callbacks
                // run, because both work on this open connection.
                CustomizeRealDataDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CustomizeRealDataDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CustomizeRealDataDatabase_Impl.this.mCallbacks != null) {
                    int size = CustomizeRealDataDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CustomizeRealDataDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's standard pre-migration step: it removes FTS sync triggers before
                // migration code changes any tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape of the table: both columns are TEXT and NOT NULL, id is at
                // primary-key position 1, and value is outside the key (0). There are no foreign
                // keys or indices.
                HashMap hashMap = new HashMap(2);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap.put("value", new TableInfo.Column("value", "TEXT", true, 0));
                TableInfo tableInfo = new TableInfo("customizeRealData", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "customizeRealData");
                // Any difference from the schema read off disk, such as a missing column or a
                // changed key, aborts the open and puts both shapes in the message.
                if (!tableInfo.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle customizeRealData(com.portfolio.platform.data.model.CustomizeRealData).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
            }
        }, "6ca914ed7b753a02dc3ff84030dc3e24", "8e8005f3461a63f640274ec577069e4f");
        // The Room helper is installed as the callback, so the platform helper's create, upgrade
        // and open events reach the delegate above under the configured file name.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public void clearAllTables() {
        // The delete and VACUUM block, so this throws if it is called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `customizeRealData`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file. VACUUM then rebuilds the file, but only when no outer transaction is still
            // open, because SQLite refuses VACUUM inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public CustomizeRealDataDao realDataDao() {
        CustomizeRealDataDao customizeRealDataDao;
        // Fast path with no lock once the DAO exists. The synchronized block checks again, so
        // concurrent first callers still build exactly one instance.
        if (this._customizeRealDataDao != null) {
            return this._customizeRealDataDao;
        }
        synchronized (this) {
            if (this._customizeRealDataDao == null) {
                this._customizeRealDataDao = new CustomizeRealDataDao_Impl(this);
            }
            customizeRealDataDao = this._customizeRealDataDao;
        }
        return customizeRealDataDao;
    }
}

/*
 * Defines the Room database holding only the dndScheduledTimeModel table at schema version 1. It
 * lazily builds one DAO instance over itself and registers the table with the invalidation
 * tracker, so the DAO's LiveData queries refresh on writes. The open-helper delegate creates,
 * drops and validates the table, and its onOpen stores the opened database and starts the tracker
 * before it notifies the registered callbacks.
 */
package com.portfolio.platform.data.source.local.dnd;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class DNDSettingsDatabase_Impl extends DNDSettingsDatabase {
    /**
     * Volatile so a DAO built under the lock is fully visible to threads that read it without
     * locking.
     */
    private volatile DNDScheduledTimeDao _dNDScheduledTimeDao;

    @Override // com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase
    public DNDScheduledTimeDao getDNDScheduledTimeDao() {
        DNDScheduledTimeDao dNDScheduledTimeDao;
        // Fast path: once the DAO exists, callers skip the lock.
        if (this._dNDScheduledTimeDao != null) {
            return this._dNDScheduledTimeDao;
        }
        // The second null check under the lock means two racing threads still create only one DAO.
        synchronized (this) {
            if (this._dNDScheduledTimeDao == null) {
                this._dNDScheduledTimeDao = new DNDScheduledTimeDao_Impl(this);
            }
            dNDScheduledTimeDao = this._dNDScheduledTimeDao;
        }
        return dNDScheduledTimeDao;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `dndScheduledTimeModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if the delete fails, checkpointing the write-ahead log into the main file
            // before VACUUM compacts it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow-table or view mappings; this one table is the only name observers can watch.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "dndScheduledTimeModel");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 1 delegate; RoomOpenHelper compares the given identity hashes with the one
        // stored in room_master_table to detect a schema mismatch on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The name is the sole primary key, which is what makes the DAO's INSERT OR
                // REPLACE overwrite rows by name.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `dndScheduledTimeModel` (`scheduledTimeName` TEXT NOT NULL, `minutes` INTEGER NOT NULL, `scheduledTimeType` INTEGER NOT NULL, PRIMARY KEY(`scheduledTimeName`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity so later opens can check it against the compiled
                // schema.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'edbea9a651a6427903efe74c61fd6b87')");
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used when Room recreates the schema destructively; the table's rows are lost.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `dndScheduledTimeModel`");
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when no callback was registered, so the loop is guarded.
                if (DNDSettingsDatabase_Impl.this.mCallbacks != null) {
                    int size = DNDSettingsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DNDSettingsDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Must be set before the tracker starts, because tracker setup and the callbacks
                // below work on this open database.
                DNDSettingsDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                DNDSettingsDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (DNDSettingsDatabase_Impl.this.mCallbacks != null) {
                    int size = DNDSettingsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DNDSettingsDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // The last argument is the primary-key position: 1 for the only key column, 0 for
                // columns that are not keys.
                hashMap.put("scheduledTimeName", new TableInfo.Column("scheduledTimeName", "TEXT", true, 1));
                hashMap.put("minutes", new TableInfo.Column("minutes", "INTEGER", true, 0));
                hashMap.put("scheduledTimeType", new TableInfo.Column("scheduledTimeType", "INTEGER", true, 0));
                // The two empty sets mean the expected table has no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("dndScheduledTimeModel", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "dndScheduledTimeModel");
                // Any difference in columns, types, nullability or keys after a migration throws,
                // listing both the expected and the found schema.
                if (!tableInfo.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle dndScheduledTimeModel(com.portfolio.platform.data.model.DNDScheduledTimeModel).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
                }
            }
        }, "edbea9a651a6427903efe74c61fd6b87", "1a7527e5c35fa2c8a6aef70719b78d76")).build());
    }
}

/*
 * Concrete Room database holding the single notificationSettings table. createOpenHelper builds
 * the SQLite open helper, and its delegate creates the table at schema version 1 and runs
 * registered callbacks on create and open. The delegate also checks after a migration that the
 * table still has the expected columns. getNotificationSettingsDao builds one shared DAO on first
 * use. clearAllTables empties the table inside a transaction, then checkpoints and compacts the
 * file.
 */
package com.portfolio.platform.data.source.local.diana.notification;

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

public final class NotificationSettingsDatabase_Impl extends NotificationSettingsDatabase {
    /**
     * Volatile so that the unlocked read in getNotificationSettingsDao sees an instance that was
     * fully constructed under the lock.
     */
    private volatile NotificationSettingsDao _notificationSettingsDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only notificationSettings is tracked, so observers are told about changes to that table
        // alone; the two empty maps mean no aliased tables or views are tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "notificationSettings");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(1) fixes the schema version at 1. The two strings are the identity hashes that
        // RoomOpenHelper compares with the row stored in room_master_table, so they must match the
        // hash inserted in createAllTables.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // settingsName is the primary key, so there is at most one row per name. isCall is
                // stored as an INTEGER that readers treat as false for 0 and true otherwise.
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notificationSettings` (`settingsName` TEXT NOT NULL, `settingsType` INTEGER NOT NULL, `isCall` INTEGER NOT NULL, PRIMARY KEY(`settingsName`))");
                supportSqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one identity row, even if this
                // runs again.
                supportSqliteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '563d2dcf0170d812960699bb88bdb35d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSqliteDatabase) {
                // Only the data table is dropped; room_master_table is left in place to be
                // rewritten by createAllTables.
                supportSqliteDatabase.execSQL("DROP TABLE IF EXISTS `notificationSettings`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSqliteDatabase) {
                // mCallbacks stays null when no callbacks were registered, so the loop is guarded.
                if (NotificationSettingsDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationSettingsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationSettingsDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSqliteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSqliteDatabase) {
                // mDatabase must be assigned before the invalidation tracker is initialised on
                // this connection. Registered onOpen callbacks then run against a fully set-up
                // database.
                NotificationSettingsDatabase_Impl.this.mDatabase = supportSqliteDatabase;
                NotificationSettingsDatabase_Impl.this.internalInitInvalidationTracker(supportSqliteDatabase);
                if (NotificationSettingsDatabase_Impl.this.mCallbacks != null) {
                    int size = NotificationSettingsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) NotificationSettingsDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSqliteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSqliteDatabase) {
                // Runs before any migration step touches the schema.
                DBUtil.dropFtsSyncTriggers(supportSqliteDatabase);
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase supportSqliteDatabase) {
                // Expected schema: true marks NOT NULL. The last argument is the column's position
                // in the primary key, so settingsName is 1 and the other columns are 0.
                HashMap hashMap = new HashMap(3);
                hashMap.put("settingsName", new TableInfo.Column("settingsName", "TEXT", true, 1));
                hashMap.put("settingsType", new TableInfo.Column("settingsType", "INTEGER", true, 0));
                hashMap.put("isCall", new TableInfo.Column("isCall", "INTEGER", true, 0));
                TableInfo tableInfo = new TableInfo("notificationSettings", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSqliteDatabase, "notificationSettings");
                // The expected description is compared with what is actually on disk. A mismatch
                // aborts opening, and the exception message carries both descriptions.
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException("Migration didn't properly handle notificationSettings(com.portfolio.platform.data.model.NotificationSettingsModel).\n Expected:\n" + tableInfo + "\n" + " Found:\n" + read);
                }
            }
        }, "563d2dcf0170d812960699bb88bdb35d", "d29e13e7c48fbcf2227b41f4f512e273")).build());
    }

    @Override
    public NotificationSettingsDao getNotificationSettingsDao() {
        NotificationSettingsDao notificationSettingsDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists. The recheck
        // under the lock ensures concurrent first calls still create only one DAO.
        if (this._notificationSettingsDao != null) {
            return this._notificationSettingsDao;
        }
        synchronized (this) {
            if (this._notificationSettingsDao == null) {
                this._notificationSettingsDao = new NotificationSettingsDao_Impl(this);
            }
            notificationSettingsDao = this._notificationSettingsDao;
        }
        return notificationSettingsDao;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM below all
        // block.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is never reached and endTransaction in
            // the finally rolls the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `notificationSettings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces a full WAL checkpoint after the transaction ends so the deletions reach the
            // main database file. The returned cursor is closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an enclosing
            // transaction is still open on this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}

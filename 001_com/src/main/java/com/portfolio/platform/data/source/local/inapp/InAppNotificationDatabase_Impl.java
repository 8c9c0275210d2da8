/*
 * A Room database holding only the inAppNotification table. createOpenHelper sets up a
 * RoomOpenHelper delegate that creates the table and Room's master table on first open, drops the
 * table, checks its shape after a migration and passes create and open events on to the registered
 * callbacks. The configured SQLite open-helper factory then builds the helper. The invalidation
 * tracker watches that single table so that DAO LiveData queries refresh, and the DAO is created
 * lazily once and then shared.
 */
package com.portfolio.platform.data.source.local.inapp;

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

public final class InAppNotificationDatabase_Impl extends InAppNotificationDatabase {
    /**
     * Declared volatile so that the unlocked first check in inAppNotificationDao, on another
     * thread, sees an instance that is fully built.
     */
    private volatile InAppNotificationDao _inAppNotificationDao;

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 1 goes to the delegate. The hash arguments passed after it let
        // RoomOpenHelper tell whether the stored schema matches this code.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is TEXT NOT NULL and id is the primary key; the primary key is what
                // lets the DAO's OR REPLACE insert overwrite a row with the same id.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `inAppNotification` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here is compared on later opens with the hash given to
                // RoomOpenHelper, to detect a schema change.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9f81264aeec3206295ee3fe096e0c84')");
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `inAppNotification`");
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when no callbacks were registered. Otherwise each callback is
                // invoked in list order.
                if (InAppNotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = InAppNotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) InAppNotificationDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference is stored and the invalidation tracker is set up before
                // the user callbacks run, so both are ready by the time any callback is invoked.
                InAppNotificationDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                InAppNotificationDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (InAppNotificationDatabase_Impl.this.mCallbacks != null) {
                    int size = InAppNotificationDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) InAppNotificationDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected shape: three TEXT NOT NULL columns, with id at primary-key position 1
                // and the others at 0, and no foreign keys or indices.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                hashMap.put("content", new TableInfo.Column("content", "TEXT", true, 0));
                TableInfo tableInfo = new TableInfo("inAppNotification", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "inAppNotification");
                // Any difference after a migration, such as a missing column or a nullable title,
                // throws. The message includes both table descriptions.
                if (!tableInfo.equals(existingTableInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle inAppNotification(com.portfolio.platform.data.InAppNotification).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
                }
            }
        }, "b9f81264aeec3206295ee3fe096e0c84", "9dd4de0568e77b393b85859b42ea3ad5");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name)
                .callback(roomOpenHelper)
                .build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views; inAppNotification is
        // the only table tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "inAppNotification");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete, checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `inAppNotification`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint writes the log back to the main
            // file. VACUUM then reclaims space, but only if no outer transaction is still open,
            // because SQLite refuses VACUUM inside a transaction.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // com.portfolio.platform.data.source.local.inapp.InAppNotificationDatabase
    public InAppNotificationDao inAppNotificationDao() {
        InAppNotificationDao inAppNotificationDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
        // inside the lock makes sure only one instance is ever created.
        if (this._inAppNotificationDao != null) {
            return this._inAppNotificationDao;
        }
        synchronized (this) {
            if (this._inAppNotificationDao == null) {
                this._inAppNotificationDao = new InAppNotificationDao_Impl(this);
            }
            inAppNotificationDao = this._inAppNotificationDao;
        }
        return inAppNotificationDao;
    }
}

/*
 * Room database implementation holding the single category table. createOpenHelper supplies a
 * delegate that Room calls to create, drop, validate and open the schema. onOpen stores the opened
 * database and starts invalidation tracking before user callbacks run. categoryDao lazily builds
 * one shared DAO bound to this database, and clearAllTables empties the table and then compacts
 * the file.
 */
package com.portfolio.platform.data.source.local;

import androidx.room.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class CategoryDatabase_Impl extends CategoryDatabase {
    /**
     * Volatile so a DAO assigned under the lock is seen by the unlocked null check in categoryDao.
     */
    private volatile CategoryDao _categoryDao;

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries are allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `category`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends, on success or failure, and folds the
            // write-ahead log into the main file. VACUUM follows only when no transaction is still
            // open, because SQLite cannot vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Only the category table is observed, with no shadow-table or view mappings, so LiveData
        // built on this tracker refreshes when that table changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "category");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's argument is the schema version. The two strings passed after the delegate
        // are identity hashes that Room checks against the identity recorded in room_master_table,
        // so a mismatched schema is detected on open.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // These columns must match what validateMigration expects, or opening after a
                // migration throws.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `englishName` TEXT NOT NULL, `name` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity string that is passed to RoomOpenHelper, so a freshly
                // created database passes Room's identity check.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'deca3c3756d2b01ba1167f57e573ed39')");
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room calls this when it rebuilds the schema destructively; only the category
                // table is dropped.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `category`");
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (CategoryDatabase_Impl.this.mCallbacks != null) {
                    int size = CategoryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CategoryDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // com.solrerio.blesdk.obfuscated.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback's onOpen can already rely on them.
                CategoryDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                CategoryDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (CategoryDatabase_Impl.this.mCallbacks != null) {
                    int size = CategoryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CategoryDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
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
                HashMap hashMap = new HashMap(6);
                // Column arguments are name, type, NOT NULL flag and primary-key position. id has
                // position 1 and is the only key column; every other column has 0.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                hashMap.put("englishName", new TableInfo.Column("englishName", "TEXT", true, 0));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                hashMap.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0));
                hashMap.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0));
                hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                TableInfo tableInfo = new TableInfo("category", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "category");
                // TableInfo.read describes the table as it exists on disk. Any difference in
                // columns, types, nullability or keys aborts opening with this exception.
                if (!tableInfo.equals(read)) {
                    throw new IllegalStateException("Migration didn't properly handle category(com.portfolio.platform.data.model.Category).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
            }
        }, "deca3c3756d2b01ba1167f57e573ed39", "e8ca7dfeb46b68975e9271e7b97e5f11");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // com.portfolio.platform.data.source.local.CategoryDatabase
    public CategoryDao categoryDao() {
        CategoryDao categoryDao;
        // Fast path without locking once the DAO exists. The second check inside synchronized
        // stops two threads from each building one.
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        synchronized (this) {
            if (this._categoryDao == null) {
                this._categoryDao = new CategoryDao_Impl(this);
            }
            categoryDao = this._categoryDao;
        }
        return categoryDao;
    }
}

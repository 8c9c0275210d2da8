/*
 * Backs the sleep data store with five Room tables: sleep sessions, per-date summaries, settings,
 * recommended goals and statistics. createOpenHelper wraps a RoomOpenHelper delegate in the
 * configured SQLite helper factory, so that create, open and migrate events reach the delegate.
 * The delegate creates or drops the tables, forwards open events to registered callbacks and
 * checks each table against the expected schema after a migration. clearAllTables empties every
 * table in one transaction and then compacts the file. sleepDao lazily builds a single DAO bound
 * to this database.
 */
package com.portfolio.platform.data.source.local.sleep;

import androidx.room.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class SleepDatabase_Impl extends SleepDatabase {
    /**
     * Cached DAO. It is volatile so that the unlocked fast-path read in sleepDao sees a fully
     * built instance once another thread has stored it.
     */
    private volatile SleepDao _sleepDao;

    @Override
    public void clearAllTables() {
        // Deleting rows blocks on disk I/O, so Room's check fails here when called on the main
        // thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and none of the deletions is committed.
            super.beginTransaction();
            database.execSQL("DELETE FROM `sleep_session`");
            database.execSQL("DELETE FROM `sleep_date`");
            database.execSQL("DELETE FROM `sleep_settings`");
            database.execSQL("DELETE FROM `sleepRecommendedGoals`");
            database.execSQL("DELETE FROM `sleep_statistic`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if the transaction was marked successful. The full WAL
            // checkpoint then moves logged pages into the main file so that VACUUM can reclaim
            // their space. VACUUM cannot run inside a transaction, so it is skipped when an outer
            // transaction is still open, for example when this method was called from within one.
            super.endTransaction();
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. Only changes to the
        // five named tables notify observers, so a table left out of this list would never refresh
        // queries that watch it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "sleep_session", "sleep_date", "sleep_settings", "sleepRecommendedGoals", "sleep_statistic");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Schema version 9 is given to the delegate. RoomOpenHelper compares it with the file's
        // stored version to choose between creating the tables and running migrations, and it
        // compares the hash strings passed after the delegate with the value stored in
        // room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(9) {

            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // realEndTime is the primary key, so two sessions ending at the same timestamp
                // share one row. The edited* columns are nullable, while their real* counterparts
                // are required.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sleep_session` (`pinType` INTEGER NOT NULL, `date` INTEGER NOT NULL, `day` TEXT NOT NULL, `deviceSerialNumber` TEXT, `syncTime` INTEGER, `bookmarkTime` INTEGER, `normalizedSleepQuality` REAL NOT NULL, `source` INTEGER NOT NULL, `realStartTime` INTEGER NOT NULL, `realEndTime` INTEGER NOT NULL, `realSleepMinutes` INTEGER NOT NULL, `realSleepStateDistInMinute` TEXT NOT NULL, `editedStartTime` INTEGER, `editedEndTime` INTEGER, `editedSleepMinutes` INTEGER, `editedSleepStateDistInMinute` TEXT, `sleepStates` TEXT NOT NULL, `heartRate` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `timezoneOffset` INTEGER NOT NULL, PRIMARY KEY(`realEndTime`))");
                // The primary key is the text date, so each date holds at most one summary row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sleep_date` (`pinType` INTEGER NOT NULL, `timezoneOffset` INTEGER NOT NULL, `date` TEXT NOT NULL, `goalMinutes` INTEGER NOT NULL, `sleepMinutes` INTEGER NOT NULL, `sleepStateDistInMinute` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`date`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sleep_settings` (`id` INTEGER NOT NULL, `sleepGoal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sleepRecommendedGoals` (`id` INTEGER NOT NULL, `recommendedSleepGoal` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `sleep_statistic` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `sleepTimeBestDay` TEXT, `sleepTimeBestStreak` TEXT, `totalDays` INTEGER NOT NULL, `totalSleeps` INTEGER NOT NULL, `totalSleepMinutes` INTEGER NOT NULL, `totalSleepStateDistInMinute` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Row id 42 of room_master_table holds the identity hash. It must equal the hash
                // given to RoomOpenHelper, or Room refuses to open the database as unverifiable.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6563ab2be16ee1f30194e9dfab2b7513')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Used for destructive recreation. Only the five data tables are dropped;
                // room_master_table is left in place.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sleep_session`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sleep_date`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sleep_settings`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sleepRecommendedGoals`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `sleep_statistic`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mCallbacks is null when the builder registered no callbacks, so it is checked
                // before iterating.
                if (SleepDatabase_Impl.this.mCallbacks != null) {
                    int size = SleepDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SleepDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference is stored and the invalidation tracker initialised before
                // user callbacks run, so those callbacks already see a working database.
                SleepDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                SleepDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (SleepDatabase_Impl.this.mCallbacks != null) {
                    int size = SleepDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SleepDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears any FTS sync triggers before the migration steps alter the tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected sleep_session schema. Each Column takes the name, type affinity,
                // not-null flag and primary-key position: 1 for realEndTime and 0 for every other
                // column. These entries must mirror the CREATE statement; for example,
                // editedStartTime is nullable there, so its flag here is false.
                HashMap hashMap = new HashMap(21);
                hashMap.put("pinType", new TableInfo.Column("pinType", "INTEGER", true, 0));
                hashMap.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                hashMap.put("day", new TableInfo.Column("day", "TEXT", true, 0));
                hashMap.put("deviceSerialNumber", new TableInfo.Column("deviceSerialNumber", "TEXT", false, 0));
                hashMap.put("syncTime", new TableInfo.Column("syncTime", "INTEGER", false, 0));
                hashMap.put("bookmarkTime", new TableInfo.Column("bookmarkTime", "INTEGER", false, 0));
                hashMap.put("normalizedSleepQuality", new TableInfo.Column("normalizedSleepQuality", "REAL", true, 0));
                hashMap.put("source", new TableInfo.Column("source", "INTEGER", true, 0));
                hashMap.put("realStartTime", new TableInfo.Column("realStartTime", "INTEGER", true, 0));
                hashMap.put("realEndTime", new TableInfo.Column("realEndTime", "INTEGER", true, 1));
                hashMap.put("realSleepMinutes", new TableInfo.Column("realSleepMinutes", "INTEGER", true, 0));
                hashMap.put("realSleepStateDistInMinute", new TableInfo.Column("realSleepStateDistInMinute", "TEXT", true, 0));
                hashMap.put("editedStartTime", new TableInfo.Column("editedStartTime", "INTEGER", false, 0));
                hashMap.put("editedEndTime", new TableInfo.Column("editedEndTime", "INTEGER", false, 0));
                hashMap.put("editedSleepMinutes", new TableInfo.Column("editedSleepMinutes", "INTEGER", false, 0));
                hashMap.put("editedSleepStateDistInMinute", new TableInfo.Column("editedSleepStateDistInMinute", "TEXT", false, 0));
                hashMap.put("sleepStates", new TableInfo.Column("sleepStates", "TEXT", true, 0));
                hashMap.put("heartRate", new TableInfo.Column("heartRate", "TEXT", false, 0));
                hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
                hashMap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
                hashMap.put("timezoneOffset", new TableInfo.Column("timezoneOffset", "INTEGER", true, 0));
                // The two empty sets declare no foreign keys and no indices. TableInfo.read loads
                // the table's actual shape from the database, and equals compares columns, foreign
                // keys and indices.
                TableInfo tableInfo = new TableInfo("sleep_session", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "sleep_session");
                // Tables are checked one after another in nested ifs. The first mismatch throws
                // with both the expected and the found description, and the tables after it are
                // not checked.
                if (tableInfo.equals(read)) {
                    HashMap hashMap2 = new HashMap(8);
                    hashMap2.put("pinType", new TableInfo.Column("pinType", "INTEGER", true, 0));
                    hashMap2.put("timezoneOffset", new TableInfo.Column("timezoneOffset", "INTEGER", true, 0));
                    // Here date is a TEXT primary key, whereas sleep_session.date is an INTEGER
                    // column that is not part of its key.
                    hashMap2.put("date", new TableInfo.Column("date", "TEXT", true, 1));
                    hashMap2.put("goalMinutes", new TableInfo.Column("goalMinutes", "INTEGER", true, 0));
                    hashMap2.put("sleepMinutes", new TableInfo.Column("sleepMinutes", "INTEGER", true, 0));
                    hashMap2.put("sleepStateDistInMinute", new TableInfo.Column("sleepStateDistInMinute", "TEXT", false, 0));
                    hashMap2.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
                    hashMap2.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
                    TableInfo tableInfo2 = new TableInfo("sleep_date", hashMap2, new HashSet(0), new HashSet(0));
                    TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "sleep_date");
                    if (tableInfo2.equals(read2)) {
                        HashMap hashMap3 = new HashMap(2);
                        hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        hashMap3.put("sleepGoal", new TableInfo.Column("sleepGoal", "INTEGER", true, 0));
                        TableInfo tableInfo3 = new TableInfo("sleep_settings", hashMap3, new HashSet(0), new HashSet(0));
                        TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "sleep_settings");
                        if (tableInfo3.equals(read3)) {
                            HashMap hashMap4 = new HashMap(2);
                            hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                            hashMap4.put("recommendedSleepGoal", new TableInfo.Column("recommendedSleepGoal", "INTEGER", true, 0));
                            TableInfo tableInfo4 = new TableInfo("sleepRecommendedGoals", hashMap4, new HashSet(0), new HashSet(0));
                            TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "sleepRecommendedGoals");
                            if (tableInfo4.equals(read4)) {
                                HashMap hashMap5 = new HashMap(10);
                                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                                hashMap5.put("uid", new TableInfo.Column("uid", "TEXT", true, 0));
                                hashMap5.put("sleepTimeBestDay", new TableInfo.Column("sleepTimeBestDay", "TEXT", false, 0));
                                hashMap5.put("sleepTimeBestStreak", new TableInfo.Column("sleepTimeBestStreak", "TEXT", false, 0));
                                hashMap5.put("totalDays", new TableInfo.Column("totalDays", "INTEGER", true, 0));
                                hashMap5.put("totalSleeps", new TableInfo.Column("totalSleeps", "INTEGER", true, 0));
                                hashMap5.put("totalSleepMinutes", new TableInfo.Column("totalSleepMinutes", "INTEGER", true, 0));
                                hashMap5.put("totalSleepStateDistInMinute", new TableInfo.Column("totalSleepStateDistInMinute", "TEXT", true, 0));
                                hashMap5.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
                                hashMap5.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
                                TableInfo tableInfo5 = new TableInfo("sleep_statistic", hashMap5, new HashSet(0), new HashSet(0));
                                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "sleep_statistic");
                                // This is the last table checked. If it matches, validation
                                // returns normally and the migrated database is accepted.
                                if (!tableInfo5.equals(read5)) {
                                    throw new IllegalStateException("Migration didn't properly handle sleep_statistic(com.portfolio.platform.data.SleepStatistic).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
                                }
                            } else {
                                throw new IllegalStateException("Migration didn't properly handle sleepRecommendedGoals(com.portfolio.platform.data.model.room.sleep.SleepRecommendedGoal).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
                            }
                        } else {
                            throw new IllegalStateException("Migration didn't properly handle sleep_settings(com.portfolio.platform.data.model.room.sleep.MFSleepSettings).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
                        }
                    } else {
                        throw new IllegalStateException("Migration didn't properly handle sleep_date(com.portfolio.platform.data.model.room.sleep.MFSleepDay).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                    }
                } else {
                    throw new IllegalStateException("Migration didn't properly handle sleep_session(com.portfolio.platform.data.model.room.sleep.MFSleepSession).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
            }
        }, "6563ab2be16ee1f30194e9dfab2b7513", "318ff9dd57f69c3e478563bc453dc851");
        // The helper created by the configured factory receives roomOpenHelper as its callback.
        // That is how its create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public SleepDao sleepDao() {
        SleepDao sleepDao;
        // Double-checked locking: the unlocked read returns the cached DAO, and the locked
        // re-check ensures only one SleepDao_Impl is ever created even when threads race.
        if (this._sleepDao != null) {
            return this._sleepDao;
        }
        synchronized (this) {
            if (this._sleepDao == null) {
                this._sleepDao = new SleepDao_Impl(this);
            }
            sleepDao = this._sleepDao;
        }
        return sleepDao;
    }
}

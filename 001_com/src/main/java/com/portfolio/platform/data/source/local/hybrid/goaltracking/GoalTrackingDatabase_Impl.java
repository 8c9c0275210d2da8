/*
 * Opens and maintains the SQLite database behind GoalTrackingDatabase, which holds three tables:
 * raw goal-tracking entries, per-day summaries and the goal setting. createOpenHelper hands Room a
 * delegate that creates, drops and validates these tables at schema version 2, then builds the
 * open helper from the factory in the configuration. The database handle is stored and
 * invalidation tracking starts only when the delegate's onOpen runs. createInvalidationTracker
 * watches the same three tables so that observers learn of writes. clearAllTables empties them,
 * and getGoalTrackingDao lazily builds the one DAO bound to this database.
 */
package com.portfolio.platform.data.source.local.hybrid.goaltracking;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GoalTrackingDatabase_Impl extends GoalTrackingDatabase {

    /**
     * Volatile, so a thread reading it without the lock in getGoalTrackingDao sees a fully
     * constructed DAO or null, never a half-built one.
     */
    private volatile GoalTrackingDao _goalTrackingDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the Delegate is the schema version. RoomOpenHelper checks the two hash
        // strings at the end against the identity hash stored in room_master_table to detect a
        // schema that no longer matches.
        final RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the text primary key, so each raw entry is unique by id. trackedAt is kept
                // as text and the timezone offset as whole seconds.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `goalTrackingRaw` (`pinType` INTEGER NOT NULL, `id` TEXT NOT NULL, `trackedAt` TEXT NOT NULL, `timezoneOffsetInSecond` INTEGER NOT NULL, `date` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // date is the primary key, so the table holds at most one summary row per date.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `goalTrackingDay` (`pinType` INTEGER NOT NULL, `date` TEXT NOT NULL, `totalTracked` INTEGER NOT NULL, `goalTarget` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `goalSetting` (`id` INTEGER NOT NULL, `currentTarget` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table holds the schema identity hash. INSERT OR REPLACE on
                // the fixed id 42 keeps it to a single row that is overwritten on re-creation, and
                // the hash must equal the first hash passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac5e072da94cafa67a74f62806ddb95f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three entity tables and leaves room_master_table in place. Room
                // calls this before createAllTables when it rebuilds the schema destructively.
                _db.execSQL("DROP TABLE IF EXISTS `goalTrackingRaw`");
                _db.execSQL("DROP TABLE IF EXISTS `goalTrackingDay`");
                _db.execSQL("DROP TABLE IF EXISTS `goalSetting`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were added on the database builder, so the
                // loop is skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the invalidation tracker is initialised so that the
                // tracker and later queries use this open connection.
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
                // Removes Room's FTS sync triggers so they do not interfere with the migration
                // steps.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected schema for each table and compares it with TableInfo.read on
                // the live database. Any difference throws IllegalStateException with both
                // descriptions and aborts the open. Column arguments are name, type, not-null and
                // primary-key position, where 1 is the first key column and 0 means not part of
                // the key.
                final HashMap<String, TableInfo.Column> _columnsGoalTrackingRaw = new HashMap<String, TableInfo.Column>(7);
                _columnsGoalTrackingRaw.put("pinType", new TableInfo.Column("pinType", "INTEGER", true, 0));
                _columnsGoalTrackingRaw.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsGoalTrackingRaw.put("trackedAt", new TableInfo.Column("trackedAt", "TEXT", true, 0));
                _columnsGoalTrackingRaw.put("timezoneOffsetInSecond", new TableInfo.Column("timezoneOffsetInSecond", "INTEGER", true, 0));
                _columnsGoalTrackingRaw.put("date", new TableInfo.Column("date", "TEXT", true, 0));
                _columnsGoalTrackingRaw.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
                _columnsGoalTrackingRaw.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
                // No foreign keys or indices are expected, so a migration that adds an index to
                // this table fails the equality check.
                final HashSet _foreignKeysGoalTrackingRaw = new HashSet(0);
                final HashSet _indicesGoalTrackingRaw = new HashSet(0);
                final TableInfo _infoGoalTrackingRaw = new TableInfo("goalTrackingRaw", _columnsGoalTrackingRaw, _foreignKeysGoalTrackingRaw, _indicesGoalTrackingRaw);
                final TableInfo _existingGoalTrackingRaw = TableInfo.read(_db, "goalTrackingRaw");
                if (! _infoGoalTrackingRaw.equals(_existingGoalTrackingRaw)) {
                    throw new IllegalStateException("Migration didn't properly handle goalTrackingRaw(com.portfolio.platform.data.model.goaltracking.GoalTrackingData).\n"
                            + " Expected:\n" + _infoGoalTrackingRaw + "\n"
                            + " Found:\n" + _existingGoalTrackingRaw);
                }
                // Same check for the day table: six columns with date as its only primary key
                // column.
                final HashMap<String, TableInfo.Column> _columnsGoalTrackingDay = new HashMap<String, TableInfo.Column>(6);
                _columnsGoalTrackingDay.put("pinType", new TableInfo.Column("pinType", "INTEGER", true, 0));
                _columnsGoalTrackingDay.put("date", new TableInfo.Column("date", "TEXT", true, 1));
                _columnsGoalTrackingDay.put("totalTracked", new TableInfo.Column("totalTracked", "INTEGER", true, 0));
                _columnsGoalTrackingDay.put("goalTarget", new TableInfo.Column("goalTarget", "INTEGER", true, 0));
                _columnsGoalTrackingDay.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0));
                _columnsGoalTrackingDay.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0));
                final HashSet _foreignKeysGoalTrackingDay = new HashSet(0);
                final HashSet _indicesGoalTrackingDay = new HashSet(0);
                final TableInfo _infoGoalTrackingDay = new TableInfo("goalTrackingDay", _columnsGoalTrackingDay, _foreignKeysGoalTrackingDay, _indicesGoalTrackingDay);
                final TableInfo _existingGoalTrackingDay = TableInfo.read(_db, "goalTrackingDay");
                if (! _infoGoalTrackingDay.equals(_existingGoalTrackingDay)) {
                    throw new IllegalStateException("Migration didn't properly handle goalTrackingDay(com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary).\n"
                            + " Expected:\n" + _infoGoalTrackingDay + "\n"
                            + " Found:\n" + _existingGoalTrackingDay);
                }
                // Same check for goalSetting: two columns keyed by the integer id.
                final HashMap<String, TableInfo.Column> _columnsGoalSetting = new HashMap<String, TableInfo.Column>(2);
                _columnsGoalSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGoalSetting.put("currentTarget", new TableInfo.Column("currentTarget", "INTEGER", true, 0));
                final HashSet _foreignKeysGoalSetting = new HashSet(0);
                final HashSet _indicesGoalSetting = new HashSet(0);
                final TableInfo _infoGoalSetting = new TableInfo("goalSetting", _columnsGoalSetting, _foreignKeysGoalSetting, _indicesGoalSetting);
                final TableInfo _existingGoalSetting = TableInfo.read(_db, "goalSetting");
                if (! _infoGoalSetting.equals(_existingGoalSetting)) {
                    throw new IllegalStateException("Migration didn't properly handle goalSetting(com.portfolio.platform.data.model.GoalSetting).\n"
                            + " Expected:\n" + _infoGoalSetting + "\n"
                            + " Found:\n" + _existingGoalSetting);
                }
            }
        }, "ac5e072da94cafa67a74f62806ddb95f", "56ec29011feb0e074f1d2ba7ecbcbb17");
        // Uses the database name from the configuration and routes the open, create and migrate
        // events through the RoomOpenHelper above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has FTS shadow tables and no views are
        // defined.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only writes to these three named tables trigger invalidation notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "goalTrackingRaw","goalTrackingDay","goalSetting");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes run in one transaction, so a failure in any of them rolls back all
            // of them.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `goalTrackingRaw`");
            _db.execSQL("DELETE FROM `goalTrackingDay`");
            _db.execSQL("DELETE FROM `goalSetting`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, so the checkpoint can copy the deleted state from
            // the WAL into the main file. VACUUM is skipped while an outer transaction is still
            // open because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public GoalTrackingDao getGoalTrackingDao() {
        // Fast path without locking once the DAO exists.
        if (_goalTrackingDao != null) {
            return _goalTrackingDao;
        } else {
            synchronized(this) {
                // Re-checked under the lock so that two threads racing past the first check still
                // end up sharing one DAO instance.
                if(_goalTrackingDao == null) {
                    _goalTrackingDao = new GoalTrackingDao_Impl(this);
                }
                return _goalTrackingDao;
            }
        }
    }
}

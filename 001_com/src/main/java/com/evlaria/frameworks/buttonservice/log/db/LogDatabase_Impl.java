/*
 * Supplies the Room database that owns the log table: it builds the SQLite open helper with schema
 * callbacks, registers the table for invalidation tracking and hands out the DAO. When the
 * database is first created, the delegate creates the log table and Room's master table. On open,
 * it records the database and starts invalidation tracking before running registered callbacks.
 * During a migration, validateMigration compares the log table on disk with the expected
 * four-column layout and fails if they differ. getLogDao lazily builds one LogDao_Impl that all
 * callers share.
 */
package com.evlaria.frameworks.buttonservice.log.db;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class LogDatabase_Impl extends LogDatabase {
    private volatile LogDao _logDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate uses schema version 1, the same value as DBConstants.LOG_DB_VERSION.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL and id autoincrements, so an insert with null content
                // or a null flag is rejected by SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL, `content` TEXT NOT NULL, `cloudFlag` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e76ae5948872f78452bd16b18a13dc4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `log`");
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
                // The database is stored and the tracker set up before user callbacks run, so
                // callbacks receive a database that is already tracked.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(4);
                // The last argument is the primary key position: 1 for id and 0 for columns
                // outside the key. Every column is expected to be NOT NULL.
                _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLog.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0));
                _columnsLog.put("content", new TableInfo.Column("content", "TEXT", true, 0));
                _columnsLog.put("cloudFlag", new TableInfo.Column("cloudFlag", "TEXT", true, 0));
                final TableInfo _infoLog = new TableInfo("log", _columnsLog, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existingLog = TableInfo.read(_db, "log");
                // Any difference in columns, types, nullability or key position throws, so the
                // open stops instead of running on a mismatched table.
                if (!_infoLog.equals(_existingLog)) {
                    throw new IllegalStateException("Migration didn't properly handle log(com.evlaria.frameworks.buttonservice.log.db.Log).\n"
                            + " Expected:\n" + _infoLog + "\n"
                            + " Found:\n" + _existingLog);
                }
            }
        }, "1e76ae5948872f78452bd16b18a13dc4", "3ef7199be598e6814da70cf3eed15c90");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only the log table is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "log");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `log`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, after the transaction ends. VACUUM is
            // skipped while an outer transaction is still open, because SQLite does not allow it
            // inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LogDao getLogDao() {
        // Uses double-checked locking on the volatile field: the fast path reads without a lock,
        // and the second null check under the lock stops two threads from each building a DAO.
        if (_logDao != null) {
            return _logDao;
        } else {
            synchronized(this) {
                if(_logDao == null) {
                    _logDao = new LogDao_Impl(this);
                }
                return _logDao;
            }
        }
    }
}

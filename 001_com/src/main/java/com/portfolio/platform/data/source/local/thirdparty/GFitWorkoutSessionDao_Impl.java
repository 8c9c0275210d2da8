/*
 * Keeps workout sessions in the gFitWorkoutSession table of a RoomDatabase. Each session has a
 * start and end time, a numeric workout type, and four lists of steps, calories, distances and
 * heart rates. Each list is stored as one text column, written and read by its own converter; all
 * four converters are created once per DAO and shared by the insert and read paths. Inserts,
 * single deletes by id and clearAll each run in a transaction that commits only when the statement
 * finishes without throwing. getAllGFitWorkoutSession selects every row, turns the four text
 * columns back into lists, builds a session and then sets its id.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.thirdparty.googlefit.GFitWorkoutSession;

import java.util.ArrayList;
import java.util.List;

public final class GFitWorkoutSessionDao_Impl implements GFitWorkoutSessionDao {

    private final RoomDatabase __db;

    /**
     * Each converter pairs a to-string method used in bind with a from-string method used when
     * reading. A change to one side of a pair must keep the other side able to read its output.
     */
    private final com.solrerio.blesdk.obfuscated.GFitWOStepsConverter __gFitWOStepsConverter =
            new com.solrerio.blesdk.obfuscated.GFitWOStepsConverter();

    private final com.solrerio.blesdk.obfuscated.GFitWOCaloriesConverter __gFitWOCaloriesConverter =
            new com.solrerio.blesdk.obfuscated.GFitWOCaloriesConverter();

    private final com.solrerio.blesdk.obfuscated.GFitWODistancesConverter __gFitWODistancesConverter =
            new com.solrerio.blesdk.obfuscated.GFitWODistancesConverter();

    private final com.solrerio.blesdk.obfuscated.GFitWOHeartRatesConverter __gFitWOHeartRatesConverter =
            new com.solrerio.blesdk.obfuscated.GFitWOHeartRatesConverter();

    private final EntityInsertionAdapter __insertionAdapterOfGFitWorkoutSession;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGFitWorkoutSession;

    private final androidx.room.SharedSQLiteStatement __preparedStmtOfClearAll;

    public GFitWorkoutSessionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGFitWorkoutSession = new EntityInsertionAdapter<GFitWorkoutSession>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 8 follow this column list, and bind fills them in the same
                // order. nullif(?, 0) sends an id of 0 as NULL so the table supplies the key,
                // while a non-zero id replaces the row with that id.
                return "INSERT OR REPLACE INTO `gFitWorkoutSession`(`id`,`startTime`,`endTime`,`workoutType`,`steps`,`calories`,`distances`,`heartRates`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitWorkoutSession value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getStartTime());
                stmt.bindLong(3, value.getEndTime());
                // The workout type is stored as an integer with bindLong and read back with
                // getInt.
                stmt.bindLong(4, value.getWorkoutType());
                final String _tmp;
                _tmp = __gFitWOStepsConverter.toJsonSteps(value.getSteps());
                // Each of the four list columns follows the same rule: a null string from its
                // converter becomes SQL NULL, and any other string is bound as text at its
                // position, 5 to 8.
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __gFitWOCaloriesConverter.toJsonCalories(value.getCalories());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __gFitWODistancesConverter.toJsonDistances(value.getDistances());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __gFitWOHeartRatesConverter.toJsonHeartRates(value.getHeartRates());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
            }
        };
        this.__deletionAdapterOfGFitWorkoutSession = new EntityDeletionOrUpdateAdapter<GFitWorkoutSession>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so a session is removed by key regardless of its other
                // fields.
                return "DELETE FROM `gFitWorkoutSession` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GFitWorkoutSession value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__preparedStmtOfClearAll = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM gFitWorkoutSession";
                return _query;
            }
        };
    }

    @Override
    public void insertListGFitWorkoutSession(List<GFitWorkoutSession> listSession) {
        // The list insert shares one transaction, so if the third of four sessions throws during
        // bind or insert, the first two are rolled back as well.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitWorkoutSession.insert(listSession);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertGFitWorkoutSession(GFitWorkoutSession session) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGFitWorkoutSession.insert(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGFitWorkoutSession(GFitWorkoutSession session) {
        // A session whose id matches no row leaves the table unchanged, and the transaction still
        // commits.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfGFitWorkoutSession.handle(session);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is released after endTransaction in finally, so it is returned for reuse
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public List<GFitWorkoutSession> getAllGFitWorkoutSession() {
        final String _sql = "SELECT * FROM gFitWorkoutSession";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is closed in finally together with the zero-argument statement, so neither
        // stays open after an exception in a converter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndex(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndex(_cursor, "endTime");
            final int _cursorIndexOfWorkoutType = CursorUtil.getColumnIndex(_cursor, "workoutType");
            final int _cursorIndexOfSteps = CursorUtil.getColumnIndex(_cursor, "steps");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndex(_cursor, "calories");
            final int _cursorIndexOfDistances = CursorUtil.getColumnIndex(_cursor, "distances");
            final int _cursorIndexOfHeartRates = CursorUtil.getColumnIndex(_cursor, "heartRates");
            // No matching rows gives an empty list rather than null.
            final List<GFitWorkoutSession> _result = new ArrayList<GFitWorkoutSession>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final GFitWorkoutSession _item;
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                final long _tmpEndTime;
                _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                final int _tmpWorkoutType;
                _tmpWorkoutType = _cursor.getInt(_cursorIndexOfWorkoutType);
                final List _tmpSteps;
                final String _tmp;
                // getString returns null for a NULL column, and that null reaches the converter
                // unchanged. Each of the four list columns is decoded this way before the session
                // is built.
                _tmp = _cursor.getString(_cursorIndexOfSteps);
                _tmpSteps = __gFitWOStepsConverter.fromJsonSteps(_tmp);
                final List _tmpCalories;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCalories);
                _tmpCalories = __gFitWOCaloriesConverter.fromJsonCalories(_tmp_1);
                final List _tmpDistances;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfDistances);
                _tmpDistances = __gFitWODistancesConverter.fromJsonDistances(_tmp_2);
                final List _tmpHeartRates;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfHeartRates);
                _tmpHeartRates = __gFitWOHeartRatesConverter.fromJsonHeartRates(_tmp_3);
                // The constructor takes the seven non-id values in this order. The id follows with
                // setId, read as int from a column written with bindLong.
                _item = new GFitWorkoutSession(_tmpStartTime,_tmpEndTime,_tmpWorkoutType,_tmpSteps,_tmpCalories,_tmpDistances,_tmpHeartRates);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

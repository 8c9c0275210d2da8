/*
 * Stores WatchFace rows in the watch_face table of a Room database and reads them back, either by
 * serial or by id. Writes go through an insertion adapter that binds six columns in a fixed order.
 * Reads look up the same columns by name and pass them back into the WatchFace constructor. Ring
 * style items and background go through one shared converter instance in both directions, so each
 * value written by bind is turned back by the matching fromJson call on read. The blocking methods
 * check that they are not inside a suspending transaction before they touch the database, while
 * the LiveData query reruns whenever the watch_face table is invalidated.
 */
package com.portfolio.platform.data.source.local.diana;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.BackgroundRingStyleConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.diana.preset.WatchFace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WatchFaceDao_Impl implements WatchFaceDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WatchFace> __insertionAdapterOfWatchFace;
    /**
     * The insertion adapter and all three read paths use this one converter instance, so stored
     * strings and decoded objects go through the same conversion.
     */
    private final BackgroundRingStyleConverter __watchFaceTypeConverter = new BackgroundRingStyleConverter();
    /**
     * Compiled once per DAO and handed out through acquire and release, so each use in
     * deleteWatchFacesWithSerial must release the statement it acquired.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteWatchFacesWithSerial;

    public WatchFaceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWatchFace = new EntityInsertionAdapter<WatchFace>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with an existing one overwrite it
                // rather than fail; the placeholder order must match the bind indexes 1 to 6
                // below.
                return "INSERT OR REPLACE INTO `watch_face`(`id`,`name`,`ringStyleItems`,`background`,`previewUrl`,`serial`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchFace value) {
                // Each nullable field is bound as SQL NULL when absent and as a string otherwise;
                // the index follows the column list in createQuery.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // Ring style items are stored as the single string the converter produces, and a
                // null result from the converter is stored as NULL.
                final String _tmp = __watchFaceTypeConverter.toJsonRingStyles(value.getRingStyleItems());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // Background goes through the converter in the same way before it is stored in
                // column 4.
                final String _tmp_1 = __watchFaceTypeConverter.toJsonBackground(value.getBackground());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                if (value.getPreviewUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPreviewUrl());
                }
                if (value.getSerial() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSerial());
                }
            }
        };
        this.__preparedStmtOfDeleteWatchFacesWithSerial = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM watch_face WHERE serial = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAllWatchFaces(final List<WatchFace> watchFaces) {
        // Throws if called inside a suspending transaction, where this blocking call is not
        // allowed.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // inserted from the batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfWatchFace.insert(watchFaces);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteWatchFacesWithSerial(final String serial) {
        __db.assertNotSuspendingTransaction();
        // The shared compiled statement is bound before the transaction starts; it is released in
        // finally so that a failed delete still returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWatchFacesWithSerial.acquire();
        int _argIndex = 1;
        // A null serial is bound as NULL, and because serial = NULL never matches in SQL, no rows
        // are deleted.
        if (serial == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, serial);
        }
        __db.beginTransaction();
        try {
            // The number of deleted rows that executeUpdateDelete returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteWatchFacesWithSerial.release(_stmt);
        }
    }

    @Override
    public List<WatchFace> getWatchFacesWithSerial(final String serial) {
        final String _sql = "SELECT * FROM watch_face WHERE serial = ?";
        // Takes a pooled query object sized for one argument, which is handed back in the finally
        // block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        __db.assertNotSuspendingTransaction();
        // The assert above runs before the query, so a call from a suspending transaction fails
        // without opening a cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column indexes are resolved by name once, before the loop, and getColumnIndexOrThrow
            // fails if the result lacks one of these columns.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRingStyleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "ringStyleItems");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
            // The list is presized to the row count, so no match, including a null serial, gives
            // an empty list rather than null.
            final List<WatchFace> _result = new ArrayList<WatchFace>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final WatchFace _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final ArrayList _tmpRingStyleItems;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfRingStyleItems);
                // The stored ring style string is decoded back through the same converter that
                // produced it during bind.
                _tmpRingStyleItems = __watchFaceTypeConverter.fromJsonRingStyles(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                final String _tmpSerial;
                _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                // Constructor arguments follow the table's column order: id, name, ring styles,
                // decoded background, preview URL and serial.
                _item = new WatchFace(_tmpId,_tmpName,_tmpRingStyleItems,__watchFaceTypeConverter.fromJsonBackground(_tmp_1),_tmpPreviewUrl,_tmpSerial);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both steps run even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<WatchFace>> getWatchFacesLiveData(final String serial) {
        // Uses the same filter as getWatchFacesWithSerial, but the statement is bound only once
        // here and kept for as long as the LiveData lives.
        final String _sql = "SELECT * FROM watch_face WHERE serial = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (serial == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serial);
        }
        // The invalidation tracker reruns the callable whenever watch_face changes and passes each
        // new list to the LiveData; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"watch_face"}, false, new Callable<List<WatchFace>>() {
            // The shared query is released once this callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<WatchFace> call() throws Exception {
                // Each rerun reuses the bound statement, so only the cursor is closed per run and
                // the statement is not released here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRingStyleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "ringStyleItems");
                    final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
                    final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
                    // With no matching rows, observers receive an empty list.
                    final List<WatchFace> _result = new ArrayList<WatchFace>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final WatchFace _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final ArrayList _tmpRingStyleItems;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfRingStyleItems);
                        _tmpRingStyleItems = __watchFaceTypeConverter.fromJsonRingStyles(_tmp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfBackground);
                        final String _tmpPreviewUrl;
                        _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        final String _tmpSerial;
                        _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                        _item = new WatchFace(_tmpId,_tmpName,_tmpRingStyleItems,__watchFaceTypeConverter.fromJsonBackground(_tmp_1),_tmpPreviewUrl,_tmpSerial);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public WatchFace getWatchFaceWithId(final String id) {
        // Looks up a single row by id, with the same binding and mapping steps as the serial
        // query.
        final String _sql = "SELECT * FROM watch_face WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRingStyleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "ringStyleItems");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
            final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
            final WatchFace _result;
            // Only the first row returned becomes the result; any later rows are ignored, and an
            // empty cursor, including for a null id, returns null.
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final ArrayList _tmpRingStyleItems;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfRingStyleItems);
                _tmpRingStyleItems = __watchFaceTypeConverter.fromJsonRingStyles(_tmp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfBackground);
                final String _tmpPreviewUrl;
                _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                final String _tmpSerial;
                _tmpSerial = _cursor.getString(_cursorIndexOfSerial);
                _result = new WatchFace(_tmpId,_tmpName,_tmpRingStyleItems,__watchFaceTypeConverter.fromJsonBackground(_tmp_1),_tmpPreviewUrl,_tmpSerial);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released after the cursor closes, whether or not a row was
            // found.
            _statement.release();
        }
    }
}

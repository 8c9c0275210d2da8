/*
 * Maps DianaPreset and DianaRecommendPreset objects to rows and back. Writes go through insertion
 * adapters using INSERT OR REPLACE, or through shared DELETE statements run by execute, each
 * inside its own transaction. Reads build a RoomSQLiteQuery with query() and run it through
 * readPresets or an inline cursor loop; first() then turns a list into a single preset or null.
 * The two LiveData reads keep their query across reruns and release it only when the callable is
 * finalized, which is why readPresets takes a release flag.
 */
package com.portfolio.platform.data.source.local.diana;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.portfolio.platform.data.model.diana.preset.DianaPreset;
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset;
import com.solrerio.blesdk.obfuscated.DianaComplicationSettingListConverter;
import com.solrerio.blesdk.obfuscated.DianaWatchAppSettingListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for the dianaPreset and dianaRecommendPreset tables. pinType 3 marks a preset whose delete
 * is still to be sent, so the reads that list presets leave those out; pinType 0 is synced.
 * Complications and watch apps are kept as JSON through their converters.
 */
public final class DianaPresetDao_Impl implements DianaPresetDao {
  private final RoomDatabase __db;

  /**
   * Converts a preset's complication settings to JSON text and back. Both insertion adapters and
   * both readers share it.
   */
  private final DianaComplicationSettingListConverter __complicationConverter = new DianaComplicationSettingListConverter();

  private final DianaWatchAppSettingListConverter __watchAppConverter = new DianaWatchAppSettingListConverter();

  /**
   * INSERT OR REPLACE keyed by id, so upserting a preset with a known id overwrites the whole row,
   * pinType included.
   */
  private final EntityInsertionAdapter<DianaPreset> __insertionAdapterOfDianaPreset;

  /**
   * Keyed by serialNumber and id together. Replacing one row leaves the same id under other
   * serials untouched.
   */
  private final EntityInsertionAdapter<DianaRecommendPreset> __insertionAdapterOfDianaRecommendPreset;

  /**
   * This and the next three fields are compiled DELETE statements built by statement(). Only the
   * one used by deletePreset takes an argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearDianaPresetTable;

  private final SharedSQLiteStatement __preparedStmtOfClearDianaRecommendPresetTable;

  private final SharedSQLiteStatement __preparedStmtOfDeletePreset;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllDeletePinTypePreset;

  public DianaPresetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDianaPreset = new EntityInsertionAdapter<DianaPreset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dianaPreset` (`id`,`serialNumber`,`name`,`isActive`,`complications`,`watchapps`,`watchFaceId`,`createdAt`,`updatedAt`,`pinType`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DianaPreset value) {
        // Placeholders follow the column order of createQuery. Only createdAt and updatedAt may be
        // null here; the other columns are NOT NULL.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getSerialNumber());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.isActive() ? 1 : 0);
        stmt.bindString(5, __complicationConverter.toJsonComplicationSettings(value.getComplications()));
        stmt.bindString(6, __watchAppConverter.toJsonWatchAppSettings(value.getWatchapps()));
        stmt.bindString(7, value.getWatchFaceId());
        bindNullable(stmt, 8, value.getCreatedAt());
        bindNullable(stmt, 9, value.getUpdatedAt());
        stmt.bindLong(10, value.getPinType());
      }
    };
    this.__insertionAdapterOfDianaRecommendPreset = new EntityInsertionAdapter<DianaRecommendPreset>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dianaRecommendPreset` (`serialNumber`,`id`,`name`,`isDefault`,`complications`,`watchapps`,`watchFaceId`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DianaRecommendPreset value) {
        stmt.bindString(1, value.getSerialNumber());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.isDefault() ? 1 : 0);
        stmt.bindString(5, __complicationConverter.toJsonComplicationSettings(value.getComplications()));
        stmt.bindString(6, __watchAppConverter.toJsonWatchAppSettings(value.getWatchapps()));
        stmt.bindString(7, value.getWatchFaceId());
        // createdAt and updatedAt are bound as plain strings, matching the NOT NULL columns of
        // dianaRecommendPreset.
        stmt.bindString(8, value.getCreatedAt());
        stmt.bindString(9, value.getUpdatedAt());
      }
    };
    this.__preparedStmtOfClearDianaPresetTable = statement(__db, "DELETE FROM dianaPreset");
    this.__preparedStmtOfClearDianaRecommendPresetTable = statement(__db, "DELETE FROM dianaRecommendPreset");
    this.__preparedStmtOfDeletePreset = statement(__db, "DELETE FROM dianaPreset WHERE id = ?");
    this.__preparedStmtOfRemoveAllDeletePinTypePreset = statement(__db, "DELETE FROM dianaPreset WHERE pinType = 3");
  }

  /**
   * Wraps fixed SQL in a SharedSQLiteStatement, which compiles it once and lends the same
   * statement to one caller at a time through acquire and release.
   */
  private static SharedSQLiteStatement statement(RoomDatabase db, final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  /**
   * Binds SQL NULL for a null string, since Android's bindString does not accept null.
   */
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Runs one shared DELETE in its own transaction. A null argument means nothing is bound, for
   * statements without a placeholder. The release in finally returns the statement even when the
   * delete throws.
   */
  private void execute(SharedSQLiteStatement statement, String argument) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    if (argument != null) {
      _stmt.bindString(1, argument);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public void clearDianaPresetTable() {
    execute(__preparedStmtOfClearDianaPresetTable, null);
  }

  @Override
  public void clearDianaRecommendPresetTable() {
    execute(__preparedStmtOfClearDianaRecommendPresetTable, null);
  }

  @Override
  public void deletePreset(String id) {
    // Removes the row outright, whatever its pinType. An unknown id deletes nothing.
    execute(__preparedStmtOfDeletePreset, id);
  }

  @Override
  public void removeAllDeletePinTypePreset() {
    // After this purge, getAllPendingPreset no longer returns those presets. The listing reads
    // already skipped them, so they are unaffected.
    execute(__preparedStmtOfRemoveAllDeletePinTypePreset, null);
  }

  /**
   * Builds a query with exactly one string placeholder. Every read in this class takes exactly one
   * argument.
   */
  private static RoomSQLiteQuery query(String sql, String argument) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, argument);
    return _statement;
  }

  /**
   * Returns the first element of the list, or null when the list is empty.
   */
  private static <T> T first(List<T> list) {
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public DianaPreset getActivePresetBySerial(String serial) {
    // There is no ORDER BY, so if a serial has more than one active preset, the one returned
    // follows SQLite's row order.
    return first(readPresets(query("SELECT * FROM dianaPreset WHERE serialNumber = ? AND isActive = 1 AND pinType != 3", serial), true));
  }

  @Override
  public LiveData<DianaPreset> getActivePresetBySerialLiveData(String serial) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM dianaPreset WHERE serialNumber = ? AND isActive = 1 AND pinType != 3", serial);
    // Recomputed on a background thread whenever dianaPreset changes while the LiveData is
    // observed. false means the callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dianaPreset"}, false, new Callable<DianaPreset>() {
      @Override
      public DianaPreset call() {
        // release is false because the same statement runs again on each invalidation.
        return first(readPresets(_statement, false));
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<DianaPreset> getAllPendingPreset(String serial) {
    // pinType != 0 keeps the new, changed and to-be-deleted presets of this serial: every preset
    // that is not yet synced.
    return readPresets(query("SELECT * FROM dianaPreset WHERE serialNumber = ? AND pinType != 0", serial), true);
  }

  @Override
  public List<DianaPreset> getAllPreset(String serial) {
    // createdAt is text, so the order is that of the strings, and SQLite puts rows with a null
    // createdAt first.
    return readPresets(query("SELECT * FROM dianaPreset WHERE serialNumber = ? AND pinType != 3 ORDER BY createdAt ASC", serial), true);
  }

  @Override
  public LiveData<List<DianaPreset>> getAllPresetAsLiveData(String serial) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM dianaPreset WHERE serialNumber = ? AND pinType != 3 ORDER BY createdAt ASC", serial);
    return __db.getInvalidationTracker().createLiveData(new String[]{"dianaPreset"}, false, new Callable<List<DianaPreset>>() {
      @Override
      public List<DianaPreset> call() {
        return readPresets(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DianaPreset getPresetById(String id) {
    // id is the primary key, so at most one row matches. Pending deletes are not filtered out
    // here.
    return first(readPresets(query("SELECT * FROM dianaPreset WHERE id = ?", id), true));
  }

  @Override
  public List<DianaRecommendPreset> getDianaRecommendPresetList(String serial) {
    final RoomSQLiteQuery _statement = query("SELECT * FROM dianaRecommendPreset WHERE serialNumber = ?", serial);
    // Unlike readPresets, this loop looks up the column indices again for each row; the rows map
    // the same way.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DianaRecommendPreset> _result = new ArrayList<DianaRecommendPreset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow DianaRecommendPreset's constructor order, with serialNumber before id,
        // as in the table.
        _result.add(new DianaRecommendPreset(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault")) != 0,
            __complicationConverter.fromJsonComplicationSettings(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "complications"))),
            __watchAppConverter.fromJsonWatchAppSettings(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "watchapps"))),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "watchFaceId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsertDianaRecommendPresetList(List<DianaRecommendPreset> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows commit in one transaction; an empty list writes nothing.
      __insertionAdapterOfDianaRecommendPreset.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertPreset(DianaPreset preset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replaces any row with the same id. The caller sets pinType, and the adapter writes the
      // value as given.
      __insertionAdapterOfDianaPreset.insert(preset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertPresetList(List<DianaPreset> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list commits together, so a failing row leaves every preset of the list
      // unwritten.
      __insertionAdapterOfDianaPreset.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every row of the query as a preset; the query is released afterwards only when release is
   * set (a LiveData keeps its query for each run).
   */
  private List<DianaPreset> readPresets(RoomSQLiteQuery _statement, boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once per run, before the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfComplications = CursorUtil.getColumnIndexOrThrow(_cursor, "complications");
      final int _cursorIndexOfWatchapps = CursorUtil.getColumnIndexOrThrow(_cursor, "watchapps");
      final int _cursorIndexOfWatchFaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "watchFaceId");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final List<DianaPreset> _result = new ArrayList<DianaPreset>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor takes seven fields. createdAt, updatedAt and pinType are set afterwards
        // through setters, and all three must stay in step with bind.
        final DianaPreset _item = new DianaPreset(_cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfSerialNumber), _cursor.getString(_cursorIndexOfName),
            _cursor.getInt(_cursorIndexOfIsActive) != 0,
            __complicationConverter.fromJsonComplicationSettings(_cursor.getString(_cursorIndexOfComplications)),
            __watchAppConverter.fromJsonWatchAppSettings(_cursor.getString(_cursorIndexOfWatchapps)),
            _cursor.getString(_cursorIndexOfWatchFaceId));
        _item.setCreatedAt(_cursor.getString(_cursorIndexOfCreatedAt));
        _item.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
        _item.setPinType(_cursor.getInt(_cursorIndexOfPinType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is always closed; the statement is released only when release is set.
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }
}

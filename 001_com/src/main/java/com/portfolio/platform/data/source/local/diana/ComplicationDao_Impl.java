/*
 * Stores and reads Complication rows in the `complication` table through Room. An insertion
 * adapter upserts whole lists in one transaction, and a shared DELETE statement clears the table.
 * Four query methods run SELECTs and map each cursor row into a Complication by column name. The
 * one list-valued field, categories, goes through a StringArrayConverter as JSON text in both
 * directions. getAllComplicationsAsLiveData reuses one prepared query and runs it again each time
 * Room's invalidation tracker reports a change to the table.
 */
package com.portfolio.platform.data.source.local.diana;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import com.solrerio.blesdk.obfuscated.StringArrayConverter;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.diana.Complication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ComplicationDao_Impl implements ComplicationDao {
  /**
   * The database passed in by the owner; every statement, transaction and cursor in this class
   * runs against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfComplication;

  /**
   * One converter serves both bind and read, so the JSON format written for categories is always
   * the one read back.
   */
  private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public ComplicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces any row whose unique key clashes with the new one, which makes
    // the insert an upsert. The column order in the query fixes the bind indices 1 to 9 below.
    this.__insertionAdapterOfComplication = new EntityInsertionAdapter<Complication>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `complication`(`complicationId`,`name`,`nameKey`,`categories`,`description`,`descriptionKey`,`icon`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Complication value) {
        // Bind indices start at 1, and each nullable String is bound as SQL NULL instead of being
        // passed to bindString.
        if (value.getComplicationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getComplicationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNameKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameKey());
        }
        final String _tmp;
        // Categories are written as one JSON string in column 4. A null result from the converter
        // stores NULL.
        _tmp = __stringArrayConverter.toJson(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getDescriptionKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescriptionKey());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUpdatedAt());
        }
      }
    };
    // A SharedSQLiteStatement compiles the DELETE once and lends it out through acquire and
    // release, so callers must always release what they acquire.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM complication";
        return _query;
      }
    };
  }

  @Override
  public void upsertComplicationList(List<Complication> complications) {
    // All items are written in one transaction. If any insert throws, endTransaction runs without
    // setTransactionSuccessful and the whole list is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComplication.insert(complications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after it ends, so it goes back to the pool even when the delete throws.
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
  public Complication getComplicationById(String complicationId) {
    // With a null id, `complicationId=NULL` is never true in SQL, so no row matches and the method
    // returns null.
    final String _sql = "SELECT * FROM complication WHERE complicationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (complicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, complicationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are looked up by column name and the lookup throws if a column is missing, so the
      // column order that SELECT * returns does not matter.
      final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final Complication _result;
      // Only the first row is read. An empty cursor gives null, not an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpComplicationId;
        _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final ArrayList<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        // The stored JSON text is turned back into the category list; a NULL column passes a null
        // string to the converter.
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _result = new Complication(_tmpComplicationId,_tmpName,_tmpNameKey,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen on every path, which returns the
      // RoomSQLiteQuery to Room's shared pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Complication> getAllComplications() {
    final String _sql = "SELECT * FROM complication";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // getCount presizes the list, so an empty table yields an empty list, never null.
      final List<Complication> _result = new ArrayList<Complication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Complication _item;
        final String _tmpComplicationId;
        _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final ArrayList<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new Complication(_tmpComplicationId,_tmpName,_tmpNameKey,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Complication> getComplicationByIds(List<String> ids) {
    // The IN list is built at call time with one placeholder per id: three ids give "IN (?,?,?)"
    // with arguments bound at 1, 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM complication WHERE complicationId IN (");
    // The list itself must not be null, since its size is read before anything is bound.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the IN list, so the argument count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index moves on even for a null id, which keeps each later id at its own placeholder.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<Complication> _result = new ArrayList<Complication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Complication _item_1;
        final String _tmpComplicationId;
        _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final ArrayList<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item_1 = new Complication(_tmpComplicationId,_tmpName,_tmpNameKey,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Complication> queryComplicationByName(String complicationName) {
    // Substring match: the bound text is wrapped in `%` on both sides, so "ab" matches "Slab". A
    // `%` or `_` inside the argument also acts as a wildcard, and a null argument makes the whole
    // pattern NULL, so no rows match.
    final String _sql = "SELECT * FROM complication WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (complicationName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, complicationName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final List<Complication> _result = new ArrayList<Complication>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Complication _item;
        final String _tmpComplicationId;
        _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final ArrayList<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item = new Complication(_tmpComplicationId,_tmpName,_tmpNameKey,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Complication>> getAllComplicationsAsLiveData() {
    final String _sql = "SELECT * FROM complication";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the Callable whenever an observer is active and the `complication` table has
    // changed. The false flag means each run does not open a transaction around the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"complication"}, false, new Callable<List<Complication>>() {
      @Override
      public List<Complication> call() throws Exception {
        // The same bound statement is reused on every run, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfComplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "complicationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<Complication> _result = new ArrayList<Complication>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Complication _item;
            final String _tmpComplicationId;
            _tmpComplicationId = _cursor.getString(_cursorIndexOfComplicationId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameKey;
            _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
            final ArrayList<String> _tmpCategories;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __stringArrayConverter.fromJson(_tmp);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDescriptionKey;
            _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            _item = new Complication(_tmpComplicationId,_tmpName,_tmpNameKey,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon,_tmpCreatedAt,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the Callable object is finalised, because the
        // LiveData can query again at any time before that.
        _statement.release();
      }
    });
  }
}

/*
 * Stores and reads four SQLite tables, microApp, microAppVariant, microAppSetting and
 * declarationFile, through one RoomDatabase. Writes go through insertion adapters whose SQL is
 * INSERT OR REPLACE, and deletes go through shared precompiled statements; each write or delete
 * runs in its own transaction and is either committed or rolled back. Every read follows the same
 * path: acquire a pooled query, bind its arguments in placeholder order, open a cursor, resolve
 * column indexes by name once, map each row to an entity, then close the cursor and release the
 * query in a finally block. Two converters are shared by both sides: the string-array converter
 * carries the microApp categories, and the date converter carries microAppVariant createdAt and
 * updatedAt. Whatever one side writes, the other side must be able to read back. Once constructed,
 * the methods need no particular call order, and each blocks its caller until SQLite finishes.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import com.solrerio.blesdk.obfuscated.DateMillisConverter;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import com.solrerio.blesdk.obfuscated.StringArrayConverter;
import com.portfolio.platform.data.model.room.microapp.DeclarationFile;
import com.portfolio.platform.data.model.room.microapp.MicroApp;
import com.portfolio.platform.data.model.room.microapp.MicroAppSetting;
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements MicroAppDao over one RoomDatabase. Every converter, adapter and shared statement is
 * built once in the constructor and reused for every later call on this instance.
 */
public final class MicroAppDao_Impl implements MicroAppDao {
  /**
   * Database that every query, statement and transaction here runs against; the constructor binds
   * each adapter and shared statement to this same instance.
   */
  private final RoomDatabase __db;
  /**
   * Converts microAppVariant createdAt and updatedAt. toMillis produces the long that is bound on
   * insert, and toDate turns the long read from the cursor back into a Date.
   */
  private final DateMillisConverter __millisecondDateConverter;

  /**
   * Converts the microApp categories column. toJson turns the list into one string for binding,
   * and fromJson turns the stored string back into a List<String> when rows are read.
   */
  private final StringArrayConverter __stringArrayConverter;

  /**
   * Writes MicroApp rows. Its SQL and its field-to-slot binding are fixed in the constructor and
   * reused by both upsertMicroApp and upsertListMicroApp.
   */
  private final EntityInsertionAdapter<MicroApp> __insertionAdapterOfMicroApp;

  /**
   * Writes MicroAppVariant rows for upsertMicroAppVariant and upsertMicroAppVariantList; its bind
   * step is the only writer that uses the date converter.
   */
  private final EntityInsertionAdapter<MicroAppVariant> __insertionAdapterOfMicroAppVariant;

  /**
   * Writes MicroAppSetting rows for both setting upsert methods; all its columns are bound either
   * as text or as a plain integer.
   */
  private final EntityInsertionAdapter<MicroAppSetting> __insertionAdapterOfMicroAppSetting;

  /**
   * Writes DeclarationFile rows. Three of its values are read from public fields and the other
   * three through getters.
   */
  private final EntityInsertionAdapter<DeclarationFile> __insertionAdapterOfDeclarationFile;

  /**
   * Compiled DELETE for the whole microApp table. Each call acquires it and releases it once, so
   * repeated calls can reuse the compiled form.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllMicroAppGalleryTable;

  /**
   * Compiled DELETE for the whole microAppSetting table, used only by
   * clearAllMicroAppSettingTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllMicroAppSettingTable;

  /**
   * Compiled DELETE for the whole microAppVariant table, used only by
   * clearAllMicroAppVariantTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllMicroAppVariantTable;

  /**
   * Compiled DELETE for the whole declarationFile table, used only by
   * clearAllDeclarationFileTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllDeclarationFileTable;

  /**
   * The only shared statement here that has a parameter; deleteMicroAppsBySerial binds the serial
   * again on every call, before the statement runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMicroAppsBySerial;

  /**
   * Builds the converters and then every adapter and statement against the given database. No SQL
   * runs here: each createQuery only supplies text that is compiled later, when an insert or
   * acquire first needs it.
   */
  public MicroAppDao_Impl(RoomDatabase __db) {
    this.__millisecondDateConverter = new DateMillisConverter();
    this.__stringArrayConverter = new StringArrayConverter();
    this.__db = __db;
    // The column list in this INSERT fixes the 1-based slot of each value in bind below: id is 1,
    // name 2, nameKey 3, serialNumber 4, categories 5, description 6, descriptionKey 7 and icon 8.
    // Moving or adding a column means renumbering every bind call after it.
    this.__insertionAdapterOfMicroApp = new EntityInsertionAdapter<MicroApp>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a MicroApp that clashes with a stored row on a primary or unique key
        // replaces that row instead of failing the insert. That is why the methods using this
        // adapter behave as upserts.
        return "INSERT OR REPLACE INTO `microApp`(`id`,`name`,`nameKey`,`serialNumber`,`categories`,`description`,`descriptionKey`,`icon`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroApp value) {
        // Each nullable String is bound as SQL NULL through bindNull. Android's bindString rejects
        // a null value, so calling it on a null would throw instead of storing NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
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
        if (value.getSerialNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSerialNumber());
        }
        final String _tmp;
        // The categories list is copied into a new ArrayList and handed to toJson, so
        // getCategories must not return null: the ArrayList copy constructor throws
        // NullPointerException on a null list. A null string from toJson is stored as NULL in slot
        // 5.
        _tmp = __stringArrayConverter.toJson(new ArrayList<String>(value.getCategories()));
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getDescriptionKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescriptionKey());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
      }
    };
    // Slot order for variants is id 1, appId 2, name 3, description 4, createdAt 5, updatedAt 6,
    // majorNumber 7, minorNumber 8 and serialNumber 9. The readers below rely only on column
    // names, but bind relies on these numbers.
    this.__insertionAdapterOfMicroAppVariant = new EntityInsertionAdapter<MicroAppVariant>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a variant that is stored again overwrite the matching row, so
        // re-upserting a variant list refreshes the rows rather than failing on a key clash.
        return "INSERT OR REPLACE INTO `microAppVariant`(`id`,`appId`,`name`,`description`,`createdAt`,`updatedAt`,`majorNumber`,`minorNumber`,`serialNumber`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroAppVariant value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // createdAt and updatedAt are stored as longs through toMillis rather than as text. That
        // lets every variant reader take them back with getLong and rebuild a Date with toDate.
        stmt.bindLong(5, __millisecondDateConverter.toMillis(value.getCreatedAt()));
        stmt.bindLong(6, __millisecondDateConverter.toMillis(value.getUpdatedAt()));
        // majorNumber and minorNumber are primitive ints, so they need no null branch; bindLong
        // widens them, and a major of 3 is stored as 3.
        stmt.bindLong(7, value.getMajorNumber());
        stmt.bindLong(8, value.getMinorNumber());
        if (value.getSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialNumber());
        }
      }
    };
    // Slot order for settings is id 1, appId 2, setting 3, createdAt 4, updatedAt 5 and pinType 6.
    this.__insertionAdapterOfMicroAppSetting = new EntityInsertionAdapter<MicroAppSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a setting upsert overwrite the existing row on a key clash.
        return "INSERT OR REPLACE INTO `microAppSetting`(`id`,`appId`,`setting`,`createdAt`,`updatedAt`,`pinType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MicroAppSetting value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getSetting() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSetting());
        }
        // Unlike on microAppVariant, the timestamps here are plain Strings. They are bound as text
        // with no converter, and the setting readers return them unchanged as String.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        // pinType is a primitive int and is always bound as a number. getPendingMicroAppSettings
        // filters on this column: a value of 0 is excluded and any other value is returned.
        stmt.bindLong(6, value.getPinType());
      }
    };
    // Slot order for declaration files is appId 1, serialNumber 2, variantName 3, id 4,
    // description 5 and content 6, so id sits at 4 here rather than 1 as in the other tables.
    this.__insertionAdapterOfDeclarationFile = new EntityInsertionAdapter<DeclarationFile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a declaration file stored again replace the clashing row instead of
        // aborting the whole list insert.
        return "INSERT OR REPLACE INTO `declarationFile`(`appId`,`serialNumber`,`variantName`,`id`,`description`,`content`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeclarationFile value) {
        // appId, serialNumber and variantName are read straight from public fields, while the
        // other three values go through getters. The readers set the same three fields directly
        // after construction.
        if (value.appId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.appId);
        }
        if (value.serialNumber == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.serialNumber);
        }
        if (value.variantName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.variantName);
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    // Empties microApp only. Variants, settings and declaration files stay until their own clear
    // statements run, so clearing everything takes all four clear methods.
    this.__preparedStmtOfClearAllMicroAppGalleryTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM microApp";
        return _query;
      }
    };
    // Empties microAppSetting, including rows whose pinType is non-zero, which
    // getPendingMicroAppSettings would otherwise return.
    this.__preparedStmtOfClearAllMicroAppSettingTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM microAppSetting";
        return _query;
      }
    };
    // Empties microAppVariant; the microApp rows those variants point at through appId are not
    // touched.
    this.__preparedStmtOfClearAllMicroAppVariantTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM microAppVariant";
        return _query;
      }
    };
    // Empties declarationFile; the other three tables are unaffected.
    this.__preparedStmtOfClearAllDeclarationFileTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM declarationFile";
        return _query;
      }
    };
    // Deletes only microApp rows whose serial matches. microAppVariant and declarationFile rows
    // carrying the same serial are left in place.
    this.__preparedStmtOfDeleteMicroAppsBySerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM microApp WHERE serialNumber = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert inside a transaction. setTransactionSuccessful is reached only if
   * insert returns, so a failing insert lets endTransaction roll back and the exception reaches
   * the caller.
   */
  @Override
  public void upsertMicroApp(MicroApp microApp) {
    // Room's check that this blocking call is not being made inside a suspending transaction. It
    // runs before beginTransaction, so if it throws, no transaction has been opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroApp.insert(microApp);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed. It commits only when
      // setTransactionSuccessful was called first, and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * All items share one transaction. For a list of 3 where the 2nd insert throws, none of the 3
   * rows remains stored. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void upsertListMicroApp(List<MicroApp> microApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroApp.insert(microApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one variant under the same commit-or-roll-back rule as upsertMicroApp.
   */
  @Override
  public void upsertMicroAppVariant(MicroAppVariant microAppVariant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroAppVariant.insert(microAppVariant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every variant in one transaction, so a failure part-way leaves the table as it was
   * before the call, and a success makes all of them visible together.
   */
  @Override
  public void upsertMicroAppVariantList(List<MicroAppVariant> microAppVariant) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroAppVariant.insert(microAppVariant);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores one setting. A stored row with the same key is replaced, including its pinType, so a
   * row can move into or out of the pending set.
   */
  @Override
  public void upsertMicroAppSetting(MicroAppSetting microAppSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroAppSetting.insert(microAppSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every setting in one transaction; it is all or nothing, as with the other list
   * upserts.
   */
  @Override
  public void upsertMicroAppSettingList(List<MicroAppSetting> listSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMicroAppSetting.insert(listSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts each file in list order within one transaction. Rows new to the table therefore get
   * rowids in that order, and getDeclarationFiles sorts by rowid.
   */
  @Override
  public void upsertDeclarationFileList(List<DeclarationFile> listSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeclarationFile.insert(listSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * acquire happens before the transaction and release happens in finally after endTransaction.
   * The shared statement is therefore returned even when the delete throws, and a later call can
   * reuse it.
   */
  @Override
  public void clearAllMicroAppGalleryTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMicroAppGalleryTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here; clearing
      // an already empty table succeeds with a count of 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllMicroAppGalleryTable.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release pattern as clearAllMicroAppGalleryTable, applied to
   * microAppSetting.
   */
  @Override
  public void clearAllMicroAppSettingTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMicroAppSettingTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllMicroAppSettingTable.release(_stmt);
    }
  }

  /**
   * Same pattern applied to microAppVariant; on failure the rollback leaves every variant in
   * place.
   */
  @Override
  public void clearAllMicroAppVariantTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllMicroAppVariantTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllMicroAppVariantTable.release(_stmt);
    }
  }

  /**
   * Same pattern applied to declarationFile.
   */
  @Override
  public void clearAllDeclarationFileTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllDeclarationFileTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllDeclarationFileTable.release(_stmt);
    }
  }

  /**
   * A null serial is bound as NULL, and serialNumber = NULL is never true in SQL. A null argument
   * therefore deletes nothing, not even rows whose serial is NULL.
   */
  @Override
  public void deleteMicroAppsBySerial(String serial) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMicroAppsBySerial.acquire();
    // The argument is bound before the transaction starts; the shared statement keeps no value
    // from an earlier call that matters, because slot 1 is set again here every time.
    int _argIndex = 1;
    if (serial == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serial);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMicroAppsBySerial.release(_stmt);
    }
  }

  /**
   * Looks up one MicroApp by serial and id. In _sql the serial placeholder comes first and the id
   * second, matching bind slots 1 and 2.
   */
  @Override
  public MicroApp getMicroApp(String serial, String id) {
    final String _sql = "SELECT * FROM microApp WHERE serialNumber = ? AND id = ?";
    // Takes a pooled query object sized for 2 arguments. It must be released only after the cursor
    // is closed, and the finally block below does both in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding but before the query, so a call from inside a suspending
    // transaction fails without opening a cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved once by name, before any row is read. getColumnIndexOrThrow
      // throws if a column is missing, so a table lacking any of these eight columns fails here
      // instead of producing partial objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final MicroApp _result;
      // Only the first row is used. With no match moveToFirst returns false and the result is
      // null; if several rows matched, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final List<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        // The stored categories string goes back through fromJson, the counterpart of the toJson
        // call in the MicroApp adapter, to rebuild the List<String> handed to the constructor.
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        // Values are passed in the MicroApp constructor's order, which differs from nothing in the
        // table only by coincidence of naming; each one was fetched by its own resolved index.
        _result = new MicroApp(_tmpId,_tmpName,_tmpNameKey,_tmpSerialNumber,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query happens on the normal path and when mapping
      // throws alike, so neither resource leaks on a failed read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the same rows as getMicroApp, but the parameters come in the opposite order: id first,
   * then serial. Its placeholders follow that order, so arguments must not be swapped between the
   * two methods.
   */
  @Override
  public MicroApp getMicroAppById(String id, String serial) {
    final String _sql = "SELECT * FROM microApp WHERE id=? AND serialNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened only after both slots are bound; an unbound slot would be matched as
    // NULL and find nothing.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final MicroApp _result;
      // As in getMicroApp, a missing row gives null, and only the first of several matching rows
      // is kept.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final List<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _result = new MicroApp(_tmpId,_tmpName,_tmpNameKey,_tmpSerialNumber,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds the IN list at call time because its length depends on ids. The finished query has one
   * placeholder per id plus one for the serial.
   */
  @Override
  public List<MicroApp> getMicroAppByIds(List<String> ids, String serial) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM microApp WHERE id IN (");
    // ids must not be null, because ids.size() would throw NullPointerException before any SQL is
    // built.
    final int _inputSize = ids.size();
    // appendPlaceholders writes one ? per id, separated by commas. For three ids the SQL becomes
    // SELECT * FROM microApp WHERE id IN (?,?,?) AND serialNumber=? and needs four arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND serialNumber=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The argument count covers every id slot plus the serial, e.g. 1 + 3 = 4. acquire needs it to
    // size the pooled query for all bound values.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind from slot 1 upward in list order. A null id binds NULL, which never equals any
    // stored id. Duplicate ids add duplicate placeholders, yet each matching row is still returned
    // only once.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The serial's slot is computed from the list size rather than taken from the loop counter,
    // putting it after all id slots: 1 + 3 = 4 for three ids.
    _argIndex = 1 + _inputSize;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // The list is sized from getCount so it does not grow while rows are added. No matches give
      // an empty list, never null.
      final List<MicroApp> _result = new ArrayList<MicroApp>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row once, in whatever
      // order SQLite returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final MicroApp _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final List<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item_1 = new MicroApp(_tmpId,_tmpName,_tmpNameKey,_tmpSerialNumber,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every setting regardless of appId or pinType; an empty table gives an empty list.
   */
  @Override
  public List<MicroAppSetting> getListMicroAppSetting() {
    final String _sql = "SELECT * FROM microAppSetting";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      // Capacity comes from the row count, the same as in the other list readers.
      final List<MicroAppSetting> _result = new ArrayList<MicroAppSetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroAppSetting _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpSetting;
        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpPinType;
        // pinType is read with getInt; a NULL stored in that column would come back as 0 and the
        // row would then look non-pending to callers.
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _item = new MicroAppSetting(_tmpId,_tmpAppId,_tmpSetting,_tmpCreatedAt,_tmpUpdatedAt,_tmpPinType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A null appId binds NULL, and appId= NULL matches no row, so null input returns null rather
   * than a setting.
   */
  @Override
  public MicroAppSetting getMicroAppSetting(String appId) {
    final String _sql = "SELECT * FROM microAppSetting WHERE appId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final MicroAppSetting _result;
      // Only the first matching setting is returned. If several rows share this appId, which one
      // comes first is not fixed, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpSetting;
        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _result = new MicroAppSetting(_tmpId,_tmpAppId,_tmpSetting,_tmpCreatedAt,_tmpUpdatedAt,_tmpPinType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * SQLite returns one row per distinct serialNumber. The columns not being grouped come from one
   * of the rows in each group, so which variant stands for a serial is not chosen by this query.
   * All rows with a NULL serialNumber form a single group.
   */
  @Override
  public List<MicroAppVariant> getAllMicroAppVariantUniqueBySerial() {
    final String _sql = "SELECT * FROM microAppVariant GROUP BY serialNumber";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfMajorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "majorNumber");
      final int _cursorIndexOfMinorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "minorNumber");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final List<MicroAppVariant> _result = new ArrayList<MicroAppVariant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroAppVariant _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Date _tmpCreatedAt;
        final long _tmp;
        // createdAt is read as a long and turned into a Date by toDate. A NULL column reads as 0
        // through getLong and is passed to toDate as 0.
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __millisecondDateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        // updatedAt goes through the same long-to-Date step as createdAt, under its own temporary,
        // so the two dates are converted independently.
        _tmpUpdatedAt = __millisecondDateConverter.toDate(_tmp_1);
        final int _tmpMajorNumber;
        _tmpMajorNumber = _cursor.getInt(_cursorIndexOfMajorNumber);
        final int _tmpMinorNumber;
        _tmpMinorNumber = _cursor.getInt(_cursorIndexOfMinorNumber);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item = new MicroAppVariant(_tmpId,_tmpAppId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpMajorNumber,_tmpMinorNumber,_tmpSerialNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters by serial and major only, so every minor version and every appId under that major is
   * returned. For example, rows with major 2 minor 0 and major 2 minor 5 for the same serial both
   * come back for major 2.
   */
  @Override
  public List<MicroAppVariant> getAllMicroAppVariant(String serialNumber,
      int major) {
    final String _sql = "SELECT * FROM microAppVariant WHERE serialNumber = ? AND majorNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    // major is bound with bindLong to match the integer column; the int widens to long without
    // loss.
    _statement.bindLong(_argIndex, major);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfMajorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "majorNumber");
      final int _cursorIndexOfMinorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "minorNumber");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      // Each row becomes a new MicroAppVariant with fresh Date objects from toDate; a serial with
      // no variants for that major gives an empty list.
      final List<MicroAppVariant> _result = new ArrayList<MicroAppVariant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroAppVariant _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Date _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __millisecondDateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __millisecondDateConverter.toDate(_tmp_1);
        final int _tmpMajorNumber;
        _tmpMajorNumber = _cursor.getInt(_cursorIndexOfMajorNumber);
        final int _tmpMinorNumber;
        _tmpMinorNumber = _cursor.getInt(_cursorIndexOfMinorNumber);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item = new MicroAppVariant(_tmpId,_tmpAppId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpMajorNumber,_tmpMinorNumber,_tmpSerialNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first variant matching appId, serial and major. If several match, for instance
   * with different names or minors, which one comes first is not fixed, because there is no ORDER
   * BY. The four-argument overload narrows the match by name.
   */
  @Override
  public MicroAppVariant getMicroAppVariant(String appId, String serialNumber, int major) {
    final String _sql = "SELECT * FROM microAppVariant WHERE appId = ? AND serialNumber = ? AND majorNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 3;
    // The major goes into slot 3, after the two string slots, following the placeholder order in
    // _sql.
    _statement.bindLong(_argIndex, major);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfMajorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "majorNumber");
      final int _cursorIndexOfMinorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "minorNumber");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final MicroAppVariant _result;
      // No match gives null. A null appId or serial also gives null, since a NULL bound into an
      // equality test never matches.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Date _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __millisecondDateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __millisecondDateConverter.toDate(_tmp_1);
        final int _tmpMajorNumber;
        _tmpMajorNumber = _cursor.getInt(_cursorIndexOfMajorNumber);
        final int _tmpMinorNumber;
        _tmpMinorNumber = _cursor.getInt(_cursorIndexOfMinorNumber);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result = new MicroAppVariant(_tmpId,_tmpAppId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpMajorNumber,_tmpMinorNumber,_tmpSerialNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the three-argument lookup with name = ? added as slot 4. The name comparison is an
   * exact equality here, unlike the LIKE in queryMicroAppByName.
   */
  @Override
  public MicroAppVariant getMicroAppVariant(String appId, String serialNumber, int major,
      String name) {
    final String _sql = "SELECT * FROM microAppVariant WHERE appId = ? AND serialNumber = ? AND majorNumber = ? AND name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 3;
    // Slot 3 holds the major and slot 4 the name, matching the order of the conditions in _sql.
    _statement.bindLong(_argIndex, major);
    _argIndex = 4;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfMajorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "majorNumber");
      final int _cursorIndexOfMinorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "minorNumber");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final MicroAppVariant _result;
      // As in the other single-row readers, only the first row is mapped and an empty cursor
      // yields null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Date _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __millisecondDateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __millisecondDateConverter.toDate(_tmp_1);
        final int _tmpMajorNumber;
        _tmpMajorNumber = _cursor.getInt(_cursorIndexOfMajorNumber);
        final int _tmpMinorNumber;
        _tmpMinorNumber = _cursor.getInt(_cursorIndexOfMinorNumber);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _result = new MicroAppVariant(_tmpId,_tmpAppId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpMajorNumber,_tmpMinorNumber,_tmpSerialNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The name is bound as a parameter and wrapped in % on both sides inside the SQL, so 'fit'
   * matches 'Fitness' and 'Outfit'. SQLite's LIKE ignores ASCII case by default, so 'FIT' also
   * matches. A % or _ inside name acts as a wildcard. A null name makes the whole pattern NULL, so
   * nothing matches.
   */
  @Override
  public List<MicroApp> queryMicroAppByName(String name, String serial) {
    // Concatenating in SQL rather than in Java keeps the name a bound value, so quotes inside it
    // cannot change the statement.
    final String _sql = "SELECT * FROM microApp WHERE name LIKE '%' || ? || '%' AND serialNumber=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final List<MicroApp> _result = new ArrayList<MicroApp>(_cursor.getCount());
      // Every matching app is mapped in turn; an empty list is returned when no name in this
      // serial contains the text.
      while(_cursor.moveToNext()) {
        final MicroApp _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final List<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item = new MicroApp(_tmpId,_tmpName,_tmpNameKey,_tmpSerialNumber,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every MicroApp across all serials, with no filter and no ORDER BY.
   */
  @Override
  public List<MicroApp> getAllMicroApps() {
    final String _sql = "SELECT*FROM microApp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // The list is built exactly as in getMicroAppByIds, including rebuilding categories through
      // fromJson for each row.
      final List<MicroApp> _result = new ArrayList<MicroApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroApp _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final List<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item = new MicroApp(_tmpId,_tmpName,_tmpNameKey,_tmpSerialNumber,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all apps stored for one serial. A null serial returns an empty list, because
   * serialNumber = NULL is never true.
   */
  @Override
  public List<MicroApp> getListMicroApp(String serial) {
    final String _sql = "SELECT * FROM microApp WHERE serialNumber = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serial);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameKey = CursorUtil.getColumnIndexOrThrow(_cursor, "nameKey");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDescriptionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionKey");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      // Rows are mapped in cursor order; no ordering is requested.
      final List<MicroApp> _result = new ArrayList<MicroApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroApp _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameKey;
        _tmpNameKey = _cursor.getString(_cursorIndexOfNameKey);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        final List<String> _tmpCategories;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategories);
        _tmpCategories = __stringArrayConverter.fromJson(_tmp);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDescriptionKey;
        _tmpDescriptionKey = _cursor.getString(_cursorIndexOfDescriptionKey);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item = new MicroApp(_tmpId,_tmpName,_tmpNameKey,_tmpSerialNumber,_tmpCategories,_tmpDescription,_tmpDescriptionKey,_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every variant of every serial and major, with dates rebuilt through the same converter
   * as in the filtered readers.
   */
  @Override
  public List<MicroAppVariant> getAllMicroAppVariants() {
    final String _sql = "SELECT*FROM microAppVariant";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfMajorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "majorNumber");
      final int _cursorIndexOfMinorNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "minorNumber");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      // An empty table yields an empty list; no row is skipped or deduplicated here, unlike
      // getAllMicroAppVariantUniqueBySerial.
      final List<MicroAppVariant> _result = new ArrayList<MicroAppVariant>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroAppVariant _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Date _tmpCreatedAt;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        _tmpCreatedAt = __millisecondDateConverter.toDate(_tmp);
        final Date _tmpUpdatedAt;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _tmpUpdatedAt = __millisecondDateConverter.toDate(_tmp_1);
        final int _tmpMajorNumber;
        _tmpMajorNumber = _cursor.getInt(_cursorIndexOfMajorNumber);
        final int _tmpMinorNumber;
        _tmpMinorNumber = _cursor.getInt(_cursorIndexOfMinorNumber);
        final String _tmpSerialNumber;
        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item = new MicroAppVariant(_tmpId,_tmpAppId,_tmpName,_tmpDescription,_tmpCreatedAt,_tmpUpdatedAt,_tmpMajorNumber,_tmpMinorNumber,_tmpSerialNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Selects settings whose pinType is not 0. With pinType values 0, 1 and 2 stored, the rows with
   * 1 and 2 come back. A row that is upserted again with pinType 0 drops out of this result.
   */
  @Override
  public List<MicroAppSetting> getPendingMicroAppSettings() {
    // <> 0 also excludes a NULL pinType, since NULL <> 0 is not true, though the setting adapter
    // always binds a number there.
    final String _sql = "SELECT * FROM microAppSetting WHERE pinType <> 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "setting");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPinType = CursorUtil.getColumnIndexOrThrow(_cursor, "pinType");
      final List<MicroAppSetting> _result = new ArrayList<MicroAppSetting>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MicroAppSetting _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpSetting;
        _tmpSetting = _cursor.getString(_cursorIndexOfSetting);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        final int _tmpPinType;
        _tmpPinType = _cursor.getInt(_cursorIndexOfPinType);
        _item = new MicroAppSetting(_tmpId,_tmpAppId,_tmpSetting,_tmpCreatedAt,_tmpUpdatedAt,_tmpPinType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the files for one appId, serial and variant name, sorted by rowid ascending. Rows new
   * to the table come back in the order they were inserted, for instance through
   * upsertDeclarationFileList. Any null argument matches nothing.
   */
  @Override
  public List<DeclarationFile> getDeclarationFiles(String appId, String serialNumber,
      String variantName) {
    // ORDER BY rowid is the only explicit ordering among these reads; the other list queries
    // return rows in whatever order SQLite produces.
    final String _sql = "SELECT * FROM declarationFile WHERE appId = ? AND serialNumber = ? AND variantName = ? ORDER BY rowid ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 3;
    if (variantName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<DeclarationFile> _result = new ArrayList<DeclarationFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeclarationFile _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        // DeclarationFile is built from id, description and content through its constructor, and
        // its three key fields are then set directly. Each value is fetched by its resolved index,
        // so the order of these reads does not matter.
        _item = new DeclarationFile(_tmpId,_tmpDescription,_tmpContent);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.variantName = _cursor.getString(_cursorIndexOfVariantName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every declaration file in the table, without the rowid ordering that
   * getDeclarationFiles applies.
   */
  @Override
  public List<DeclarationFile> getAllDeclarationFile() {
    final String _sql = "SELECT*FROM declarationFile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
      final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<DeclarationFile> _result = new ArrayList<DeclarationFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeclarationFile _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        // Each row is built the same way as in getDeclarationFiles: constructor first, then the
        // public appId, serialNumber and variantName fields.
        _item = new DeclarationFile(_tmpId,_tmpDescription,_tmpContent);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        _item.variantName = _cursor.getString(_cursorIndexOfVariantName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Implements SkuDao on a Room database for the SKU table. Writes use a shared insertion adapter,
 * which binds the eight SKUModel string fields to an INSERT OR REPLACE, and a shared DELETE
 * statement, each wrapped in its own transaction. Reads run SELECT queries, look up column indices
 * by name and rebuild each SKUModel from its six-argument constructor plus setters for the two
 * timestamps. Every method first asserts that it is not inside a suspending transaction. Queries,
 * cursors and the delete statement are released in finally blocks.
 */
package com.portfolio.platform.data.source;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.SKUModel;

import java.util.ArrayList;
import java.util.List;

public final class SkuDao_Impl
  implements SkuDao
{
  private final RoomDatabase __db;
  /**
   * Its bind method maps SKUModel fields to the eight placeholders of the INSERT OR REPLACE in
   * createQuery.
   */
  private final EntityInsertionAdapter<SKUModel> __insertionAdapterOfSKUModel;
  /**
   * Shared DELETE statement, acquired and released around each cleanUp call.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanUp;
  
  public SkuDao_Impl(RoomDatabase database)
  {
    __db = database;
    __insertionAdapterOfSKUModel = new EntityInsertionAdapter<SKUModel>(database)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, SKUModel model)
      {
        // Each field is bound with bindNull when it is null and with bindString otherwise, so a
        // missing value is stored as SQL NULL.
        if (model.getCreatedAt() == null) {
          // Index 1 is createdAt. Indices 1 to 8 follow the column order in createQuery, so
          // reordering either side breaks the mapping.
          statement.bindNull(1);
        } else {
          statement.bindString(1, model.getCreatedAt());
        }
        if (model.getUpdatedAt() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, model.getUpdatedAt());
        }
        if (model.getSerialNumberPrefix() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, model.getSerialNumberPrefix());
        }
        if (model.getSku() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, model.getSku());
        }
        if (model.getDeviceName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, model.getDeviceName());
        }
        if (model.getGroupName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, model.getGroupName());
        }
        if (model.getGender() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, model.getGender());
        }
        if (model.getDeviceType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, model.getDeviceType());
        }
      }
      
      @Override
      public String createQuery()
      {
        // OR REPLACE makes an incoming row that conflicts with an existing one on a unique or
        // primary key replace it, which lets addOrUpdateSkuList update as well as add.
        return "INSERT OR REPLACE INTO `SKU`(`createdAt`,`updatedAt`,`serialNumberPrefix`,`sku`,`deviceName`,`groupName`,`gender`,`deviceType`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    __preparedStmtOfCleanUp = new SharedSQLiteStatement(database)
    {
      @Override
      public String createQuery()
      {
        // With no WHERE clause, every SKU row is removed.
        return "DELETE FROM SKU";
      }
    };
  }
  
  @Override
  public void addOrUpdateSkuList(List<SKUModel> skuList)
  {
    // Guards against calling this blocking method from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so either every model is written or, if any insert
    // throws, none are.
    __db.beginTransaction();
    try
    {
      __insertionAdapterOfSKUModel.insert(skuList);
      // Reached only when every insert succeeded. Without it, endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
    }
  }
  
  @Override
  public void cleanUp()
  {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns to the shared pool even when the delete throws.
    SupportSQLiteStatement statement = __preparedStmtOfCleanUp.acquire();
    __db.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      // Marks the delete for commit. If executeUpdateDelete throws, this is skipped and the delete
      // is rolled back.
      __db.setTransactionSuccessful();
      return;
    }
    finally
    {
      __db.endTransaction();
      __preparedStmtOfCleanUp.release(statement);
    }
  }
  
  @Override
  public List<SKUModel> getAllSkus()
  {
    // Takes no bind arguments. The query object is taken from Room's pool and released in finally.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SKU", 0);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false);
    try
    {
      // Indices are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException.
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      int serialNumberPrefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumberPrefix");
      int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
      int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
      int groupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
      int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
      int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
      // Presized to the row count. An empty table yields an empty list, never null.
      List<SKUModel> skus = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        // The constructor takes the six descriptive fields, and the two timestamps are set
        // afterwards. A NULL column comes back from getString as null and is passed through
        // unchanged.
        SKUModel model = new SKUModel(cursor.getString(serialNumberPrefixIndex), cursor.getString(skuIndex), cursor.getString(deviceNameIndex), cursor.getString(groupNameIndex), cursor.getString(genderIndex), cursor.getString(deviceTypeIndex));
        model.setCreatedAt(cursor.getString(createdAtIndex));
        model.setUpdatedAt(cursor.getString(updatedAtIndex));
        skus.add(model);
      }
      return skus;
    }
    finally
    {
      // The cursor is closed before the query is released, on both the return and exception paths.
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public SKUModel getSkuByDeviceIdPrefix(String serialNumberPrefix)
  {
    // Has one placeholder for the prefix.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SKU WHERE serialNumberPrefix=?", 1);
    // A null prefix is bound as NULL, and serialNumberPrefix=NULL is never true in SQL. So a null
    // argument matches no row and the method returns null.
    if (serialNumberPrefix == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, serialNumberPrefix);
    }
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, query, false);
    try
    {
      int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
      int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
      int serialNumberPrefixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumberPrefix");
      int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
      int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceName");
      int groupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
      int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
      int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceType");
      SKUModel model;
      // Only the first row is read. If several rows shared the prefix, the rest would be ignored.
      if (cursor.moveToFirst())
      {
        model = new SKUModel(cursor.getString(serialNumberPrefixIndex), cursor.getString(skuIndex), cursor.getString(deviceNameIndex), cursor.getString(groupNameIndex), cursor.getString(genderIndex), cursor.getString(deviceTypeIndex));
        model.setCreatedAt(cursor.getString(createdAtIndex));
        model.setUpdatedAt(cursor.getString(updatedAtIndex));
      }
      else
      {
        // No match returns null rather than throwing, so callers must handle a missing SKU.
        model = null;
      }
      return model;
    }
    finally
    {
      cursor.close();
      // The pooled query is released after the cursor closes, whether the method returns or
      // throws.
      query.release();
    }
  }
}

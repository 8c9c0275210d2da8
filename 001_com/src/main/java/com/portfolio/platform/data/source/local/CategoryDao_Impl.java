/*
 * Room DAO implementation for the category table. An insert-or-replace adapter and a shared delete
 * statement are built once in the constructor and reused. Each read acquires a pooled query, maps
 * cursor rows to Category objects by column name, and releases both cursor and query in a finally
 * block. Writes run inside a database transaction that commits only if the statement finishes
 * without throwing.
 */
package com.portfolio.platform.data.source.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.Category;

import java.util.ArrayList;
import java.util.List;

public final class CategoryDao_Impl implements CategoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;
    /**
     * Compiled once and shared. clearData must release it after each use so later calls can
     * acquire it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearData;

    public CategoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes this an upsert: a row whose id collides with an existing
                // primary key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `category`(`id`,`englishName`,`name`,`updatedAt`,`createdAt`,`priority`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Category category) {
                // Placeholders are 1-based and follow the column order of the INSERT. A null
                // getter binds SQL NULL instead of calling bindString.
                if (category.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, category.getId());
                }
                if (category.getEnglishName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, category.getEnglishName());
                }
                if (category.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, category.getName());
                }
                if (category.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, category.getUpdatedAt());
                }
                if (category.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, category.getCreatedAt());
                }
                // Priority is a primitive int, so it is widened to long and is never null.
                supportSQLiteStatement.bindLong(6, (long) category.getPriority());
            }
        };
        this.__preparedStmtOfClearData = new SharedSQLiteStatement(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM category";
            }
        };
    }

    @Override // com.portfolio.platform.data.source.local.CategoryDao
    public void upsertCategoryList(List<Category> list) {
        // Room's guard against running this blocking call inside a coroutine-based suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list shares one transaction. If any row throws, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row of this call; an empty list
            // commits nothing.
            this.__insertionAdapterOfCategory.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.portfolio.platform.data.source.local.CategoryDao
    public List<Category> getAllCategory() {
        // Returns the highest priority first; rows with equal priority come back in no guaranteed
        // order. There are zero arguments, so nothing is bound.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM category ORDER BY priority DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Indices are looked up by column name once and reused for every row. A missing column
            // throws IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int englishNameIndex = CursorUtil.getColumnIndexOrThrow(query, "englishName");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(query, "priority");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new Category(query.getString(idIndex), query.getString(englishNameIndex), query.getString(nameIndex), query.getString(updatedAtIndex), query.getString(createdAtIndex), query.getInt(priorityIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query is returned to Room's pool even when mapping
            // throws.
            query.close();
            acquire.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.CategoryDao
    public Category getCategoryById(String id) {
        Category category;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE id=?", 1);
        // A null id binds NULL. Since id=NULL is never true in SQL, the query then finds no row
        // and the method returns null.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int englishNameIndex = CursorUtil.getColumnIndexOrThrow(query, "englishName");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int priorityIndex = CursorUtil.getColumnIndexOrThrow(query, "priority");
            // Only the first row is read; id is the primary key, so at most one row can match.
            if (query.moveToFirst()) {
                category = new Category(query.getString(idIndex), query.getString(englishNameIndex), query.getString(nameIndex), query.getString(updatedAtIndex), query.getString(createdAtIndex), query.getInt(priorityIndex));
            } else {
                category = null;
            }
            return category;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.CategoryDao
    public void clearData() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearData.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, on both success and failure, so the shared
            // statement stays reusable.
            this.__preparedStmtOfClearData.release(acquire);
        }
    }
}

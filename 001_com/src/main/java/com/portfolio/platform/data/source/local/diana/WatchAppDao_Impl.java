/*
 * Stores and reads watch app records in the watchApp SQLite table through Room. Writes use one
 * INSERT OR REPLACE statement whose nine parameters are filled from a WatchApp, with the
 * categories list turned into a single text column by the string-array converter. Every read maps
 * rows back the same way and decodes that column with the same converter. Each write and the table
 * wipe run inside their own transaction. Each one-shot read acquires a pooled query, copies the
 * cursor into plain objects and releases both in a finally block. The LiveData read keeps its
 * query for as long as the callable lives and reruns it whenever the table changes.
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
import com.portfolio.platform.data.model.diana.WatchApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WatchAppDao_Impl implements WatchAppDao {
    /**
     * Database the DAO runs against; it supplies the transactions, the invalidation tracker and
     * the connection the statements run on.
     */
    private final RoomDatabase __db;

    /**
     * Reusable insert adapter: its compiled statement is rebound for each entity, so one
     * insert(list) call writes every element with the same SQL.
     */
    private final EntityInsertionAdapter<WatchApp> __insertionAdapterOfWatchApp;

    /**
     * Used both when binding categories for insert and when reading rows back, so the text written
     * to the categories column is decoded by the same converter that produced it.
     */
    private final StringArrayConverter __stringArrayConverter = new StringArrayConverter();

    /**
     * Reusable DELETE for clearAll; each acquire must be paired with a release so the compiled
     * statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public WatchAppDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWatchApp = new EntityInsertionAdapter<WatchApp>(roomDatabase) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 9 used below, so adding or
                // moving a column means renumbering bind. OR REPLACE makes a row that clashes on a
                // key overwrite the stored row instead of failing, which is what gives
                // upsertWatchAppList its upsert behaviour.
                return "INSERT OR REPLACE INTO `watchApp`(`watchappId`,`name`,`nameKey`,`description`,`descriptionKey`,`categories`,`icon`,`updatedAt`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WatchApp watchApp) {
                // Absent fields are bound as SQL NULL rather than passed to bindString; the same
                // pattern repeats for every nullable column below.
                if (watchApp.getWatchappId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, watchApp.getWatchappId());
                }
                if (watchApp.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, watchApp.getName());
                }
                if (watchApp.getNameKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, watchApp.getNameKey());
                }
                if (watchApp.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, watchApp.getDescription());
                }
                if (watchApp.getDescriptionKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, watchApp.getDescriptionKey());
                }
                // Categories are stored as one text value produced by the converter; if the
                // converter returns null, the column is set to NULL.
                String fromList = WatchAppDao_Impl.this.__stringArrayConverter.toJson(watchApp.getCategories());
                if (fromList == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fromList);
                }
                if (watchApp.getIcon() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, watchApp.getIcon());
                }
                if (watchApp.getUpdatedAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, watchApp.getUpdatedAt());
                }
                if (watchApp.getCreatedAt() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, watchApp.getCreatedAt());
                }
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM watchApp";
            }
        };
    }

    @Override
    public void clearAll() {
        // Room guard that fails if this blocking call is made while a suspending transaction is
        // open; it runs before the statement is taken from the shared slot.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearAll.acquire();
        // The delete runs in its own transaction: if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the wipe back.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after the transaction ends, so the statement is returned even when the
            // delete fails.
            this.__preparedStmtOfClearAll.release(acquire);
        }
    }

    @Override
    public List<WatchApp> getAllWatchApp() {
        // Zero arguments because the SQL has no placeholders; the pooled query must be released in
        // the finally block below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchApp", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            // Column positions are looked up once by name, so the mapping does not depend on the
            // table's column order; a missing column throws before any row is read.
            int watchappIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchappId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int nameKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "nameKey");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int descriptionKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "descriptionKey");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(query, "categories");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(query, "icon");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            // Sized from the row count so the list does not grow while filling; an empty table
            // returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (true) {
                int i = createdAtIndex;
                if (!query.moveToNext()) {
                    return arrayList;
                }
                // Constructor arguments follow the insert statement's column order, and categories
                // are decoded from text by the same converter that encoded them.
                WatchApp watchApp = new WatchApp(query.getString(watchappIdIndex), query.getString(nameIndex), query.getString(nameKeyIndex), query.getString(descriptionIndex), query.getString(descriptionKeyIndex), this.__stringArrayConverter.fromJson(query.getString(categoriesIndex)), query.getString(iconIndex), query.getString(updatedAtIndex), query.getString(i));
                arrayList.add(watchApp);
                createdAtIndex = i;
            }
        } finally {
            // The cursor is closed before the query goes back to the pool, both on the normal
            // return and on any exception.
            query.close();
            acquire.release();
        }
    }

    @Override
    public LiveData<List<WatchApp>> getAllWatchAppAsLiveData() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchApp", 0);
        // Observes only the watchApp table: each change to it makes the tracker rerun call() and
        // push a fresh list to active observers. The false flag means the query is not wrapped in
        // a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"watchApp"}, false, new Callable<List<WatchApp>>() {
            // The query is shared by every run of the callable, so it is released only when the callable is collected
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<WatchApp> call() throws Exception {
                // The same bound query is reused on each rerun; only the cursor belongs to a
                // single run and is closed in the finally block.
                Cursor query = DBUtil.query(WatchAppDao_Impl.this.__db, acquire, false);
                try {
                    int watchappIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchappId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int nameKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "nameKey");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                    int descriptionKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "descriptionKey");
                    int categoriesIndex = CursorUtil.getColumnIndexOrThrow(query, "categories");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        WatchApp watchApp = new WatchApp(query.getString(watchappIdIndex), query.getString(nameIndex), query.getString(nameKeyIndex), query.getString(descriptionIndex), query.getString(descriptionKeyIndex), WatchAppDao_Impl.this.__stringArrayConverter.fromJson(query.getString(categoriesIndex)), query.getString(iconIndex), query.getString(updatedAtIndex), query.getString(createdAtIndex));
                        arrayList.add(watchApp);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public WatchApp getWatchAppById(String watchAppId) {
        WatchApp watchApp;
        // Binding null gives watchappId = NULL, which is never true in SQL, so a null id always
        // yields null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchApp WHERE watchappId=?", 1);
        if (watchAppId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, watchAppId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int watchappIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchappId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int nameKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "nameKey");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int descriptionKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "descriptionKey");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(query, "categories");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(query, "icon");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            // Only the first row is mapped; with no match the method returns null instead of
            // throwing.
            if (query.moveToFirst()) {
                watchApp = new WatchApp(query.getString(watchappIdIndex), query.getString(nameIndex), query.getString(nameKeyIndex), query.getString(descriptionIndex), query.getString(descriptionKeyIndex), this.__stringArrayConverter.fromJson(query.getString(categoriesIndex)), query.getString(iconIndex), query.getString(updatedAtIndex), query.getString(createdAtIndex));
            } else {
                watchApp = null;
            }
            return watchApp;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<WatchApp> getWatchAppByIds(List<String> list) {
        // The IN list gets one placeholder per id, so three ids give IN (?,?,?) with arguments 1
        // to 3. A null list throws at size(), and an empty list produces IN () with no arguments.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM watchApp WHERE watchappId IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 0);
        // Placeholders are 1-based, so binding starts at 1 and follows the list's iteration order;
        // a null element binds NULL, which matches no row.
        int i = 1;
        for (String next : list) {
            if (next == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, next);
            }
            i++;
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int watchappIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchappId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int nameKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "nameKey");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int descriptionKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "descriptionKey");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(query, "categories");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(query, "icon");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (true) {
                int i2 = createdAtIndex;
                if (!query.moveToNext()) {
                    // Rows come back in the database's order, not the order of the requested ids,
                    // and an id with no row simply adds nothing.
                    return arrayList;
                }
                WatchApp watchApp = new WatchApp(query.getString(watchappIdIndex), query.getString(nameIndex), query.getString(nameKeyIndex), query.getString(descriptionIndex), query.getString(descriptionKeyIndex), this.__stringArrayConverter.fromJson(query.getString(categoriesIndex)), query.getString(iconIndex), query.getString(updatedAtIndex), query.getString(i2));
                arrayList.add(watchApp);
                createdAtIndex = i2;
            }
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<WatchApp> queryWatchAppByName(String name) {
        // Substring match: the argument is wrapped in % on both sides, so "fit" matches a name
        // like "Fitness". SQLite's LIKE ignores ASCII case by default, and % or _ inside the
        // argument act as wildcards. A null name makes the whole pattern NULL, so no rows are
        // returned.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM watchApp WHERE name LIKE '%' || ? || '%'", 1);
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int watchappIdIndex = CursorUtil.getColumnIndexOrThrow(query, "watchappId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int nameKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "nameKey");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
            int descriptionKeyIndex = CursorUtil.getColumnIndexOrThrow(query, "descriptionKey");
            int categoriesIndex = CursorUtil.getColumnIndexOrThrow(query, "categories");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(query, "icon");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (true) {
                int i = createdAtIndex;
                if (!query.moveToNext()) {
                    return arrayList;
                }
                WatchApp watchApp = new WatchApp(query.getString(watchappIdIndex), query.getString(nameIndex), query.getString(nameKeyIndex), query.getString(descriptionIndex), query.getString(descriptionKeyIndex), this.__stringArrayConverter.fromJson(query.getString(categoriesIndex)), query.getString(iconIndex), query.getString(updatedAtIndex), query.getString(i));
                arrayList.add(watchApp);
                createdAtIndex = i;
            }
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void upsertWatchAppList(List<WatchApp> list) {
        this.__db.assertNotSuspendingTransaction();
        // All rows go in under one transaction, so a failure on any element rolls back the whole
        // list; on success each element has inserted or replaced its row.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWatchApp.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

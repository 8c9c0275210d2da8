/*
 * Implements the Room DAO for the inAppNotification table, whose rows hold an id, a title and some
 * content. The constructor prepares an insert-or-replace adapter and a delete adapter keyed on id.
 * Each write runs its adapter inside its own transaction. The read returns LiveData that Room
 * queries again whenever a committed write invalidates the table. Both adapters bind columns by
 * position, so their SQL column order and bind indexes must change together.
 */
package com.portfolio.platform.data.source.local.inapp;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.InAppNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InAppNotificationDao_Impl extends InAppNotificationDao {
    private final RoomDatabase __db;
    /**
     * Deletes one row, matched by id alone; the title and content of the object passed in play no
     * part.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInAppNotification;
    /**
     * id is the primary key of the table the database class creates, so inserting a notification
     * whose id already exists overwrites that row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfInAppNotification;

    public InAppNotificationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfInAppNotification = new EntityInsertionAdapter<InAppNotification>(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // Bind positions: 1 is id, 2 is title and 3 is content.
                return "INSERT OR REPLACE INTO `inAppNotification`(`id`,`title`,`content`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, InAppNotification inAppNotification) {
                // Every column is declared NOT NULL with no default, so a bound NULL makes OR
                // REPLACE fall back to abort. The whole list transaction is then rolled back
                // instead of storing an empty value.
                if (inAppNotification.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, inAppNotification.getId());
                }
                if (inAppNotification.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, inAppNotification.getTitle());
                }
                if (inAppNotification.getContent() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, inAppNotification.getContent());
                }
            }
        };
        this.__deletionAdapterOfInAppNotification = new EntityDeletionOrUpdateAdapter<InAppNotification>(roomDatabase) {

            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `inAppNotification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, InAppNotification inAppNotification) {
                // A null id binds NULL, which matches no row, so nothing is deleted.
                if (inAppNotification.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, inAppNotification.getId());
                }
            }
        };
    }

    @Override // com.portfolio.platform.data.source.local.inapp.InAppNotificationDao
    public void insertListInAppNotification(List<InAppNotification> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfInAppNotification.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.portfolio.platform.data.source.local.inapp.InAppNotificationDao
    public LiveData<List<InAppNotification>> getAllInAppNotification() {
        // The query object belongs to the Callable, which runs again on each invalidation, so it
        // is released in finalize and not after the first run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM inAppNotification", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"inAppNotification"}, false, new Callable<List<InAppNotification>>() {

            @Override
            protected void finalize() {
                statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<InAppNotification> call() throws Exception {
                // Runs again after every committed change to inAppNotification; only the cursor is
                // closed, so the query can be reused.
                Cursor cursor = DBUtil.query(InAppNotificationDao_Impl.this.__db, statement, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new InAppNotification(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.getString(contentIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override // com.portfolio.platform.data.source.local.inapp.InAppNotificationDao
    public void delete(InAppNotification inAppNotification) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, and that number is discarded. Deleting an
            // id that is not stored still commits, with no change.
            this.__deletionAdapterOfInAppNotification.handle(inAppNotification);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

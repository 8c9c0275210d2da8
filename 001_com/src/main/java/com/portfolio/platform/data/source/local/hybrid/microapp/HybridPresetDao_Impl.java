/*
 * Stores and reads hybrid presets and recommended presets in two Room tables, hybridPreset and
 * hybridRecommendPreset. The constructor builds one insertion adapter per table and four reusable
 * DELETE statements. Each write method runs its statement inside a database transaction, and each
 * read maps cursor columns back into entity objects by column name. The buttons field is held in
 * the table as a JSON string, converted on the way in and out by one shared converter. Rows whose
 * pinType is 3 are filtered out of the active, by-id and all-preset reads, and can be removed in
 * bulk.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.HybridPresetAppSettingListConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HybridPresetDao_Impl implements HybridPresetDao {
    private final RoomDatabase __db;
    /**
     * One converter instance is shared by both insertion adapters and by every read. Buttons are
     * therefore written and parsed with the same JSON mapping in both tables.
     */
    private final HybridPresetAppSettingListConverter __hybridAppSettingTypeConverter = new HybridPresetAppSettingListConverter();
    private final EntityInsertionAdapter<HybridPreset> __insertionAdapterOfHybridPreset;
    private final EntityInsertionAdapter<HybridRecommendPreset> __insertionAdapterOfHybridRecommendPreset;
    /**
     * Each SharedSQLiteStatement compiles its DELETE once and hands it out through acquire().
     * Every caller must release() it afterwards so the statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAllPresetTable;
    private final SharedSQLiteStatement __preparedStmtOfClearAllRecommendPresetTable;
    private final SharedSQLiteStatement __preparedStmtOfDeletePreset;
    private final SharedSQLiteStatement __preparedStmtOfRemoveAllDeletePinTypePreset;

    public HybridPresetDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Upserts recommended presets. The seven placeholders map by position to id, name,
        // serialNumber, buttons, isDefault, createdAt and updatedAt, so the bind indices below
        // must follow the column list in createQuery.
        this.__insertionAdapterOfHybridRecommendPreset = new EntityInsertionAdapter<HybridRecommendPreset>(roomDatabase) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert that conflicts on a key replace the existing
                // row instead of failing. This is what gives the upsert methods their meaning.
                return "INSERT OR REPLACE INTO `hybridRecommendPreset` (`id`,`name`,`serialNumber`,`buttons`,`isDefault`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HybridRecommendPreset hybridRecommendPreset) {
                // Each nullable String field goes through bindNull when absent, so the column is
                // stored as SQL NULL rather than being passed to bindString.
                if (hybridRecommendPreset.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, hybridRecommendPreset.getId());
                }
                if (hybridRecommendPreset.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, hybridRecommendPreset.getName());
                }
                if (hybridRecommendPreset.getSerialNumber() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, hybridRecommendPreset.getSerialNumber());
                }
                if (hybridRecommendPreset.getButtons() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    // Buttons are stored as the converter's JSON text. The reads turn that text
                    // back into objects with fromJsonHybridPresetAppSettings.
                    supportSQLiteStatement.bindString(4, HybridPresetDao_Impl.this.__hybridAppSettingTypeConverter.toJsonHybridPresetAppSettings(hybridRecommendPreset.getButtons()));
                }
                // Booleans are stored as 1 or 0. The read side turns the column back into a
                // boolean with getInt(...) != 0, so any non-zero value reads as true.
                supportSQLiteStatement.bindLong(5, hybridRecommendPreset.isDefault() ? 1 : 0);
                if (hybridRecommendPreset.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, hybridRecommendPreset.getCreatedAt());
                }
                if (hybridRecommendPreset.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, hybridRecommendPreset.getUpdatedAt());
                }
            }
        };
        this.__insertionAdapterOfHybridPreset = new EntityInsertionAdapter<HybridPreset>(roomDatabase) {
            @Override
            public String createQuery() {
                // Here pinType, createdAt and updatedAt come first. Reads look columns up by name,
                // so this order only has to agree with the bind indices in bind().
                return "INSERT OR REPLACE INTO `hybridPreset` (`pinType`,`createdAt`,`updatedAt`,`id`,`name`,`serialNumber`,`buttons`,`isActive`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HybridPreset hybridPreset) {
                // pinType is an int and is always bound as a number. The column is never NULL from
                // this adapter.
                supportSQLiteStatement.bindLong(1, (long) hybridPreset.getPinType());
                if (hybridPreset.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, hybridPreset.getCreatedAt());
                }
                if (hybridPreset.getUpdatedAt() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, hybridPreset.getUpdatedAt());
                }
                if (hybridPreset.getId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, hybridPreset.getId());
                }
                if (hybridPreset.getName() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, hybridPreset.getName());
                }
                if (hybridPreset.getSerialNumber() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, hybridPreset.getSerialNumber());
                }
                if (hybridPreset.getButtons() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, HybridPresetDao_Impl.this.__hybridAppSettingTypeConverter.toJsonHybridPresetAppSettings(hybridPreset.getButtons()));
                }
                supportSQLiteStatement.bindLong(8, hybridPreset.isActive() ? 1 : 0);
            }
        };
        this.__preparedStmtOfClearAllPresetTable = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes every preset row for every serial number, not just one device's rows.
                return "DELETE FROM hybridPreset";
            }
        };
        this.__preparedStmtOfClearAllRecommendPresetTable = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Empties the recommended preset table for all serial numbers.
                return "DELETE FROM hybridRecommendPreset";
            }
        };
        this.__preparedStmtOfDeletePreset = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The id is bound at call time in deletePreset.
                return "DELETE FROM hybridPreset WHERE id = ?";
            }
        };
        this.__preparedStmtOfRemoveAllDeletePinTypePreset = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes pinType 3 rows across all serial numbers, since the statement has no
                // serialNumber filter.
                return "DELETE FROM hybridPreset WHERE pinType = 3";
            }
        };
    }

    @Override
    public void clearAllPresetTable() {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearAllPresetTable.acquire();
        // The statement is acquired before the transaction starts, so the finally block can end
        // the transaction and release the statement on both the success and failure paths.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // The transaction is marked successful only after the delete returns. If
            // executeUpdateDelete throws, endTransaction rolls the change back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAllPresetTable.release(acquire);
        }
    }

    @Override
    public void clearAllRecommendPresetTable() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearAllRecommendPresetTable.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAllRecommendPresetTable.release(acquire);
        }
    }

    @Override
    public void deletePreset(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeletePreset.acquire();
        // A null id binds SQL NULL. Because "id = NULL" is never true in SQL, deletePreset(null)
        // deletes no rows.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeletePreset.release(acquire);
        }
    }

    @Override
    public HybridPreset getActivePresetBySerial(String serialNumber) {
        HybridPreset hybridPreset;
        // Returns a preset only if it matches the serial, has isActive = 1 and has a pinType other
        // than 3. A null serial binds NULL and matches nothing, so it yields null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hybridPreset WHERE serialNumber=? AND isActive = 1 AND pinType != 3", 1);
        if (serialNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serialNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        // The result of this read is a single row. Any further rows the cursor holds are ignored.
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinType");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int buttonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buttons");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            // Only the first row is used. The query has no ORDER BY, so if several active rows
            // exist for one serial, the query does not fix which one comes back. With no rows the
            // method returns null.
            if (cursor.moveToFirst()) {
                // The constructor takes id, name, serialNumber, buttons and isActive. pinType,
                // createdAt and updatedAt are not constructor arguments and must be set afterwards
                // through setters.
                HybridPreset hybridPreset2 = new HybridPreset(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(serialNumberIndex), this.__hybridAppSettingTypeConverter.fromJsonHybridPresetAppSettings(cursor.getString(buttonsIndex)), cursor.getInt(isActiveIndex) != 0);
                hybridPreset2.setPinType(cursor.getInt(pinTypeIndex));
                hybridPreset2.setCreatedAt(cursor.getString(createdAtIndex));
                hybridPreset2.setUpdatedAt(cursor.getString(updatedAtIndex));
                hybridPreset = hybridPreset2;
            } else {
                hybridPreset = null;
            }
            // The cursor and the pooled query are closed and released before returning. The catch
            // block does the same on failure and then rethrows the original Throwable unchanged.
            cursor.close();
            query.release();
            return hybridPreset;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    @Override
    public List<HybridPreset> getAllPendingPreset(String serialNumber) {
        // Keeps every row whose pinType is not 0, which includes pinType 3 rows that the other
        // preset reads drop. For example, rows with pinType 0, 1 and 3 return the 1 and 3 rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hybridPreset WHERE serialNumber=? AND pinType != 0", 1);
        if (serialNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serialNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinType");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int buttonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buttons");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            // The list is presized to the row count. With no matching rows it comes back empty,
            // never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HybridPreset hybridPreset = new HybridPreset(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(serialNumberIndex), this.__hybridAppSettingTypeConverter.fromJsonHybridPresetAppSettings(cursor.getString(buttonsIndex)), cursor.getInt(isActiveIndex) != 0);
                hybridPreset.setPinType(cursor.getInt(pinTypeIndex));
                hybridPreset.setCreatedAt(cursor.getString(createdAtIndex));
                hybridPreset.setUpdatedAt(cursor.getString(updatedAtIndex));
                arrayList.add(hybridPreset);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<HybridPreset> getAllPreset(String serialNumber) {
        // Excludes pinType 3 and sorts by createdAt. createdAt is bound as a String, so rows sort
        // by text comparison of those values.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hybridPreset WHERE serialNumber=? AND pinType != 3 ORDER BY createdAt ASC ", 1);
        if (serialNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serialNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinType");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int buttonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buttons");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            // The list follows the cursor order, which is the createdAt ascending order from the
            // query.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HybridPreset hybridPreset = new HybridPreset(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(serialNumberIndex), this.__hybridAppSettingTypeConverter.fromJsonHybridPresetAppSettings(cursor.getString(buttonsIndex)), cursor.getInt(isActiveIndex) != 0);
                hybridPreset.setPinType(cursor.getInt(pinTypeIndex));
                hybridPreset.setCreatedAt(cursor.getString(createdAtIndex));
                hybridPreset.setUpdatedAt(cursor.getString(updatedAtIndex));
                arrayList.add(hybridPreset);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<HybridPreset>> getAllPresetAsLiveData(String serialNumber) {
        // Same filter and order as getAllPreset, but returned as LiveData that reloads when the
        // table changes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hybridPreset WHERE serialNumber=? AND pinType != 3 ORDER BY createdAt ASC", 1);
        if (serialNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serialNumber);
        }
        // The invalidation tracker reruns the callable whenever the hybridPreset table is written.
        // Writes to hybridRecommendPreset alone do not trigger a reload. The false argument means
        // the callable is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"hybridPreset"}, false, (Callable) new Callable<List<HybridPreset>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<HybridPreset> call() throws Exception {
                Cursor cursor = DBUtil.query(HybridPresetDao_Impl.this.__db, query, false);
                try {
                    int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinType");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
                    int buttonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buttons");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HybridPreset hybridPreset = new HybridPreset(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(serialNumberIndex), HybridPresetDao_Impl.this.__hybridAppSettingTypeConverter.fromJsonHybridPresetAppSettings(cursor.getString(buttonsIndex)), cursor.getInt(isActiveIndex) != 0);
                        hybridPreset.setPinType(cursor.getInt(pinTypeIndex));
                        hybridPreset.setCreatedAt(cursor.getString(createdAtIndex));
                        hybridPreset.setUpdatedAt(cursor.getString(updatedAtIndex));
                        arrayList.add(hybridPreset);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query stays bound for later reruns.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public HybridPreset getPresetById(String id) {
        HybridPreset hybridPreset;
        // Looks up by id but still excludes pinType 3. A row that exists with pinType 3 therefore
        // reads as null, just like a missing id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hybridPreset WHERE id=? AND pinType != 3", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinType");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int buttonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buttons");
            int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            if (cursor.moveToFirst()) {
                HybridPreset hybridPreset2 = new HybridPreset(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(serialNumberIndex), this.__hybridAppSettingTypeConverter.fromJsonHybridPresetAppSettings(cursor.getString(buttonsIndex)), cursor.getInt(isActiveIndex) != 0);
                hybridPreset2.setPinType(cursor.getInt(pinTypeIndex));
                hybridPreset2.setCreatedAt(cursor.getString(createdAtIndex));
                hybridPreset2.setUpdatedAt(cursor.getString(updatedAtIndex));
                hybridPreset = hybridPreset2;
            } else {
                hybridPreset = null;
            }
            cursor.close();
            query.release();
            return hybridPreset;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    @Override
    public List<HybridRecommendPreset> getRecommendPresetList(String serialNumber) {
        // Recommended presets have no pinType or isActive columns. Every row for the serial is
        // returned, in no order fixed by the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hybridRecommendPreset WHERE serialNumber=?", 1);
        if (serialNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serialNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            int buttonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buttons");
            int isDefaultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Unlike HybridPreset, all seven fields, including isDefault and the timestamps,
                // go straight into the constructor.
                arrayList.add(new HybridRecommendPreset(cursor.getString(idIndex), cursor.getString(nameIndex), cursor.getString(serialNumberIndex), this.__hybridAppSettingTypeConverter.fromJsonHybridPresetAppSettings(cursor.getString(buttonsIndex)), cursor.getInt(isDefaultIndex) != 0, cursor.getString(createdAtIndex), cursor.getString(updatedAtIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void removeAllDeletePinTypePreset() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfRemoveAllDeletePinTypePreset.acquire();
        this.__db.beginTransaction();
        try {
            // Runs the fixed pinType = 3 delete. There are no parameters to bind.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfRemoveAllDeletePinTypePreset.release(acquire);
        }
    }

    @Override
    public void upsertPreset(HybridPreset hybridPreset) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A single upsert. The adapter binds the entity through the hybridPreset bind() above.
            this.__insertionAdapterOfHybridPreset.insert(hybridPreset);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertPresetList(List<HybridPreset> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted inside one transaction. If any row throws, endTransaction
            // rolls back every row from this call, not just the failing one.
            this.__insertionAdapterOfHybridPreset.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void upsertRecommendPresetList(List<HybridRecommendPreset> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same all-or-nothing behavior as upsertPresetList, applied to the recommended preset
            // table.
            this.__insertionAdapterOfHybridRecommendPreset.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

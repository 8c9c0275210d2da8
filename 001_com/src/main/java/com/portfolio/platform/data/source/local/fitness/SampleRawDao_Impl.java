/*
 * Stores and reads SampleRaw rows in the sampleraw SQLite table through Room. The constructor
 * prepares one insert adapter and one shared delete statement, both tied to the database passed
 * in. The two converter fields translate dates and intensity distributions to strings and back in
 * both directions. Writes run inside explicit transactions. Each read binds its arguments into a
 * pooled query, walks the cursor row by row into new SampleRaw objects, and releases cursor and
 * query in a finally block. There are three reads: rows matching a uaPinType, all rows with
 * nonzero pinType, and those same rows limited to a startTime window.
 */
package com.portfolio.platform.data.source.local.fitness;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.ActivityIntensitiesConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.solrerio.blesdk.obfuscated.DateLongStringConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.room.fitness.SampleRaw;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Concrete Room implementation of SampleRawDao; every method reads or writes through the single
 * RoomDatabase given to the constructor.
 */
public final class SampleRawDao_Impl extends SampleRawDao {
    private final RoomDatabase __db;
    /**
     * Writes one or many SampleRaw objects with the INSERT OR REPLACE statement built below and is
     * reused for every upsert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSampleRaw;
    /**
     * Pooled DELETE statement; it is acquired, executed and released on each call so the same
     * compiled statement can serve the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllActivitySamples;
    /**
     * Used for binding startTime and endTime on writes, for the range query bounds, and for
     * rebuilding Date values from stored strings, so stored text and query bounds share one
     * encoding.
     */
    private final DateLongStringConverter __dateLongStringConverter = new DateLongStringConverter();
    private final ActivityIntensitiesConverter __activityIntensitiesConverter = new ActivityIntensitiesConverter();

    public SampleRawDao_Impl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfSampleRaw = new EntityInsertionAdapter<SampleRaw>(__db2) {

            public String createQuery() {
                // A conflict on a primary or unique key replaces the existing row instead of
                // failing, which makes this an upsert. The fourteen placeholders follow the column
                // order listed here, and bind() below must use the same positions.
                return "INSERT OR REPLACE INTO `sampleraw`(`id`,`pinType`,`uaPinType`,`startTime`,`endTime`,`sourceId`,`sourceTypeValue`,`movementTypeValue`,`steps`,`calories`,`distance`,`activeTime`,`intensityDistInSteps`,`timeZoneID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions are 1-based. Object-valued fields bind NULL when null, since bindString
            // does not accept null. pinType, uaPinType and activeTime go in as longs and steps,
            // calories and distance as doubles, so those six columns never receive NULL from this
            // adapter.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SampleRaw sampleRaw) {
                if (sampleRaw.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, sampleRaw.getId());
                }
                supportSQLiteStatement.bindLong(2, (long) sampleRaw.getPinType());
                supportSQLiteStatement.bindLong(3, (long) sampleRaw.getUaPinType());
                // Dates are stored as the strings the converter produces; a null result from the
                // converter is stored as SQL NULL.
                String fromDate = SampleRawDao_Impl.this.__dateLongStringConverter.fromDate(sampleRaw.getStartTime());
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fromDate);
                }
                String fromDate2 = SampleRawDao_Impl.this.__dateLongStringConverter.fromDate(sampleRaw.getEndTime());
                if (fromDate2 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, fromDate2);
                }
                if (sampleRaw.getSourceId() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, sampleRaw.getSourceId());
                }
                if (sampleRaw.getSourceTypeValue() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, sampleRaw.getSourceTypeValue());
                }
                if (sampleRaw.getMovementTypeValue() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, sampleRaw.getMovementTypeValue());
                }
                supportSQLiteStatement.bindDouble(9, sampleRaw.getSteps());
                supportSQLiteStatement.bindDouble(10, sampleRaw.getCalories());
                supportSQLiteStatement.bindDouble(11, sampleRaw.getDistance());
                supportSQLiteStatement.bindLong(12, (long) sampleRaw.getActiveTime());
                // The intensity distribution is serialized into one string column; a null result
                // is stored as NULL.
                String fromActivityIntensities = SampleRawDao_Impl.this.__activityIntensitiesConverter.fromActivityIntensities(sampleRaw.getIntensityDistInSteps());
                if (fromActivityIntensities == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, fromActivityIntensities);
                }
                if (sampleRaw.getTimeZoneID() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, sampleRaw.getTimeZoneID());
                }
            }
        };
        this.__preparedStmtOfDeleteAllActivitySamples = new SharedSQLiteStatement(__db2) {

            public String createQuery() {
                // Removes every row in the table; there is no WHERE clause.
                return "DELETE FROM sampleraw";
            }
        };
    }

    /**
     * The whole list goes in one transaction. If any insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the batch back, so either every sample in the list is
     * stored or none is. An empty list commits an empty transaction.
     */
    public void upsertListActivitySample(List<SampleRaw> list) {
        // Room's check that this blocking call is not running inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSampleRaw.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public void deleteAllActivitySamples() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only after it ends,
        // in the finally block, so it is returned to the pool even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllActivitySamples.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllActivitySamples.release(acquire);
        }
    }

    /**
     * Returns a new list, possibly empty, of every row whose uaPinType equals the argument. id,
     * pinType and uaPinType are not SampleRaw constructor arguments, so they are filled in with
     * setters after construction.
     */
    public List<SampleRaw> getListActivitySampleByUaType(int uaPinType) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sampleraw WHERE uaPinType = ?", 1);
        acquire.bindLong(1, (long) uaPinType);
        this.__db.assertNotSuspendingTransaction();
        // The cursor must be closed and the pooled query released in finally. The returned list
        // holds values already read out, so it stays usable after that.
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int pinTypeIndex = CursorUtil.getColumnIndex(query, "pinType");
            int uaPinTypeIndex = CursorUtil.getColumnIndex(query, "uaPinType");
            int startTimeIndex = CursorUtil.getColumnIndex(query, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndex(query, "endTime");
            int sourceIdIndex = CursorUtil.getColumnIndex(query, "sourceId");
            int sourceTypeValueIndex = CursorUtil.getColumnIndex(query, "sourceTypeValue");
            int movementTypeValueIndex = CursorUtil.getColumnIndex(query, "movementTypeValue");
            int stepsIndex = CursorUtil.getColumnIndex(query, "steps");
            int caloriesIndex = CursorUtil.getColumnIndex(query, "calories");
            int distanceIndex = CursorUtil.getColumnIndex(query, "distance");
            int activeTimeIndex = CursorUtil.getColumnIndex(query, "activeTime");
            int intensityDistInStepsIndex = CursorUtil.getColumnIndex(query, "intensityDistInSteps");
            int timeZoneIDIndex = CursorUtil.getColumnIndex(query, "timeZoneID");
            // Capacity comes from the row count, so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Each field is read by the index looked up above, so the physical column order of
                // SELECT * does not matter.
                SampleRaw sampleRaw = new SampleRaw(this.__dateLongStringConverter.toDate(query.getString(startTimeIndex)), this.__dateLongStringConverter.toDate(query.getString(endTimeIndex)), query.getString(sourceIdIndex), query.getString(sourceTypeValueIndex), query.getString(movementTypeValueIndex), query.getDouble(stepsIndex), query.getDouble(caloriesIndex), query.getDouble(distanceIndex), query.getInt(activeTimeIndex), this.__activityIntensitiesConverter.toActivityIntensities(query.getString(intensityDistInStepsIndex)), query.getString(timeZoneIDIndex));
                sampleRaw.setId(query.getString(idIndex));
                sampleRaw.setPinType(query.getInt(pinTypeIndex));
                sampleRaw.setUaPinType(query.getInt(uaPinTypeIndex));
                arrayList.add(sampleRaw);
            }
            return arrayList;
        } finally {
            query.close();
            // Returns the query object to Room's pool; it must not be touched afterwards.
            acquire.release();
        }
    }

    /**
     * Returns rows whose pinType is anything but 0, including negative values; rows with pinType 0
     * are left out. No arguments are bound, hence the argument count of 0.
     */
    public List<SampleRaw> getPendingActivitySamples() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sampleraw WHERE pinType <> 0", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int pinTypeIndex = CursorUtil.getColumnIndex(query, "pinType");
            int uaPinTypeIndex = CursorUtil.getColumnIndex(query, "uaPinType");
            int startTimeIndex = CursorUtil.getColumnIndex(query, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndex(query, "endTime");
            int sourceIdIndex = CursorUtil.getColumnIndex(query, "sourceId");
            int sourceTypeValueIndex = CursorUtil.getColumnIndex(query, "sourceTypeValue");
            int movementTypeValueIndex = CursorUtil.getColumnIndex(query, "movementTypeValue");
            int stepsIndex = CursorUtil.getColumnIndex(query, "steps");
            int caloriesIndex = CursorUtil.getColumnIndex(query, "calories");
            int distanceIndex = CursorUtil.getColumnIndex(query, "distance");
            int activeTimeIndex = CursorUtil.getColumnIndex(query, "activeTime");
            int intensityDistInStepsIndex = CursorUtil.getColumnIndex(query, "intensityDistInSteps");
            int timeZoneIDIndex = CursorUtil.getColumnIndex(query, "timeZoneID");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                SampleRaw sampleRaw = new SampleRaw(this.__dateLongStringConverter.toDate(query.getString(startTimeIndex)), this.__dateLongStringConverter.toDate(query.getString(endTimeIndex)), query.getString(sourceIdIndex), query.getString(sourceTypeValueIndex), query.getString(movementTypeValueIndex), query.getDouble(stepsIndex), query.getDouble(caloriesIndex), query.getDouble(distanceIndex), query.getInt(activeTimeIndex), this.__activityIntensitiesConverter.toActivityIntensities(query.getString(intensityDistInStepsIndex)), query.getString(timeZoneIDIndex));
                sampleRaw.setId(query.getString(idIndex));
                sampleRaw.setPinType(query.getInt(pinTypeIndex));
                sampleRaw.setUaPinType(query.getInt(uaPinTypeIndex));
                arrayList.add(sampleRaw);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Same row mapping as the no-argument overload, with an extra filter on startTime.
     */
    public List<SampleRaw> getPendingActivitySamples(Date startDate, Date endDate) {
        // The window is half-open: startTime >= startDate and startTime < endDate. For example,
        // the window [day, nextDay) excludes a sample starting exactly at nextDay. Comparison uses
        // the stored strings. If either date is null, NULL is bound, no comparison is true, and
        // the result is empty.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sampleraw WHERE startTime >= ? AND startTime < ? AND pinType <> 0", 2);
        // Both bounds pass through the same converter used when rows were written, so the WHERE
        // clause compares text in the same encoding as the stored startTime.
        String fromDate = this.__dateLongStringConverter.fromDate(startDate);
        if (fromDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromDate);
        }
        String fromDate2 = this.__dateLongStringConverter.fromDate(endDate);
        if (fromDate2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, fromDate2);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false);
        try {
            int idIndex = CursorUtil.getColumnIndex(query, "id");
            int pinTypeIndex = CursorUtil.getColumnIndex(query, "pinType");
            int uaPinTypeIndex = CursorUtil.getColumnIndex(query, "uaPinType");
            int startTimeIndex = CursorUtil.getColumnIndex(query, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndex(query, "endTime");
            int sourceIdIndex = CursorUtil.getColumnIndex(query, "sourceId");
            int sourceTypeValueIndex = CursorUtil.getColumnIndex(query, "sourceTypeValue");
            int movementTypeValueIndex = CursorUtil.getColumnIndex(query, "movementTypeValue");
            int stepsIndex = CursorUtil.getColumnIndex(query, "steps");
            int caloriesIndex = CursorUtil.getColumnIndex(query, "calories");
            int distanceIndex = CursorUtil.getColumnIndex(query, "distance");
            int activeTimeIndex = CursorUtil.getColumnIndex(query, "activeTime");
            int intensityDistInStepsIndex = CursorUtil.getColumnIndex(query, "intensityDistInSteps");
            int timeZoneIDIndex = CursorUtil.getColumnIndex(query, "timeZoneID");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                SampleRaw sampleRaw = new SampleRaw(this.__dateLongStringConverter.toDate(query.getString(startTimeIndex)), this.__dateLongStringConverter.toDate(query.getString(endTimeIndex)), query.getString(sourceIdIndex), query.getString(sourceTypeValueIndex), query.getString(movementTypeValueIndex), query.getDouble(stepsIndex), query.getDouble(caloriesIndex), query.getDouble(distanceIndex), query.getInt(activeTimeIndex), this.__activityIntensitiesConverter.toActivityIntensities(query.getString(intensityDistInStepsIndex)), query.getString(timeZoneIDIndex));
                sampleRaw.setId(query.getString(idIndex));
                sampleRaw.setPinType(query.getInt(pinTypeIndex));
                sampleRaw.setUaPinType(query.getInt(uaPinTypeIndex));
                arrayList.add(sampleRaw);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}

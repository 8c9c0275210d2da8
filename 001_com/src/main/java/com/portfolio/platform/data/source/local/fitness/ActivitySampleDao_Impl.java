/*
 * Implements the sample store on a RoomDatabase. Writes go through a prepared INSERT OR REPLACE
 * adapter for activity_sample and a shared DELETE statement, each wrapped in its own transaction.
 * Reads either fetch one row by id or build observable range queries on the database's
 * invalidation tracker. Those queries re-run their callable whenever their table changes. The
 * converter fields turn dates, date-times and intensity distributions into column strings on write
 * and back into objects on read. The same instances serve every path.
 */
package com.portfolio.platform.data.source.local.fitness;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.solrerio.blesdk.obfuscated.ActivityIntensitiesConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.solrerio.blesdk.obfuscated.DateLongStringConverter;
import com.solrerio.blesdk.obfuscated.DateShortStringConverter;
import com.solrerio.blesdk.obfuscated.DateTimeISOStringConverter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.room.fitness.ActivitySample;
import com.portfolio.platform.data.model.room.fitness.SampleRaw;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class ActivitySampleDao_Impl extends ActivitySampleDao {
    /**
     * The converters are created once per DAO and reused by the binder and every reader. The date
     * column uses the short string form, startTime and endTime in activity_sample use the ISO
     * date-time form, and sampleraw times use the long string form.
     */
    final ActivityIntensitiesConverter __activityIntensitiesConverter = new ActivityIntensitiesConverter();
    final DateShortStringConverter __dateShortStringConverter = new DateShortStringConverter();
    final DateTimeISOStringConverter __dateTimeISOStringConverter = new DateTimeISOStringConverter();
    final DateLongStringConverter __dateLongStringConverter = new DateLongStringConverter();
    final RoomDatabase __db;
    /**
     * Built once in the constructor, it compiles its query and binds one ActivitySample per
     * insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfActivitySample;
    /**
     * Shared so that repeated deletes reuse one compiled statement. It must be released after
     * every acquire.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllActivitySamples;

    public ActivitySampleDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfActivitySample = new EntityInsertionAdapter<ActivitySample>(roomDatabase) {
            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // The order of the column list fixes the 1-based bind indexes used in bind. Adding
                // or moving a column means renumbering every bind call after it.
                return "INSERT OR REPLACE INTO `activity_sample`(`id`,`uid`,`date`,`startTime`,`endTime`,`steps`,`calories`,`distance`,`activeTime`,`intensityDistInSteps`,`timeZoneOffsetInSecond`,`sourceId`,`syncTime`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ActivitySample activitySample) {
                // A null string field is bound as SQL NULL instead of being passed to bindString.
                if (activitySample.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, activitySample.getId());
                }
                if (activitySample.getUid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, activitySample.getUid());
                }
                // Each converter may return null, for example for a missing date, and that case is
                // bound as NULL too.
                String fromDate = ActivitySampleDao_Impl.this.__dateShortStringConverter.fromDate(activitySample.getDate());
                if (fromDate == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, fromDate);
                }
                String fromDateTime = ActivitySampleDao_Impl.this.__dateTimeISOStringConverter.fromDateTime(activitySample.getStartTime());
                if (fromDateTime == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fromDateTime);
                }
                String fromDateTime2 = ActivitySampleDao_Impl.this.__dateTimeISOStringConverter.fromDateTime(activitySample.getEndTime());
                if (fromDateTime2 == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, fromDateTime2);
                }
                // Steps, calories and distance are stored as doubles. Active time, time-zone
                // offset and the three timestamps are stored as integers.
                supportSQLiteStatement.bindDouble(6, activitySample.getSteps());
                supportSQLiteStatement.bindDouble(7, activitySample.getCalories());
                supportSQLiteStatement.bindDouble(8, activitySample.getDistance());
                supportSQLiteStatement.bindLong(9, activitySample.getActiveTime());
                String fromActivityIntensities = ActivitySampleDao_Impl.this.__activityIntensitiesConverter.fromActivityIntensities(activitySample.getIntensityDistInSteps());
                if (fromActivityIntensities == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, fromActivityIntensities);
                }
                supportSQLiteStatement.bindLong(11, activitySample.getTimeZoneOffsetInSecond());
                if (activitySample.getSourceId() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, activitySample.getSourceId());
                }
                supportSQLiteStatement.bindLong(13, activitySample.getSyncTime());
                // createdAt and updatedAt are written exactly as the caller set them. This class
                // does not stamp them itself.
                supportSQLiteStatement.bindLong(14, activitySample.getCreatedAt());
                supportSQLiteStatement.bindLong(15, activitySample.getUpdatedAt());
            }
        };
        this.__preparedStmtOfDeleteAllActivitySamples = new SharedSQLiteStatement(roomDatabase) {
            @Override // com.solrerio.blesdk.obfuscated.SharedSQLiteStatement
            public String createQuery() {
                // Removes every row in the table, with no condition.
                return "DELETE FROM activity_sample";
            }
        };
    }

    @Override // com.portfolio.platform.data.source.local.fitness.ActivitySampleDao
    public void deleteAllActivitySamples() {
        RoomDatabase roomDatabase = this.__db;
        // Room's guard against running this blocking call inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllActivitySamples.acquire();
        // The delete runs in its own transaction, which commits only if setTransactionSuccessful
        // was reached before endTransaction.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws.
            this.__preparedStmtOfDeleteAllActivitySamples.release(acquire);
        }
    }

    @Override // com.portfolio.platform.data.source.local.fitness.ActivitySampleDao
    public ActivitySample getActivitySample(String id) {
        ActivitySample activitySample;
        // LIMIT 1 makes this return at most one row even if ids were ever duplicated.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM activity_sample WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        // Passing false means the cursor is not cancellable.
        Cursor query = DBUtil.query(roomDatabase, acquire, false);
        try {
            // Columns are looked up by name, so a schema missing any of them throws instead of
            // reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
            int stepsIndex = CursorUtil.getColumnIndexOrThrow(query, "steps");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(query, "calories");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(query, "distance");
            int activeTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "activeTime");
            int intensityDistInStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "intensityDistInSteps");
            int timeZoneOffsetInSecondIndex = CursorUtil.getColumnIndexOrThrow(query, "timeZoneOffsetInSecond");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceId");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            // An empty result yields null. The merge in insertActivitySamples relies on this to
            // tell new samples from stored ones.
            if (query.moveToFirst()) {
                String string = query.getString(uidIndex);
                Date date = this.__dateShortStringConverter.toDate(query.getString(dateIndex));
                DateTime dateTime = this.__dateTimeISOStringConverter.toDateTime(query.getString(startTimeIndex));
                DateTime dateTime2 = this.__dateTimeISOStringConverter.toDateTime(query.getString(endTimeIndex));
                double d = query.getDouble(stepsIndex);
                double d2 = query.getDouble(caloriesIndex);
                double d3 = query.getDouble(distanceIndex);
                int i = query.getInt(activeTimeIndex);
                String str2 = query.getString(intensityDistInStepsIndex);
                ActivitySample activitySample2 = new ActivitySample(string, date, dateTime, dateTime2, d, d2, d3, i, this.__activityIntensitiesConverter.toActivityIntensities(str2), query.getInt(timeZoneOffsetInSecondIndex), query.getString(sourceIdIndex), query.getLong(syncTimeIndex), query.getLong(createdAtIndex), query.getLong(updatedAtIndex));
                // The id is not a constructor argument, so it is set right after construction.
                activitySample2.setId(query.getString(idIndex));
                activitySample = activitySample2;
            } else {
                activitySample = null;
            }
            return activitySample;
        } finally {
            // The cursor is closed and the query released on every path, including a conversion
            // that throws.
            query.close();
            acquire.release();
        }
    }

    @Override // com.portfolio.platform.data.source.local.fitness.ActivitySampleDao
    protected LiveData<List<SampleRaw>> getActivitySamplesLiveDataV1(Date startDate, Date endDate) {
        // The range is half-open on startTime: a sample starting exactly at endDate is excluded.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM sampleraw WHERE startTime >= ? AND startTime < ? ORDER BY startTime ASC", 2);
        // Both bounds go through the long string converter so they compare in the same text form
        // as the stored startTime values.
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
        // The LiveData watches only the sampleraw table and runs call again after each change. The
        // false argument means the query does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"sampleraw"}, false, new Callable<List<SampleRaw>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<SampleRaw> call() throws Exception {
                Cursor query = DBUtil.query(ActivitySampleDao_Impl.this.__db, acquire, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
                    int uaPinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "uaPinType");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceId");
                    int sourceTypeValueIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceTypeValue");
                    int movementTypeValueIndex = CursorUtil.getColumnIndexOrThrow(query, "movementTypeValue");
                    int stepsIndex = CursorUtil.getColumnIndexOrThrow(query, "steps");
                    int caloriesIndex = CursorUtil.getColumnIndexOrThrow(query, "calories");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(query, "distance");
                    int activeTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "activeTime");
                    int intensityDistInStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "intensityDistInSteps");
                    int timeZoneIDIndex = CursorUtil.getColumnIndexOrThrow(query, "timeZoneID");
                    // The list is sized to the row count up front. Rows keep the ascending
                    // startTime order from the query.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        Date startTime = ActivitySampleDao_Impl.this.__dateLongStringConverter.toDate(query.getString(startTimeIndex));
                        Date endTime = ActivitySampleDao_Impl.this.__dateLongStringConverter.toDate(query.getString(endTimeIndex));
                        String str = query.getString(sourceIdIndex);
                        String str2 = query.getString(sourceTypeValueIndex);
                        String str3 = query.getString(movementTypeValueIndex);
                        double d = query.getDouble(stepsIndex);
                        double d2 = query.getDouble(caloriesIndex);
                        double d3 = query.getDouble(distanceIndex);
                        int i = query.getInt(activeTimeIndex);
                        String str4 = query.getString(intensityDistInStepsIndex);
                        SampleRaw sampleRaw = new SampleRaw(startTime, endTime, str, str2, str3, d, d2, d3, i, ActivitySampleDao_Impl.this.__activityIntensitiesConverter.toActivityIntensities(str4), query.getString(timeZoneIDIndex));
                        // id, pinType and uaPinType are not constructor arguments, so they are set
                        // after construction.
                        sampleRaw.setId(query.getString(idIndex));
                        sampleRaw.setPinType(query.getInt(pinTypeIndex));
                        sampleRaw.setUaPinType(query.getInt(uaPinTypeIndex));
                        arrayList.add(sampleRaw);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // com.portfolio.platform.data.source.local.fitness.ActivitySampleDao
    protected LiveData<List<ActivitySample>> getActivitySamplesLiveDataV2(Date startDate, Date endDate) {
        // Unlike the raw query, both date bounds are inclusive, so passing the same day twice
        // returns that whole day.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM activity_sample WHERE date >= ? AND date <= ? ORDER BY startTime ASC", 2);
        // The bounds use the short date form to match the date column, not the startTime column
        // used for ordering.
        String fromDate = this.__dateShortStringConverter.fromDate(startDate);
        if (fromDate == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromDate);
        }
        String fromDate2 = this.__dateShortStringConverter.fromDate(endDate);
        if (fromDate2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, fromDate2);
        }
        // Only writes to activity_sample trigger a re-query. Changes to sampleraw reach the
        // combined result through the separate raw query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"activity_sample"}, false, new Callable<List<ActivitySample>>() {
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<ActivitySample> call() throws Exception {
                Cursor query = DBUtil.query(ActivitySampleDao_Impl.this.__db, acquire, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "endTime");
                    int stepsIndex = CursorUtil.getColumnIndexOrThrow(query, "steps");
                    int caloriesIndex = CursorUtil.getColumnIndexOrThrow(query, "calories");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(query, "distance");
                    int activeTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "activeTime");
                    int intensityDistInStepsIndex = CursorUtil.getColumnIndexOrThrow(query, "intensityDistInSteps");
                    int timeZoneOffsetInSecondIndex = CursorUtil.getColumnIndexOrThrow(query, "timeZoneOffsetInSecond");
                    int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(query, "sourceId");
                    int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String str = query.getString(uidIndex);
                        Date sampleDate = ActivitySampleDao_Impl.this.__dateShortStringConverter.toDate(query.getString(dateIndex));
                        DateTime dateTime = ActivitySampleDao_Impl.this.__dateTimeISOStringConverter.toDateTime(query.getString(startTimeIndex));
                        DateTime dateTime2 = ActivitySampleDao_Impl.this.__dateTimeISOStringConverter.toDateTime(query.getString(endTimeIndex));
                        double d = query.getDouble(stepsIndex);
                        double d2 = query.getDouble(caloriesIndex);
                        double d3 = query.getDouble(distanceIndex);
                        int i = query.getInt(activeTimeIndex);
                        String str2 = query.getString(intensityDistInStepsIndex);
                        // The row is rebuilt with the same column-to-argument order as in
                        // getActivitySample.
                        ActivitySample activitySample = new ActivitySample(str, sampleDate, dateTime, dateTime2, d, d2, d3, i, ActivitySampleDao_Impl.this.__activityIntensitiesConverter.toActivityIntensities(str2), query.getInt(timeZoneOffsetInSecondIndex), query.getString(sourceIdIndex), query.getLong(syncTimeIndex), query.getLong(createdAtIndex), query.getLong(updatedAtIndex));
                        activitySample.setId(query.getString(idIndex));
                        arrayList.add(activitySample);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override // com.portfolio.platform.data.source.local.fitness.ActivitySampleDao
    public void upsertListActivitySample(List<ActivitySample> list) {
        // The whole list is written in one transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With INSERT OR REPLACE, a row whose id already exists is replaced instead of failing
            // the batch.
            this.__insertionAdapterOfActivitySample.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back the entire list.
            this.__db.endTransaction();
        }
    }
}

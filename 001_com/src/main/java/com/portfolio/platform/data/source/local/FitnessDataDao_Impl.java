/*
 * Implements FitnessDataDao on Room, storing each FitnessDataWrapper as one fitness_data row.
 * FitnessDataConverter turns the list-valued fields into text, and DateTimeUtcConverter turns the
 * times into server date strings. The constructor prepares three reusable statements: an insert
 * that ignores conflicting rows, a delete keyed on startTime, and a delete of every row. Reads
 * bind range bounds in the same string format, rebuild each cursor row into a wrapper through the
 * reverse conversions, and return rows in ascending startTime order. Writes run inside one
 * transaction so a batch lands or rolls back as a whole, and the LiveData read reruns whenever
 * Room reports a change to fitness_data.
 */
package com.portfolio.platform.data.source.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.solrerio.blesdk.obfuscated.DateTimeUtcConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import com.solrerio.blesdk.obfuscated.FitnessDataConverter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class FitnessDataDao_Impl extends FitnessDataDao {
    /**
     * Converts DateTime to and from the stored time text. Row writes and query bounds share this
     * converter, so stored strings and compared strings use one format.
     */
    private final DateTimeUtcConverter __dateTimeUTCStringConverter;
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<FitnessDataWrapper> __deletionAdapterOfFitnessDataWrapper;
    /**
     * Turns the step, activeMinute, calorie, distance, stress, resting, heart-rate, sleep and
     * workout values into text columns and back again.
     */
    private final FitnessDataConverter __fitnessDataConverter = new FitnessDataConverter();
    private final EntityInsertionAdapter<FitnessDataWrapper> __insertionAdapterOfFitnessDataWrapper;
    /**
     * Reused statement for deleteAllFitnessData; every acquire must be paired with a release so
     * later callers can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFitnessData;

    /**
     * The statements are built once per DAO. Each adapter compiles its query when first used and
     * reuses it across calls.
     */
    public FitnessDataDao_Impl(RoomDatabase roomDatabase) {
        this.__dateTimeUTCStringConverter = new DateTimeUtcConverter();
        this.__db = roomDatabase;
        // Insert adapter: bind fills placeholders 1 to 14 in exactly the column order listed in
        // createQuery, so adding or moving a column means changing both together.
        this.__insertionAdapterOfFitnessDataWrapper = new EntityInsertionAdapter<FitnessDataWrapper>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FitnessDataWrapper fitnessDataWrapper) {
                // A null from a converter binds SQL NULL. For example, a wrapper whose step
                // converts to null stores NULL in the step column, not a string.
                String stepToString = FitnessDataDao_Impl.this.__fitnessDataConverter.stepToString(fitnessDataWrapper.step);
                if (stepToString == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, stepToString);
                }
                String activeMinuteToString = FitnessDataDao_Impl.this.__fitnessDataConverter.activeMinuteToString(fitnessDataWrapper.activeMinute);
                if (activeMinuteToString == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, activeMinuteToString);
                }
                String calorieToString = FitnessDataDao_Impl.this.__fitnessDataConverter.calorieToString(fitnessDataWrapper.calorie);
                if (calorieToString == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, calorieToString);
                }
                String distanceToString = FitnessDataDao_Impl.this.__fitnessDataConverter.distanceToString(fitnessDataWrapper.distance);
                if (distanceToString == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, distanceToString);
                }
                String stressToString = FitnessDataDao_Impl.this.__fitnessDataConverter.stressToString(fitnessDataWrapper.getStress());
                if (stressToString == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, stressToString);
                }
                String restingToString = FitnessDataDao_Impl.this.__fitnessDataConverter.restingToString(fitnessDataWrapper.getResting());
                if (restingToString == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, restingToString);
                }
                String heartRateToString = FitnessDataDao_Impl.this.__fitnessDataConverter.heartRateToString(fitnessDataWrapper.getHeartRate());
                if (heartRateToString == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, heartRateToString);
                }
                String sleepSessionsToString = FitnessDataDao_Impl.this.__fitnessDataConverter.sleepSessionsToString(fitnessDataWrapper.getSleeps());
                if (sleepSessionsToString == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, sleepSessionsToString);
                }
                String workoutSessionsToString = FitnessDataDao_Impl.this.__fitnessDataConverter.workoutSessionsToString(fitnessDataWrapper.getWorkouts());
                if (workoutSessionsToString == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, workoutSessionsToString);
                }
                // Columns 10 to 12 use the same server date string format the range queries bind,
                // which is what lets startTime be compared and sorted as text.
                String startTimeString = FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toServerDateString(fitnessDataWrapper.getStartTime());
                if (startTimeString == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, startTimeString);
                }
                String endTimeString = FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toServerDateString(fitnessDataWrapper.getEndTime());
                if (endTimeString == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, endTimeString);
                }
                String syncTimeString = FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toServerDateString(fitnessDataWrapper.getSyncTime());
                if (syncTimeString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, syncTimeString);
                }
                // The offset comes from a primitive int, so it is always bound and never NULL.
                supportSQLiteStatement.bindLong(13, fitnessDataWrapper.getTimezoneOffsetInSecond());
                if (fitnessDataWrapper.getSerialNumber() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, fitnessDataWrapper.getSerialNumber());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE: a row that would break a key or unique constraint of fitness_data is
                // skipped and the stored row is kept, with no exception thrown.
                return "INSERT OR IGNORE INTO `fitness_data`(`step`,`activeMinute`,`calorie`,`distance`,`stress`,`resting`,`heartRate`,`sleeps`,`workouts`,`startTime`,`endTime`,`syncTime`,`timezoneOffsetInSecond`,`serialNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The delete adapter matches rows only on the startTime string, so it removes every stored
        // row with that startTime, whatever its other columns hold.
        this.__deletionAdapterOfFitnessDataWrapper = new EntityDeletionOrUpdateAdapter<FitnessDataWrapper>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FitnessDataWrapper fitnessDataWrapper) {
                // Uses the same converter as the insert, so for the same instant the bound string
                // equals the stored one.
                String startTimeString = FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toServerDateString(fitnessDataWrapper.getStartTime());
                if (startTimeString == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, startTimeString);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `fitness_data` WHERE `startTime` = ?";
            }
        };
        // Clears the whole table in one statement, whatever the times or sync values of the rows.
        this.__preparedStmtOfDeleteAllFitnessData = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM fitness_data";
            }
        };
    }

    @Override
    public void deleteAllFitnessData() {
        // Room's guard against a blocking call while a suspending transaction is active on this
        // thread.
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, so it goes
        // back to the pool even if the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllFitnessData.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllFitnessData.release(statement);
        }
    }

    @Override
    public void deleteFitnessData(List<FitnessDataWrapper> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the startTime delete once per element inside the single transaction, so an
            // exception part way through the list rolls back the earlier deletes. An empty list
            // deletes nothing.
            this.__deletionAdapterOfFitnessDataWrapper.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected List<FitnessDataWrapper> getListFitnessData(DateTime start, DateTime end) {
        // Both bounds are inclusive and compared as text, so the range is right only as far as the
        // server date string sorts in time order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM fitness_data WHERE startTime >= ? AND startTime <= ? ORDER BY startTime ASC", 2);
        String startString = this.__dateTimeUTCStringConverter.toServerDateString(start);
        // A null bound binds NULL. Any comparison with NULL matches no rows, so the result is then
        // empty; the same holds for end.
        if (startString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, startString);
        }
        String endString = this.__dateTimeUTCStringConverter.toServerDateString(end);
        if (endString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, endString);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws rather than reading the wrong field.
            int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
            int activeMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeMinute");
            int calorieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calorie");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int stressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stress");
            int restingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resting");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
            int sleepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sleeps");
            int workoutsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workouts");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneOffsetInSecond");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            // Sized to the row count so the list doesn't grow while it fills. Zero rows give an
            // empty list, never null.
            ArrayList<FitnessDataWrapper> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so each row is visited once and an empty
            // cursor skips the loop.
            while (cursor.moveToNext()) {
                DateTime startTime = this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(startTimeIndex));
                DateTime endTime = this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(endTimeIndex));
                // Times, offset and serial number go through the constructor. The measurement
                // fields are set afterwards, each decoded from its own text column.
                FitnessDataWrapper fitnessDataWrapper = new FitnessDataWrapper(startTime, endTime, this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(syncTimeIndex)), cursor.getInt(timezoneOffsetIndex), cursor.getString(serialNumberIndex));
                fitnessDataWrapper.step = this.__fitnessDataConverter.stepFromString(cursor.getString(stepIndex));
                fitnessDataWrapper.activeMinute = this.__fitnessDataConverter.activeMinuteFromString(cursor.getString(activeMinuteIndex));
                fitnessDataWrapper.calorie = this.__fitnessDataConverter.calorieFromString(cursor.getString(calorieIndex));
                fitnessDataWrapper.distance = this.__fitnessDataConverter.distanceFromString(cursor.getString(distanceIndex));
                fitnessDataWrapper.setStress(this.__fitnessDataConverter.stressFromString(cursor.getString(stressIndex)));
                fitnessDataWrapper.setResting(this.__fitnessDataConverter.restingListFromString(cursor.getString(restingIndex)));
                fitnessDataWrapper.setHeartRate(this.__fitnessDataConverter.heartRateFromString(cursor.getString(heartRateIndex)));
                fitnessDataWrapper.setSleeps(this.__fitnessDataConverter.sleepSessionsFromString(cursor.getString(sleepsIndex)));
                fitnessDataWrapper.setWorkouts(this.__fitnessDataConverter.workoutSessionsFromString(cursor.getString(workoutsIndex)));
                arrayList.add(fitnessDataWrapper);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released in finally, so an exception while
            // mapping still frees both.
            cursor.close();
            statement.release();
        }
    }

    @Override
    protected LiveData<List<FitnessDataWrapper>> getListFitnessDataLiveData(DateTime start, DateTime end) {
        // Bound once here and reused on every rerun of the callable, so call does not release it
        // after each query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM fitness_data WHERE startTime >= ? AND startTime <= ? ORDER BY startTime ASC", 2);
        String startString = this.__dateTimeUTCStringConverter.toServerDateString(start);
        if (startString == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, startString);
        }
        String endString = this.__dateTimeUTCStringConverter.toServerDateString(end);
        if (endString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, endString);
        }
        // The tracker feeds change events for fitness_data to the LiveData returned below.
        InvalidationTracker invalidationTracker = this.__db.getInvalidationTracker();
        Callable<List<FitnessDataWrapper>> callable = new Callable<List<FitnessDataWrapper>>() {
            @Override
            protected void finalize() {
                // The shared query is released only when the callable itself is collected.
                statement.release();
            }

            @Override
            public List<FitnessDataWrapper> call() throws Exception {
                // Runs on Room's query executor each time the LiveData becomes active or
                // fitness_data changes.
                Cursor cursor = DBUtil.query(FitnessDataDao_Impl.this.__db, statement, false);
                try {
                    int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
                    int activeMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeMinute");
                    int calorieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calorie");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int stressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stress");
                    int restingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resting");
                    int heartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
                    int sleepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sleeps");
                    int workoutsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workouts");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                    int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
                    int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneOffsetInSecond");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
                    // Each run builds a fresh list, so observers receive a new list object on
                    // every change.
                    ArrayList<FitnessDataWrapper> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        DateTime startTime = FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(startTimeIndex));
                        DateTime endTime = FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(endTimeIndex));
                        FitnessDataWrapper fitnessDataWrapper = new FitnessDataWrapper(startTime, endTime, FitnessDataDao_Impl.this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(syncTimeIndex)), cursor.getInt(timezoneOffsetIndex), cursor.getString(serialNumberIndex));
                        fitnessDataWrapper.step = FitnessDataDao_Impl.this.__fitnessDataConverter.stepFromString(cursor.getString(stepIndex));
                        fitnessDataWrapper.activeMinute = FitnessDataDao_Impl.this.__fitnessDataConverter.activeMinuteFromString(cursor.getString(activeMinuteIndex));
                        fitnessDataWrapper.calorie = FitnessDataDao_Impl.this.__fitnessDataConverter.calorieFromString(cursor.getString(calorieIndex));
                        fitnessDataWrapper.distance = FitnessDataDao_Impl.this.__fitnessDataConverter.distanceFromString(cursor.getString(distanceIndex));
                        fitnessDataWrapper.setStress(FitnessDataDao_Impl.this.__fitnessDataConverter.stressFromString(cursor.getString(stressIndex)));
                        fitnessDataWrapper.setResting(FitnessDataDao_Impl.this.__fitnessDataConverter.restingListFromString(cursor.getString(restingIndex)));
                        fitnessDataWrapper.setHeartRate(FitnessDataDao_Impl.this.__fitnessDataConverter.heartRateFromString(cursor.getString(heartRateIndex)));
                        fitnessDataWrapper.setSleeps(FitnessDataDao_Impl.this.__fitnessDataConverter.sleepSessionsFromString(cursor.getString(sleepsIndex)));
                        fitnessDataWrapper.setWorkouts(FitnessDataDao_Impl.this.__fitnessDataConverter.workoutSessionsFromString(cursor.getString(workoutsIndex)));
                        arrayList.add(fitnessDataWrapper);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed per run; the statement has to stay acquired for
                    // later reruns.
                    cursor.close();
                }
            }
        };
        // false means the query is not wrapped in a transaction. Listing fitness_data is what
        // makes inserts and deletes on that table trigger a refresh.
        return invalidationTracker.createLiveData(new String[]{"fitness_data"}, false, callable);
    }

    @Override
    public List<FitnessDataWrapper> getPendingFitnessData() {
        // No filter and no bindings: every stored row is returned in ascending startTime order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM fitness_data ORDER BY startTime ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false);
        try {
            int stepIndex = CursorUtil.getColumnIndexOrThrow(cursor, "step");
            int activeMinuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activeMinute");
            int calorieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calorie");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int stressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stress");
            int restingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resting");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
            int sleepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sleeps");
            int workoutsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "workouts");
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneOffsetInSecond");
            int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serialNumber");
            // Same row mapping as getListFitnessData and the LiveData callable; a change to the
            // columns must be made in all three readers.
            ArrayList<FitnessDataWrapper> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DateTime startTime = this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(startTimeIndex));
                DateTime endTime = this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(endTimeIndex));
                FitnessDataWrapper fitnessDataWrapper = new FitnessDataWrapper(startTime, endTime, this.__dateTimeUTCStringConverter.toDateTime(cursor.getString(syncTimeIndex)), cursor.getInt(timezoneOffsetIndex), cursor.getString(serialNumberIndex));
                fitnessDataWrapper.step = this.__fitnessDataConverter.stepFromString(cursor.getString(stepIndex));
                fitnessDataWrapper.activeMinute = this.__fitnessDataConverter.activeMinuteFromString(cursor.getString(activeMinuteIndex));
                fitnessDataWrapper.calorie = this.__fitnessDataConverter.calorieFromString(cursor.getString(calorieIndex));
                fitnessDataWrapper.distance = this.__fitnessDataConverter.distanceFromString(cursor.getString(distanceIndex));
                fitnessDataWrapper.setStress(this.__fitnessDataConverter.stressFromString(cursor.getString(stressIndex)));
                fitnessDataWrapper.setResting(this.__fitnessDataConverter.restingListFromString(cursor.getString(restingIndex)));
                fitnessDataWrapper.setHeartRate(this.__fitnessDataConverter.heartRateFromString(cursor.getString(heartRateIndex)));
                fitnessDataWrapper.setSleeps(this.__fitnessDataConverter.sleepSessionsFromString(cursor.getString(sleepsIndex)));
                fitnessDataWrapper.setWorkouts(this.__fitnessDataConverter.workoutSessionsFromString(cursor.getString(workoutsIndex)));
                arrayList.add(fitnessDataWrapper);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertFitnessDataList(List<FitnessDataWrapper> list) {
        // Same guard as the other writes; it must come before beginTransaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Inserts each element with the OR IGNORE statement, all in one transaction. A failure
            // part way rolls back the whole list, while ignored conflicts don't count as failures.
            this.__insertionAdapterOfFitnessDataWrapper.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}

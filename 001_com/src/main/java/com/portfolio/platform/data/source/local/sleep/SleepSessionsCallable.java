/*
 * Runs one prepared sleep-session query against the implementation's database and turns every row
 * into an MFSleepSession. Column positions are looked up by name before the loop, and each row is
 * built with the implementation's converters for dates, JSON distributions and heart rate. The
 * cursor is closed once call() finishes or throws. The statement is released only when this object
 * is finalized, so call() can be run more than once in between.
 */
package com.portfolio.platform.data.source.local.sleep;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import com.portfolio.platform.data.model.room.sleep.MFSleepSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Reads the sleep session rows of the given statement
class SleepSessionsCallable implements Callable<List<MFSleepSession>> {
    /**
     * Source of the database handle and of the type converters used on every row.
     */
    final SleepDao_Impl sleepDao;
    /**
     * Owned by this object until finalize releases it. It must not be released while calls may
     * still run.
     */
    final RoomSQLiteQuery statement;

    SleepSessionsCallable(SleepDao_Impl sleepDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.sleepDao = sleepDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List<MFSleepSession> call() throws Exception {
        // Each call runs the query again and reads fresh rows.
        Cursor query = DBUtil.query(this.sleepDao.__db, this.statement, false);
        try {
            // A missing column throws here before any row is read, and the finally block still
            // closes the cursor.
            int pinTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(query, "date");
            int dayIndex = CursorUtil.getColumnIndexOrThrow(query, "day");
            int deviceSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int bookmarkTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int normalizedSleepQualityIndex = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(query, "source");
            int realStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int realEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int realSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int realSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int editedStartTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int editedEndTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int editedSleepMinutesIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int editedSleepStateDistInMinuteIndex = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int sleepStatesIndex = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int heartRateIndex = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int timezoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            // Sized to the row count so the list does not grow inside the loop. An empty result
            // gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ArrayList arrayList2 = arrayList;
                // Nullable integer columns (syncTime, bookmarkTime and the edited start, end and
                // minutes) are checked with isNull and become null. Reading them with getInt alone
                // would turn a null into 0. Every other integer column is read directly.
                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(dateIndex), this.sleepDao.__dateShortStringConverter.toDate(query.getString(dayIndex)), query.getString(deviceSerialNumberIndex), query.isNull(syncTimeIndex) ? null : Integer.valueOf(query.getInt(syncTimeIndex)), query.isNull(bookmarkTimeIndex) ? null : Integer.valueOf(query.getInt(bookmarkTimeIndex)), query.getDouble(normalizedSleepQualityIndex), query.getInt(sourceIndex), query.getInt(realStartTimeIndex), query.getInt(realEndTimeIndex), query.getInt(realSleepMinutesIndex), this.sleepDao.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(realSleepStateDistInMinuteIndex)), query.isNull(editedStartTimeIndex) ? null : Integer.valueOf(query.getInt(editedStartTimeIndex)), query.isNull(editedEndTimeIndex) ? null : Integer.valueOf(query.getInt(editedEndTimeIndex)), query.isNull(editedSleepMinutesIndex) ? null : Integer.valueOf(query.getInt(editedSleepMinutesIndex)), this.sleepDao.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(editedSleepStateDistInMinuteIndex)), query.getString(sleepStatesIndex), this.sleepDao.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(heartRateIndex)), this.sleepDao.__dateTimeConverter.toDateTime(query.getLong(createdAtIndex)), this.sleepDao.__dateTimeConverter.toDateTime(query.getLong(updatedAtIndex)), query.getInt(timezoneOffsetIndex));
                // pinType is not a constructor argument, so it is set on the object after it is
                // built.
                mFSleepSession.setPinType(query.getInt(pinTypeIndex));
                arrayList2.add(mFSleepSession);
                arrayList = arrayList2;
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    protected void finalize() {
        // Returns the statement to Room's pool once nothing can call this object anymore.
        this.statement.release();
    }
}

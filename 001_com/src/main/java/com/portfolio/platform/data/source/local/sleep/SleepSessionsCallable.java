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
     * The DAO supplies the database and the type converters used to map each row.
     */
    final SleepDao_Impl sleepDao;
    final RoomSQLiteQuery statement;

    SleepSessionsCallable(SleepDao_Impl sleepDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.sleepDao = sleepDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List<MFSleepSession> call() throws Exception {
        // The cursor is closed in finally, so it is released even if a converter throws partway
        // through.
        Cursor query = DBUtil.query(this.sleepDao.__db, this.statement, false);
        try {
            // Column indices are resolved by name once, before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "pinType");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "date");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "day");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "deviceSerialNumber");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "syncTime");
            int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "bookmarkTime");
            int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "normalizedSleepQuality");
            int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "source");
            int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "realStartTime");
            int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "realEndTime");
            int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "realSleepMinutes");
            int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "realSleepStateDistInMinute");
            int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "editedStartTime");
            int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "editedEndTime");
            int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "editedSleepMinutes");
            int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "editedSleepStateDistInMinute");
            int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "sleepStates");
            int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "heartRate");
            int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
            int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "timezoneOffset");
            // The list is presized to the cursor's row count.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ArrayList arrayList2 = arrayList;
                // syncTime, bookmarkTime and the edited start, end and minutes are checked with
                // isNull, so SQL NULL becomes a null Integer instead of a number.
                MFSleepSession mFSleepSession = new MFSleepSession(query.getLong(columnIndex2), this.sleepDao.__dateShortStringConverter.toDate(query.getString(columnIndex3)), query.getString(columnIndex4), query.isNull(columnIndex5) ? null : Integer.valueOf(query.getInt(columnIndex5)), query.isNull(columnIndex6) ? null : Integer.valueOf(query.getInt(columnIndex6)), query.getDouble(columnIndex7), query.getInt(columnIndex8), query.getInt(columnIndex9), query.getInt(columnIndex10), query.getInt(columnIndex11), this.sleepDao.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(columnIndex12)), query.isNull(columnIndex13) ? null : Integer.valueOf(query.getInt(columnIndex13)), query.isNull(columnIndex14) ? null : Integer.valueOf(query.getInt(columnIndex14)), query.isNull(columnIndex15) ? null : Integer.valueOf(query.getInt(columnIndex15)), this.sleepDao.__sleepDistributionConverter.fromJsonSleepDistribution(query.getString(columnIndex16)), query.getString(columnIndex17), this.sleepDao.__sleepSessionHeartRateConverter.fromJsonSleepSessionHeartRate(query.getString(columnIndex18)), this.sleepDao.__dateTimeConverter.toDateTime(query.getLong(columnIndex19)), this.sleepDao.__dateTimeConverter.toDateTime(query.getLong(columnIndex20)), query.getInt(columnIndex21));
                // pinType is not a constructor parameter, so it is set after construction.
                mFSleepSession.setPinType(query.getInt(columnIndex));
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
        // The statement is released only on finalization, not at the end of call(), so call() can
        // run more than once against it.
        this.statement.release();
    }
}

package com.portfolio.platform.data.source.local.alarm;

import androidx.room.RoomDatabase;

/**
 * Room database; AlarmDatabase_Impl holds its tables and DAOs.
 */
public abstract class AlarmDatabase extends RoomDatabase {
    public abstract AlarmDao alarmDao();
}

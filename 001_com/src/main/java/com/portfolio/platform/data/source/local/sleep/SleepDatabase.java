package com.portfolio.platform.data.source.local.sleep;

import androidx.room.RoomDatabase;

/**
 * Room database; SleepDatabase_Impl holds its tables and DAOs.
 */
public abstract class SleepDatabase extends RoomDatabase {
    public abstract SleepDao sleepDao();
}

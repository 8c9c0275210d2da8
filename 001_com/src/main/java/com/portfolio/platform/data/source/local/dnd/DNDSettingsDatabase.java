package com.portfolio.platform.data.source.local.dnd;

import androidx.room.RoomDatabase;

/**
 * Room database; DNDSettingsDatabase_Impl holds its tables and DAOs.
 */
public abstract class DNDSettingsDatabase extends RoomDatabase {
    public abstract DNDScheduledTimeDao getDNDScheduledTimeDao();
}

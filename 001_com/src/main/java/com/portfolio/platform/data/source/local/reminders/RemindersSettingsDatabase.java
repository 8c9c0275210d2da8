package com.portfolio.platform.data.source.local.reminders;

import androidx.room.RoomDatabase;

/**
 * Room database; RemindersSettingsDatabase_Impl holds its tables and DAOs.
 */
public abstract class RemindersSettingsDatabase extends RoomDatabase {
    public abstract InactivityNudgeTimeDao getInactivityNudgeTimeDao();

    public abstract RemindTimeDao getRemindTimeDao();
}

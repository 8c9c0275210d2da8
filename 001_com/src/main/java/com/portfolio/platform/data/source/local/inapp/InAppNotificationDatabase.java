package com.portfolio.platform.data.source.local.inapp;

import androidx.room.RoomDatabase;

/**
 * Room database; InAppNotificationDatabase_Impl holds its tables and DAOs.
 */
public abstract class InAppNotificationDatabase extends RoomDatabase {
    public abstract InAppNotificationDao inAppNotificationDao();
}

/*
 * Room database type whose one accessor, filled in by NotificationSettingsDatabase_Impl, hands out
 * the settings DAO.
 */
package com.portfolio.platform.data.source.local.diana.notification;

import androidx.room.RoomDatabase;

public abstract class NotificationSettingsDatabase extends RoomDatabase {
    public abstract NotificationSettingsDao getNotificationSettingsDao();
}

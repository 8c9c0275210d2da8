/*
 * Declares how in-app notifications are stored: inserting a list, deleting one notification, and
 * reading all of them as LiveData for observers.
 */
package com.portfolio.platform.data.source.local.inapp;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.InAppNotification;
import java.util.List;

/**
 * Room DAO; InAppNotificationDao_Impl holds the SQL.
 */
public abstract class InAppNotificationDao {
    public abstract void insertListInAppNotification(List<InAppNotification> list);

    public abstract LiveData<List<InAppNotification>> getAllInAppNotification();

    public abstract void delete(InAppNotification inAppNotification);
}

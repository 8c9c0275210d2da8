/*
 * Declares the reads and writes on stored notification settings. Rows can be observed through
 * LiveData or read directly, either all of them or the one matching an isCall flag. Rows can be
 * inserted singly or as a list, and the stored settings can be deleted.
 */
package com.portfolio.platform.data.source.local.diana.notification;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.NotificationSettingsModel;

import java.util.List;

public interface NotificationSettingsDao {
    LiveData<List<NotificationSettingsModel>> getListNotificationSettings();

    void insertNotificationSettings(NotificationSettingsModel notificationSettingsModel);

    List<NotificationSettingsModel> getListNotificationSettingsNoLiveData();

    LiveData<NotificationSettingsModel> getNotificationSettingsWithFieldIsCall(boolean isCall);

    /**
     * Synchronous counterpart of the isCall lookup above; callers must keep it off the main
     * thread.
     */
    NotificationSettingsModel getNotificationSettingsWithIsCallNoLiveData(boolean isCall);

    void insertListNotificationSettings(List<NotificationSettingsModel> notificationSettingsModelList);

    public abstract void delete();
}

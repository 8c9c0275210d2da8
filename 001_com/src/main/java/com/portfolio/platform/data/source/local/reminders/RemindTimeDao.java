/*
 * Declares the storage of one remind-time model: upsert, delete, and read, either as a direct
 * value or as LiveData.
 */
package com.portfolio.platform.data.source.local.reminders;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.RemindTimeModel;

/**
 * Room DAO; RemindTimeDao_Impl holds the SQL.
 */
public interface RemindTimeDao {
    void upsertRemindTimeModel(RemindTimeModel remindTimeModel);

    void delete();

    LiveData<RemindTimeModel> getRemindTime();

    RemindTimeModel getRemindTimeModel();
}

/*
 * Declares the storage of inactivity nudge times: upserting one entry or a list, deleting, and
 * reading either the whole list or the entry for one nudgeTimeType. Each read is offered both as a
 * direct value and as LiveData.
 */
package com.portfolio.platform.data.source.local.reminders;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.InactivityNudgeTimeModel;
import java.util.List;

/**
 * Room DAO; InactivityNudgeTimeDao_Impl holds the SQL.
 */
public interface InactivityNudgeTimeDao {
    void upsertInactivityNudgeTime(InactivityNudgeTimeModel inactivityNudgeTime);

    void upsertListInactivityNudgeTime(List<InactivityNudgeTimeModel> inactivityNudgeTime);

    void delete();

    List<InactivityNudgeTimeModel> getListInactivityNudgeTimeModel();

    InactivityNudgeTimeModel getInactivityNudgeTimeModelWithFieldNudgeTimeType(int nudgeTimeType);

    LiveData<List<InactivityNudgeTimeModel>> getListInactivityNudgeTime();

    LiveData<InactivityNudgeTimeModel> getInactivityNudgeTimeWithFieldNudgeTimeType(int nudgeTimeType);
}

/*
 * Declares the stored DND scheduled-time operations: clearing, listing all rows plain or as
 * LiveData, fetching one row by its scheduled-time type plain or as LiveData, and inserting one
 * row or a list.
 */
package com.portfolio.platform.data.source.local.dnd;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.model.DNDScheduledTimeModel;
import java.util.List;

/**
 * Room DAO; DNDScheduledTimeDao_Impl holds the SQL.
 */
public interface DNDScheduledTimeDao {
    void delete();

    List<DNDScheduledTimeModel> getListDNDScheduledTimeModel();

    DNDScheduledTimeModel getDNDScheduledTimeModelWithFieldScheduledTimeType(int scheduledTimeType);

    LiveData<DNDScheduledTimeModel> getDNDScheduledTimeWithFieldScheduledTimeType(int scheduledTimeType);

    LiveData<List<DNDScheduledTimeModel>> getListDNDScheduledTime();

    void insertDNDScheduledTime(DNDScheduledTimeModel dNDScheduledTimeModel);

    void insertListDNDScheduledTime(List<DNDScheduledTimeModel> list);
}

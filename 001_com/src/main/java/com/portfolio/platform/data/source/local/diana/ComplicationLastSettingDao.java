/*
 * Declares the operations for the last saved setting of each complication, keyed by
 * complicationId. Reads come as a single item, a list, or a LiveData of the list.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.model.diana.ComplicationLastSetting;
import java.util.List;

/**
 * Room DAO; ComplicationLastSettingDao_Impl holds the SQL.
 */
public interface ComplicationLastSettingDao {
    void upsertComplicationLastSetting(ComplicationLastSetting complicationSetting);

    void deleteComplicationLastSettingByComplicationId(String complicationId);

    void cleanUp();

    ComplicationLastSetting getComplicationLastSetting(String complicationId);

    List<ComplicationLastSetting> getAllComplicationLastSetting();

    LiveData<List<ComplicationLastSetting>> getAllComplicationLastSettingAsLiveData();
}

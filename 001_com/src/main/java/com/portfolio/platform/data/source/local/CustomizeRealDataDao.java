/*
 * Declares Room access to CustomizeRealData rows, read once as a list or by id, or observed as
 * LiveData that updates with the table.
 */
package com.portfolio.platform.data.source.local;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.model.CustomizeRealData;
import java.util.List;

/**
 * Room DAO; CustomizeRealDataDao_Impl holds the SQL.
 */
public interface CustomizeRealDataDao {
    void upsertRealData(CustomizeRealData customizeRealData);

    List<CustomizeRealData> getAllRealDataRaw();

    LiveData<List<CustomizeRealData>> getAllRealDataAsLiveData();

    CustomizeRealData getRealData(String id);

    void cleanUp();
}

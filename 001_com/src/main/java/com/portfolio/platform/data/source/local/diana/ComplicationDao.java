/*
 * Declares the complication operations that callers use. Each takes or returns plain lists or
 * single items, except one LiveData of all complications.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.model.diana.Complication;
import java.util.List;

/**
 * Room DAO; ComplicationDao_Impl holds the SQL.
 */
public interface ComplicationDao {
    void upsertComplicationList(List<Complication> complications);

    void clearAll();

    Complication getComplicationById(String complicationId);

    List<Complication> getAllComplications();

    List<Complication> getComplicationByIds(List<String> ids);

    List<Complication> queryComplicationByName(String complicationName);

    LiveData<List<Complication>> getAllComplicationsAsLiveData();
}

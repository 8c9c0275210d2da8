/*
 * Declares the storage of Google Fit active-time records: inserting one record or a list, deleting
 * one record, clearing all, and reading every stored record.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitActiveTime;
import java.util.List;

/**
 * Room DAO; GFitActiveTimeDao_Impl holds the SQL.
 */
public interface GFitActiveTimeDao {
    void insertListGFitActiveTime(List<GFitActiveTime> listActiveTime);

    void insertGFitActiveTime(GFitActiveTime activeTime);

    void deleteGFitActiveTime(GFitActiveTime activeTime);

    void clearAll();

    List<GFitActiveTime> getAllGFitActiveTime();
}

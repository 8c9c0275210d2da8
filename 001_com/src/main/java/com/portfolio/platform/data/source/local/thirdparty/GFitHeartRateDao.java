/*
 * Declares the storage of Google Fit heart-rate records: inserting one record or a list, deleting
 * a list, clearing all, and reading every stored record.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitHeartRate;
import java.util.List;

/**
 * Room DAO; GFitHeartRateDao_Impl holds the SQL.
 */
public interface GFitHeartRateDao {
    void insertListGFitHeartRate(List<GFitHeartRate> listHeartRate);

    void insertGFitHeartRate(GFitHeartRate heartRate);

    void deleteListGFitHeartRate(List<GFitHeartRate> listHeartRate);

    void clearAll();

    List<GFitHeartRate> getAllGFitHeartRate();
}

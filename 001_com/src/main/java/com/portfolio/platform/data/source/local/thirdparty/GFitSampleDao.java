/*
 * Declares the storage of Google Fit samples: inserting one sample or a list, deleting a list,
 * clearing all, and reading every stored sample.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import com.portfolio.platform.data.model.thirdparty.googlefit.GFitSample;
import java.util.List;

/**
 * Room DAO; GFitSampleDao_Impl holds the SQL.
 */
public interface GFitSampleDao {
    void insertListGFitSample(List<GFitSample> listGFitSample);

    void insertGFitSample(GFitSample gFitSample);

    void deleteListGFitSample(List<GFitSample> listGFitSample);

    void clearAll();

    List<GFitSample> getAllGFitSample();
}

/*
 * Declares the storage of UA samples: inserting one sample or a list, deleting a list, clearing
 * all, and reading every stored sample.
 */
package com.portfolio.platform.data.source.local.thirdparty;

import com.portfolio.platform.data.model.thirdparty.ua.UASample;
import java.util.List;

/**
 * Room DAO; UASampleDao_Impl holds the SQL.
 */
public interface UASampleDao {
    void insertUASample(UASample uaSample);

    void insertListUASample(List<UASample> uaSampleList);

    void deleteListUASample(List<UASample> uaSampleList);

    void clearAll();

    List<UASample> getAllUASample();
}

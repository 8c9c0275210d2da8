/*
 * Declares the reads and writes of stored WatchApp rows: clearing, listing all (plain or as
 * LiveData), lookup by one id or a list of ids, a search by name, and a write of a list.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.model.diana.WatchApp;
import java.util.List;

/**
 * Room DAO; WatchAppDao_Impl holds the SQL.
 */
public interface WatchAppDao {
    void clearAll();

    List<WatchApp> getAllWatchApp();

    LiveData<List<WatchApp>> getAllWatchAppAsLiveData();

    WatchApp getWatchAppById(String watchAppId);

    List<WatchApp> getWatchAppByIds(List<String> list);

    List<WatchApp> queryWatchAppByName(String name);

    void upsertWatchAppList(List<WatchApp> list);
}

/*
 * Declares the storage operations for the last saved setting of each watch app: fetch one or all,
 * observe all as LiveData, upsert one, delete one, or wipe everything.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.diana.WatchAppLastSetting;

import java.util.List;

public interface WatchAppLastSettingDao {
    void cleanUp();

    void deleteWatchAppLastSettingById(String watchAppId);

    List<WatchAppLastSetting> getAllWatchAppLastSetting();

    LiveData<List<WatchAppLastSetting>> getAllWatchAppLastSettingAsLiveData();

    WatchAppLastSetting getWatchAppLastSetting(String watchAppId);

    void upsertWatchAppLastSetting(WatchAppLastSetting watchAppLastSetting);
}

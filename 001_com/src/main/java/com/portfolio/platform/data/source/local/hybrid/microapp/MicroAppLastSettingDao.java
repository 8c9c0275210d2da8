/*
 * Declares storage operations for the last setting saved per micro app. It supports reading one by
 * app id, reading all as a list or as LiveData, upserting one or many, deleting by id, and
 * cleanUp.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.microapp.MicroAppLastSetting;

import java.util.List;

public interface MicroAppLastSettingDao {
    void cleanUp();

    void deleteMicroAppLastSettingById(String appId);

    List<MicroAppLastSetting> getAllMicroAppLastSetting();

    LiveData<List<MicroAppLastSetting>> getAllMicroAppLastSettingAsLiveData();

    MicroAppLastSetting getMicroAppLastSetting(String appId);

    void upsertMicroAppLastSetting(MicroAppLastSetting microAppLastSetting);

    void upsertMicroAppLastSettingList(List<MicroAppLastSetting> list);
}

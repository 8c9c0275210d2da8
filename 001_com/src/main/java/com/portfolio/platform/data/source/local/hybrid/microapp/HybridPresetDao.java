/*
 * Declares the reads and writes of hybrid presets and recommended presets, most of them keyed by
 * serial number. Callers can clear either set, delete a preset by id, upsert one preset or a list,
 * and read the active, pending, all or recommended presets. One read is returned as LiveData for
 * observers.
 */
package com.portfolio.platform.data.source.local.hybrid.microapp;

import androidx.lifecycle.LiveData;
import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset;
import java.util.List;

/**
 * Room DAO; HybridPresetDao_Impl holds the SQL.
 */
public interface HybridPresetDao {
    void clearAllPresetTable();

    void clearAllRecommendPresetTable();

    void deletePreset(String id);

    HybridPreset getActivePresetBySerial(String serialNumber);

    List<HybridPreset> getAllPendingPreset(String serialNumber);

    List<HybridPreset> getAllPreset(String serialNumber);

    LiveData<List<HybridPreset>> getAllPresetAsLiveData(String serialNumber);

    HybridPreset getPresetById(String id);

    List<HybridRecommendPreset> getRecommendPresetList(String serialNumber);

    void removeAllDeletePinTypePreset();

    void upsertPreset(HybridPreset hybridPreset);

    void upsertPresetList(List<HybridPreset> list);

    void upsertRecommendPresetList(List<HybridRecommendPreset> list);
}

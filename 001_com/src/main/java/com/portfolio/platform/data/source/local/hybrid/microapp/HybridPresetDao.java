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

    void deletePreset(String str);

    HybridPreset getActivePresetBySerial(String str);

    List<HybridPreset> getAllPendingPreset(String str);

    List<HybridPreset> getAllPreset(String str);

    LiveData<List<HybridPreset>> getAllPresetAsLiveData(String str);

    HybridPreset getPresetById(String str);

    List<HybridRecommendPreset> getRecommendPresetList(String str);

    void removeAllDeletePinTypePreset();

    void upsertPreset(HybridPreset hybridPreset);

    void upsertPresetList(List<HybridPreset> list);

    void upsertRecommendPresetList(List<HybridRecommendPreset> list);
}

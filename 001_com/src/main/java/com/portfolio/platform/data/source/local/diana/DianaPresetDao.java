/*
 * Declares preset reads by watch serial or by id, in plain and LiveData forms. It also declares
 * writes that upsert, delete by id, or clear a table.
 */
package com.portfolio.platform.data.source.local.diana;

import androidx.lifecycle.LiveData;

import com.portfolio.platform.data.model.diana.preset.DianaPreset;
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset;

import java.util.List;

/**
 * Room DAO of the Diana presets and the presets that the server recommends; DianaPresetDao_Impl
 * holds the SQL.
 */
public interface DianaPresetDao {
    void clearDianaPresetTable();

    void clearDianaRecommendPresetTable();

    void deletePreset(String id);

    DianaPreset getActivePresetBySerial(String serial);

    LiveData<DianaPreset> getActivePresetBySerialLiveData(String serial);

    /**
     * Returns the presets with any pinType other than 0, deletes included.
     */
    List<DianaPreset> getAllPendingPreset(String serial);

    List<DianaPreset> getAllPreset(String serial);

    LiveData<List<DianaPreset>> getAllPresetAsLiveData(String serial);

    List<DianaRecommendPreset> getDianaRecommendPresetList(String serial);

    DianaPreset getPresetById(String id);

    /**
     * Drops for good the rows already marked for delete (pinType 3).
     */
    void removeAllDeletePinTypePreset();

    void upsertDianaRecommendPresetList(List<DianaRecommendPreset> list);

    void upsertPreset(DianaPreset preset);

    void upsertPresetList(List<DianaPreset> list);
}

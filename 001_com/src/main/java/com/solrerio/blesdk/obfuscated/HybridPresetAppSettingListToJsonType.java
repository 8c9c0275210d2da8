/*
 * Holds the ArrayList<HybridPresetAppSetting> type used when toJsonHybridPresetAppSettings writes
 * a list.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting;

import java.util.ArrayList;

public final class HybridPresetAppSettingListToJsonType extends TypeToken<ArrayList<HybridPresetAppSetting>> {
    HybridPresetAppSettingListToJsonType() {
    }
}

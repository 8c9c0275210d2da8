/*
 * Holds the ArrayList<DianaPresetWatchAppSetting> type used when toJsonWatchAppSettings serializes
 * a list.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting;

import java.util.ArrayList;

public final class DianaWatchAppSettingListToJsonType extends TypeToken<ArrayList<DianaPresetWatchAppSetting>> {
    DianaWatchAppSettingListToJsonType() {
    }
}

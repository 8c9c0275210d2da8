/*
 * Captures ArrayList<DianaPresetWatchAppSetting> with its element type, so Gson's parsed list
 * holds that class.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting;

import java.util.ArrayList;

public final class DianaWatchAppSettingListFromJsonType extends TypeToken<ArrayList<DianaPresetWatchAppSetting>> {
    DianaWatchAppSettingListFromJsonType() {
    }
}

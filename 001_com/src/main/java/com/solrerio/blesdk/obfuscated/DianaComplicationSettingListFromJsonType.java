/*
 * Captures ArrayList<DianaPresetComplicationSetting> as a full generic type, read through
 * getType(), so Gson builds elements of that class.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.gson.reflect.TypeToken;
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting;

import java.util.ArrayList;

public final class DianaComplicationSettingListFromJsonType extends TypeToken<ArrayList<DianaPresetComplicationSetting>> {
    DianaComplicationSettingListFromJsonType() {
    }
}

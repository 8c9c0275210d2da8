package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores a list of DianaPresetComplicationSetting as JSON, with an empty list and "" standing for
 * each other.
 */
public final class DianaComplicationSettingListConverter {

    public final ArrayList<DianaPresetComplicationSetting> fromJsonComplicationSettings(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        // Empty input gives a new, mutable empty list, never null.
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        Type type = new DianaComplicationSettingListFromJsonType().getType();
        // Parse errors are not caught here and reach the caller.
        Object fromJson = new Gson().fromJson(str, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(data, type)");
        return (ArrayList) fromJson;
    }

    public final String toJsonComplicationSettings(ArrayList<DianaPresetComplicationSetting> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "configurationList");
        if (arrayList.isEmpty()) {
            return "";
        }
        Type type = new DianaComplicationSettingListToJsonType().getType();
        Gson gson = new Gson();
        return gson.toJson(arrayList, type);
    }
}

/*
 * Writes a list of DianaPresetWatchAppSetting to JSON and reads it back, creating a Gson and a
 * captured list type on each call. The two methods agree on the empty case: an empty list becomes
 * "" and "" or null text becomes a fresh ArrayList, so callers always get a list they can modify.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class DianaWatchAppSettingListConverter {

    public final ArrayList<DianaPresetWatchAppSetting> fromJsonWatchAppSettings(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        Type type = new DianaWatchAppSettingListFromJsonType().getType();
        Object fromJson = new Gson().fromJson(data, type);
        // Blank text such as "  " is not empty to TextUtils, yet Gson returns null for it, so this
        // check throws.
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(data, type)");
        return (ArrayList) fromJson;
    }

    public final String toJsonWatchAppSettings(ArrayList<DianaPresetWatchAppSetting> configurationList) {
        Intrinsics.checkNotNullParameter(configurationList, "configurationList");
        if (configurationList.isEmpty()) {
            return "";
        }
        Type type = new DianaWatchAppSettingListToJsonType().getType();
        Gson gson = new Gson();
        // Gson's output is returned without the null check the parser applies.
        return gson.toJson(configurationList, type);
    }
}

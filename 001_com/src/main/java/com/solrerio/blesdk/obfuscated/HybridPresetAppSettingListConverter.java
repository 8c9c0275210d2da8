package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Stores a list of HybridPresetAppSetting as JSON, with an empty list and "" standing for each
 * other.
 */
public final class HybridPresetAppSettingListConverter {

    public final ArrayList<HybridPresetAppSetting> fromJsonHybridPresetAppSettings(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        // Empty input gives a new, mutable empty list, never null.
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        Type type = new HybridPresetAppSettingListFromJsonType().getType();
        // Parse errors are not caught here and reach the caller.
        Object fromJson = new Gson().fromJson(str, type);
        Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(data, type)");
        return (ArrayList) fromJson;
    }

    public final String toJsonHybridPresetAppSettings(ArrayList<HybridPresetAppSetting> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "configurationList");
        if (arrayList.isEmpty()) {
            return "";
        }
        Type type = new HybridPresetAppSettingListToJsonType().getType();
        Gson gson = new Gson();
        return gson.toJson(arrayList, type);
    }
}

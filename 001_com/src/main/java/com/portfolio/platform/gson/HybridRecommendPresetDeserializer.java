/*
 * Builds a HybridRecommendPreset from one JSON object for Gson. The top-level name, id, isDefault,
 * updatedAt and createdAt fields are required, and serialNumber falls back to an empty string.
 * Each entry of the buttons array becomes one HybridPresetAppSetting. The raw-typed deserialize
 * entry point only delegates to deserializePreset, which returns the concrete type.
 */
package com.portfolio.platform.gson;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.GsonExtension;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting;
import com.portfolio.platform.data.model.room.microapp.HybridRecommendPreset;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class HybridRecommendPresetDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializePreset(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * A missing required field makes jsonObject.get return null, and the chained getAs call then
     * throws. When a context is given and the buttons array is missing, getAsJsonArray returns
     * null and the iteration throws.
     */
    public HybridRecommendPreset deserializePreset(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        String name = jsonObject.get("name").getAsString();
        String id = jsonObject.get("id").getAsString();
        String serialNumber = jsonObject.has("serialNumber") ? jsonObject.get("serialNumber").getAsString() : "";
        boolean isDefault = jsonObject.get("isDefault").getAsBoolean();
        String updatedAt = jsonObject.get("updatedAt").getAsString();
        String createdAt = jsonObject.get("createdAt").getAsString();
        ArrayList arrayList = new ArrayList();
        // Buttons are read only when Gson passes a context; with a null context the preset is
        // built with an empty button list.
        if (jsonDeserializationContext != null) {
            Iterator<JsonElement> it = jsonObject.getAsJsonArray("buttons").iterator();
            while (it.hasNext()) {
                JsonElement next = it.next();
                JsonObject itemJsonObject = next.getAsJsonObject();
                String position = itemJsonObject.has("buttonPosition") ? itemJsonObject.get("buttonPosition").getAsString() : "";
                String appId = itemJsonObject.has("appId") ? itemJsonObject.get("appId").getAsString() : "";
                // A button without localUpdatedAt is stamped with the current time, formatted by
                // DateHelper.formatUtcIso, so every setting carries a timestamp string.
                String localUpdatedAt = itemJsonObject.has("localUpdatedAt") ? itemJsonObject.get("localUpdatedAt").getAsString() : DateHelper.formatUtcIso(Calendar.getInstance().getTime());
                String settings = "";
                // Settings are kept as raw JSON text. An absent or JSON-null value gives an empty
                // string, and an object is serialized back to a string. A non-object value throws
                // at getAsJsonObject.
                if (itemJsonObject.has("settings")) {
                    JsonElement settingJsonObject = itemJsonObject.get("settings");
                    if (!settingJsonObject.isJsonNull()) {
                        settings = GsonExtension.toJsonString(settingJsonObject.getAsJsonObject());
                    }
                }
                arrayList.add(new HybridPresetAppSetting(position, appId, localUpdatedAt, settings));
            }
        }
        // The constructor takes id before name and createdAt before updatedAt, which is not the
        // order in which the fields are read above.
        return new HybridRecommendPreset(id, name, serialNumber, arrayList, isDefault, createdAt, updatedAt);
    }
}

/*
 * Builds a HybridPreset from a JSON object that holds name, id, isActive, updatedAt and createdAt;
 * serialNumber is optional and defaults to "". When a deserialization context is present, each
 * object in the buttons array becomes a HybridPresetAppSetting. An absent position or appId
 * becomes "", an absent localUpdatedAt becomes the current time from DateHelper.formatUtcIso, and
 * a settings object is stored as its JSON string. Timestamps are applied through setters after
 * construction.
 */
package com.portfolio.platform.gson;

import com.solrerio.blesdk.obfuscated.DateHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.solrerio.blesdk.obfuscated.GsonExtension;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.room.microapp.HybridPreset;
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class HybridPresetDeserializer implements JsonDeserializer {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseHybridPreset(json, typeOfT, context);
    }

    /**
     * Called from deserialize; the type argument is unused, and the context only decides whether
     * buttons are parsed.
     */
    public HybridPreset parseHybridPreset(JsonElement json, Type type, JsonDeserializationContext context) {
        // Null input throws a NullPointerException at once.
        if (json == null) {
            Intrinsics.throwNpe();
        }
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement nameElement = jsonObject.get("name");
        // A missing name or id throws at the not-null check, and so does a missing isActive,
        // updatedAt or createdAt below.
        Intrinsics.checkExpressionValueIsNotNull(nameElement, "jsonObject.get(Constants.JSON_KEY_NAME)");
        String name = nameElement.getAsString();
        JsonElement idElement = jsonObject.get("id");
        Intrinsics.checkExpressionValueIsNotNull(idElement, "jsonObject.get(\"id\")");
        String id = idElement.getAsString();
        String serialNumber;
        // serialNumber is the only optional top-level key. has() guards it, so its absence yields
        // "" instead of a throw.
        if (jsonObject.has("serialNumber")) {
            JsonElement serialNumberElement = jsonObject.get("serialNumber");
            Intrinsics.checkExpressionValueIsNotNull(serialNumberElement, "jsonObject.get(Constants.JSON_KEY_SERIAL_NUMBER)");
            serialNumber = serialNumberElement.getAsString();
        } else {
            serialNumber = "";
        }
        JsonElement isActiveElement = jsonObject.get("isActive");
        Intrinsics.checkExpressionValueIsNotNull(isActiveElement, "jsonObject.get(Constants\u2026SON_KEY_IS_PRESET_ACTIVE)");
        boolean isActive = isActiveElement.getAsBoolean();
        JsonElement updatedAtElement = jsonObject.get("updatedAt");
        Intrinsics.checkExpressionValueIsNotNull(updatedAtElement, "jsonObject.get(Constants.JSON_KEY_UPDATED_AT)");
        String updatedAt = updatedAtElement.getAsString();
        JsonElement createdAtElement = jsonObject.get("createdAt");
        Intrinsics.checkExpressionValueIsNotNull(createdAtElement, "jsonObject.get(Constants.JSON_KEY_CREATED_AT)");
        String createdAt = createdAtElement.getAsString();
        ArrayList buttons = new ArrayList();
        // With no context the preset gets an empty button list; this preset type has no
        // complications list.
        if (context != null) {
            // The buttons array must be present when a context is given, since getAsJsonArray
            // returns null for a missing key and iterator() would then throw.
            Iterator<JsonElement> buttonIterator = jsonObject.getAsJsonArray("buttons").iterator();
            while (buttonIterator.hasNext()) {
                JsonElement item = buttonIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(item, "item");
                JsonObject itemJsonObject = item.getAsJsonObject();
                String position;
                if (itemJsonObject.has("buttonPosition")) {
                    JsonElement positionElement = itemJsonObject.get("buttonPosition");
                    Intrinsics.checkExpressionValueIsNotNull(positionElement, "itemJsonObject.get(Constants.JSON_KEY_BUTTON_POS)");
                    position = positionElement.getAsString();
                } else {
                    position = "";
                }
                String appId;
                if (itemJsonObject.has("appId")) {
                    JsonElement appIdElement = itemJsonObject.get("appId");
                    Intrinsics.checkExpressionValueIsNotNull(appIdElement, "itemJsonObject.get(Constants.JSON_KEY_APP_ID)");
                    appId = appIdElement.getAsString();
                } else {
                    appId = "";
                }
                String localUpdatedAt;
                if (itemJsonObject.has("localUpdatedAt")) {
                    JsonElement localUpdatedAtElement = itemJsonObject.get("localUpdatedAt");
                    Intrinsics.checkExpressionValueIsNotNull(localUpdatedAtElement, "itemJsonObject.get(Const\u2026SON_KEY_LOCAL_UPDATED_AT)");
                    localUpdatedAt = localUpdatedAtElement.getAsString();
                } else {
                    // A missing localUpdatedAt is filled with the current instant in UTC ISO form,
                    // so parsing the same JSON at two different times gives different values.
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
                    localUpdatedAt = DateHelper.formatUtcIso(instance.getTime());
                }
                String settings;
                if (itemJsonObject.has("settings")) {
                    try {
                        JsonElement settingsElement = itemJsonObject.get("settings");
                        Intrinsics.checkExpressionValueIsNotNull(settingsElement, "itemJsonObject.get(Constants.JSON_KEY_SETTINGS)");
                        settings = GsonExtension.toJsonString(settingsElement.getAsJsonObject());
                    } catch (Exception e) {
                        FLogger.INSTANCE.getLocal().d("HybridPresetDeserializer", "Exception when parse json string");
                        settings = "";
                    }
                } else {
                    settings = "";
                }
                Intrinsics.checkExpressionValueIsNotNull(position, "position");
                Intrinsics.checkExpressionValueIsNotNull(appId, "appId");
                Intrinsics.checkExpressionValueIsNotNull(localUpdatedAt, "localUpdatedAt");
                buttons.add(new HybridPresetAppSetting(position, appId, localUpdatedAt, settings));
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(id, "id");
        Intrinsics.checkExpressionValueIsNotNull(serialNumber, "serialNumber");
        // The constructor order is id, name, serialNumber, buttons, isActive.
        HybridPreset hybridPreset = new HybridPreset(id, name, serialNumber, buttons, isActive);
        // Timestamps are set after construction because the constructor takes none.
        hybridPreset.setCreatedAt(createdAt);
        hybridPreset.setUpdatedAt(updatedAt);
        return hybridPreset;
    }
}

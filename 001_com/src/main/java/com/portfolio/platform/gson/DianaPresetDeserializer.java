/*
 * Builds a DianaPreset from a JSON object. The top-level id, name, updatedAt, createdAt, isActive,
 * serialNumber and watchFaceId are required. Entries of the buttons and complications arrays may
 * omit their position, appId, localUpdatedAt and settings. Each button entry becomes a
 * DianaPresetWatchAppSetting and each complication entry a DianaPresetComplicationSetting, with
 * any settings object stored as a JSON string. The two lists are filled only when a
 * deserialization context is supplied, and the timestamps are set on the preset after it is
 * constructed.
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
import com.portfolio.platform.data.model.diana.preset.DianaPreset;
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting;
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class DianaPresetDeserializer implements JsonDeserializer {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds no state or methods; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parsePreset(json, typeOfT, context);
    }

    /**
     * Gson reaches this through deserialize. The type argument is ignored, and the context only
     * decides whether the buttons and complications arrays are read.
     */
    public DianaPreset parsePreset(JsonElement json, Type type, JsonDeserializationContext context) {
        // A null element throws a NullPointerException up front, rather than returning null as
        // AlarmDeserializer does.
        if (json == null) {
            Intrinsics.throwNpe();
        }
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement idElement = jsonObject.get("id");
        // Each required key is checked right after it is looked up. A missing key makes the check
        // throw with the quoted expression in its message, so a preset that lacks any of these
        // seven fields fails instead of being built partly.
        Intrinsics.checkExpressionValueIsNotNull(idElement, "jsonObject.get(Constants.JSON_KEY_ID)");
        String id = idElement.getAsString();
        JsonElement nameElement = jsonObject.get("name");
        Intrinsics.checkExpressionValueIsNotNull(nameElement, "jsonObject.get(Constants.JSON_KEY_NAME)");
        String name = nameElement.getAsString();
        JsonElement updatedAtElement = jsonObject.get("updatedAt");
        Intrinsics.checkExpressionValueIsNotNull(updatedAtElement, "jsonObject.get(Constants.JSON_KEY_UPDATED_AT)");
        String updatedAt = updatedAtElement.getAsString();
        JsonElement createdAtElement = jsonObject.get("createdAt");
        Intrinsics.checkExpressionValueIsNotNull(createdAtElement, "jsonObject.get(Constants.JSON_KEY_CREATED_AT)");
        String createdAt = createdAtElement.getAsString();
        JsonElement isActiveElement = jsonObject.get("isActive");
        Intrinsics.checkExpressionValueIsNotNull(isActiveElement, "jsonObject.get(Constants\u2026SON_KEY_IS_PRESET_ACTIVE)");
        boolean isActive = isActiveElement.getAsBoolean();
        JsonElement serialNumberElement = jsonObject.get("serialNumber");
        Intrinsics.checkExpressionValueIsNotNull(serialNumberElement, "jsonObject.get(Constants.JSON_KEY_SERIAL_NUMBER)");
        String serialNumber = serialNumberElement.getAsString();
        JsonElement watchFaceIdElement = jsonObject.get("watchFaceId");
        Intrinsics.checkExpressionValueIsNotNull(watchFaceIdElement, "jsonObject.get(Constants.JSON_KEY_WATCH_FACE_ID)");
        String watchFaceId = watchFaceIdElement.getAsString();
        ArrayList buttons = new ArrayList();
        ArrayList complications = new ArrayList();
        // With a null context both lists stay empty, so the preset has no buttons and no
        // complications even when the JSON lists them.
        if (context != null) {
            // getAsJsonArray returns null for an absent key, so once a context is present the
            // buttons array must exist or iterator() throws. Every element must also be a JSON
            // object for getAsJsonObject.
            Iterator<JsonElement> buttonIterator = jsonObject.getAsJsonArray("buttons").iterator();
            while (buttonIterator.hasNext()) {
                JsonElement item = buttonIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(item, "item");
                JsonObject itemJsonObject = item.getAsJsonObject();
                String position;
                // has() is checked first, so an absent optional key falls back to "" instead of
                // reaching the not-null check.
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
                    localUpdatedAt = "";
                }
                // settings starts as "" so that a failure in the try block still leaves a value. A
                // settings value that is not an object, such as a number, makes getAsJsonObject
                // throw, and the exception is only logged.
                String settings = "";
                if (itemJsonObject.has("settings")) {
                    try {
                        JsonElement settingsElement = itemJsonObject.get("settings");
                        Intrinsics.checkExpressionValueIsNotNull(settingsElement, "itemJsonObject.get(Constants.JSON_KEY_SETTINGS)");
                        settings = GsonExtension.toJsonString(settingsElement.getAsJsonObject());
                    } catch (Exception e) {
                        FLogger.INSTANCE.getLocal().d("DianaPresetDeserializer", "Exception when parse json string");
                    }
                }
                Intrinsics.checkExpressionValueIsNotNull(position, "position");
                Intrinsics.checkExpressionValueIsNotNull(appId, "appId");
                Intrinsics.checkExpressionValueIsNotNull(localUpdatedAt, "localUpdatedAt");
                // Buttons keep their JSON order; an entry with no fields at all still becomes a
                // setting with four empty strings.
                buttons.add(new DianaPresetWatchAppSetting(position, appId, localUpdatedAt, settings));
            }
            // The complications array follows the same presence and element rules as buttons.
            Iterator<JsonElement> complicationIterator = jsonObject.getAsJsonArray("complications").iterator();
            while (complicationIterator.hasNext()) {
                JsonElement item = complicationIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(item, "item");
                JsonObject itemJsonObject = item.getAsJsonObject();
                String position;
                if (itemJsonObject.has("complicationPosition")) {
                    JsonElement positionElement = itemJsonObject.get("complicationPosition");
                    Intrinsics.checkExpressionValueIsNotNull(positionElement, "itemJsonObject.get(Const\u2026SON_KEY_COMPLICATION_POS)");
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
                    // Unlike a button, a complication without localUpdatedAt is stamped with the
                    // current time formatted by DateHelper.formatUtcIso instead of being left
                    // empty.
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
                    } catch (Exception e2) {
                        FLogger.INSTANCE.getLocal().d("DianaPresetDeserializer", "Exception when parse json string");
                        // The fallback is assigned inside the catch because settings has no
                        // initial value in this loop.
                        settings = "";
                    }
                } else {
                    settings = "";
                }
                Intrinsics.checkExpressionValueIsNotNull(position, "position");
                Intrinsics.checkExpressionValueIsNotNull(appId, "appId");
                Intrinsics.checkExpressionValueIsNotNull(localUpdatedAt, "localUpdatedAt");
                complications.add(new DianaPresetComplicationSetting(position, appId, localUpdatedAt, settings));
            }
        }
        Intrinsics.checkExpressionValueIsNotNull(id, "id");
        Intrinsics.checkExpressionValueIsNotNull(serialNumber, "serialNumber");
        Intrinsics.checkExpressionValueIsNotNull(name, "name");
        Intrinsics.checkExpressionValueIsNotNull(watchFaceId, "watchFaceId");
        // The constructor takes complications before buttons, the reverse of the order in which
        // they are parsed.
        DianaPreset dianaPreset = new DianaPreset(id, serialNumber, name, isActive, complications, buttons, watchFaceId);
        // createdAt and updatedAt are not constructor arguments, so they are applied through
        // setters on the new object.
        dianaPreset.setCreatedAt(createdAt);
        dianaPreset.setUpdatedAt(updatedAt);
        return dianaPreset;
    }
}

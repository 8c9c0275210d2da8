/*
 * Builds a DianaRecommendPreset from a JSON object much as the personal preset parser does. It
 * reads isDefault in place of isActive, has no serialNumber, and passes createdAt and updatedAt
 * straight to the constructor. The name, id, isDefault, updatedAt, createdAt and watchFaceId
 * fields must all be present. The buttons and complications arrays are read only when a
 * deserialization context is given. Each entry becomes a DianaPresetWatchAppSetting or a
 * DianaPresetComplicationSetting, with "" for missing fields, except that a complication missing
 * localUpdatedAt gets the current UTC time.
 */
package com.portfolio.platform.gson;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.solrerio.blesdk.obfuscated.GsonExtension;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting;
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting;
import com.portfolio.platform.data.model.diana.preset.DianaRecommendPreset;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public final class DianaRecommendPresetDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseRecommendPreset(json, typeOfT, context);
    }

    /**
     * deserialize delegates here; only the json argument and whether the context is null affect
     * the result.
     */
    public DianaRecommendPreset parseRecommendPreset(JsonElement json, Type type, JsonDeserializationContext context) {
        // A null element is rejected with a NullPointerException rather than mapped to a null
        // preset.
        if (json == null) {
            Intrinsics.throwNpe();
        }
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement nameElement = jsonObject.get("name");
        Intrinsics.checkExpressionValueIsNotNull(nameElement, "jsonObject.get(Constants.JSON_KEY_NAME)");
        String name = nameElement.getAsString();
        JsonElement idElement = jsonObject.get("id");
        Intrinsics.checkExpressionValueIsNotNull(idElement, "jsonObject.get(\"id\")");
        String id = idElement.getAsString();
        JsonElement isDefaultElement = jsonObject.get("isDefault");
        // The not-null check after each get turns a missing top-level key into an immediate throw
        // before any list parsing starts.
        Intrinsics.checkExpressionValueIsNotNull(isDefaultElement, "jsonObject.get(Constants.JSON_KEY_IS_DEFAULT)");
        boolean isDefault = isDefaultElement.getAsBoolean();
        JsonElement updatedAtElement = jsonObject.get("updatedAt");
        Intrinsics.checkExpressionValueIsNotNull(updatedAtElement, "jsonObject.get(Constants.JSON_KEY_UPDATED_AT)");
        String updatedAt = updatedAtElement.getAsString();
        JsonElement createdAtElement = jsonObject.get("createdAt");
        Intrinsics.checkExpressionValueIsNotNull(createdAtElement, "jsonObject.get(Constants.JSON_KEY_CREATED_AT)");
        String createdAt = createdAtElement.getAsString();
        JsonElement watchFaceIdElement = jsonObject.get("watchFaceId");
        Intrinsics.checkExpressionValueIsNotNull(watchFaceIdElement, "jsonObject.get(Constants.JSON_KEY_WATCH_FACE_ID)");
        String watchFaceId = watchFaceIdElement.getAsString();
        ArrayList buttons = new ArrayList();
        ArrayList complications = new ArrayList();
        // A caller that passes a null context gets empty button and complication lists, whatever
        // the JSON holds.
        if (context != null) {
            // The buttons key must hold an array of objects here. For an absent key getAsJsonArray
            // returns null, and iterator() then throws.
            Iterator<JsonElement> buttonIterator = jsonObject.getAsJsonArray("buttons").iterator();
            while (buttonIterator.hasNext()) {
                JsonElement item = buttonIterator.next();
                Intrinsics.checkExpressionValueIsNotNull(item, "item");
                JsonObject itemJsonObject = item.getAsJsonObject();
                String position;
                // Each optional field of an item is read only after has() confirms it is present;
                // otherwise it defaults to "".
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
                // The default "" survives a failed conversion. Example: "settings": {"a":1} is
                // stored as the string from GsonExtension.toJsonString, while "settings": 5 makes
                // getAsJsonObject throw, the catch logs it, and "" is kept.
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
                buttons.add(new DianaPresetWatchAppSetting(position, appId, localUpdatedAt, settings));
            }
            // Complications follow the same array and object rules as buttons.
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
                    // A complication with no localUpdatedAt gets the current time in UTC ISO form,
                    // whereas a button in the same case keeps "".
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
                        // The catch assigns "" itself because settings starts unassigned in this
                        // loop.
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
        // createdAt and updatedAt are checked here as well, because unlike in the personal preset
        // they go into the constructor.
        Intrinsics.checkExpressionValueIsNotNull(id, "id");
        Intrinsics.checkExpressionValueIsNotNull(name, "name");
        Intrinsics.checkExpressionValueIsNotNull(watchFaceId, "watchFaceId");
        Intrinsics.checkExpressionValueIsNotNull(createdAt, "createdAt");
        Intrinsics.checkExpressionValueIsNotNull(updatedAt, "updatedAt");
        // The first constructor argument is always "" and the id comes second. Complications
        // precede buttons, and the two timestamps are the last arguments.
        return new DianaRecommendPreset("", id, name, isDefault, complications, buttons, watchFaceId, createdAt, updatedAt);
    }
}

/*
 * Gson deserializer that chooses a BLECustomization subclass from the integer "type" member of the
 * JSON object. Type 1 is parsed fully as a goal-tracking customization; any other value yields an
 * empty non-customization and reads nothing else.
 */
package com.evlaria.frameworks.buttonservice.model.microapp.mapping.customization;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BLECustomizationDeserializer implements JsonDeserializer<BLECustomization> {
    @Override
    public BLECustomization deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        Log.d(BLECustomizationDeserializer.class.getName(), jsonElement.toString());
        // If "type" is absent, get returns null and getAsInt throws; a non-object element makes
        // getAsJsonObject throw.
        if (jsonElement.getAsJsonObject().get("type").getAsInt() != 1) {
            return new BLENonCustomization();
        }
        // A new Gson with no registered adapters is used, so this deserializer is not called again
        // for this element.
        return new Gson().fromJson(jsonElement, BLEGoalTrackingCustomization.class);
    }
}

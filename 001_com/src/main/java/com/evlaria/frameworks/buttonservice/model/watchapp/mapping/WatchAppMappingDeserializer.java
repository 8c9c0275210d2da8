/*
 * Rebuilds a WatchAppMapping from JSON by reading its numeric type field and binding the whole
 * element to the matching concrete mapping class. The object is logged first, then the type is
 * compared against each known WatchAppMappingType value in turn. Each match is parsed with a fresh
 * Gson that has no custom adapters, so the chosen class is filled by reflection.
 */
package com.evlaria.frameworks.buttonservice.model.watchapp.mapping;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;

public final class WatchAppMappingDeserializer implements JsonDeserializer<WatchAppMapping> {
    // Picks the concrete mapping class from the type field of the JSON object.
    @Override
    public WatchAppMapping deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String name = WatchAppMappingDeserializer.class.getName();
        local.d(name, jsonElement.toString());
        // Requires a JSON object whose type field holds a number; the lookup fails if the element
        // is not an object or lacks that field.
        int asInt = jsonElement.getAsJsonObject().get(WatchAppMapping.Companion.getFIELD_TYPE()).getAsInt();
        GsonBuilder builder = new GsonBuilder();
        WatchAppMapping.WatchAppMappingType mappingType = WatchAppMapping.WatchAppMappingType.INSTANCE;
        // Each branch returns as soon as it matches, so for example a type equal to getMUSIC()
        // yields a MusicWatchAppMapping and skips the later checks.
        if (asInt == mappingType.getDIAGNOTICS()) {
            return builder.create().fromJson(jsonElement, DiagnosticsWatchAppMapping.class);
        }
        if (asInt == mappingType.getWELLNESS_DASHBOARD()) {
            return builder.create().fromJson(jsonElement, WellnessWatchAppMapping.class);
        }
        if (asInt == mappingType.getWORK_OUT()) {
            return builder.create().fromJson(jsonElement, WorkoutWatchAppMapping.class);
        }
        if (asInt == mappingType.getEMPTY()) {
            return builder.create().fromJson(jsonElement, NoneWatchAppMapping.class);
        }
        if (asInt == mappingType.getMUSIC()) {
            return builder.create().fromJson(jsonElement, MusicWatchAppMapping.class);
        }
        if (asInt == mappingType.getNOTIFICATION_PANEL()) {
            return builder.create().fromJson(jsonElement, NotificationPanelWatchAppMapping.class);
        }
        if (asInt == mappingType.getSTOP_WATCH()) {
            return builder.create().fromJson(jsonElement, StopWatchWatchAppMapping.class);
        }
        if (asInt == mappingType.getTIMER()) {
            return builder.create().fromJson(jsonElement, TimerWatchAppMapping.class);
        }
        if (asInt == mappingType.getWEATHER()) {
            return builder.create().fromJson(jsonElement, WeatherWatchAppMapping.class);
        }
        // An unknown type number gives null rather than an exception, so callers receive no
        // mapping for it.
        return null;
    }
}

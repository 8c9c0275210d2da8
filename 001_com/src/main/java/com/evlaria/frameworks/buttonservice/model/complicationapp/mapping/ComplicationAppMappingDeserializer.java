/*
 * Gson deserializer that reads the integer type field of a JSON object and binds the object to the
 * matching concrete ComplicationAppMapping subclass. Each call first logs the raw JSON at debug
 * level. It then compares the type against ten constants in a fixed if-else chain. For the first
 * match, it delegates to a plain Gson instance. An unrecognised type yields null rather than an
 * error.
 */
package com.evlaria.frameworks.buttonservice.model.complicationapp.mapping;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;

public final class ComplicationAppMappingDeserializer implements JsonDeserializer<ComplicationAppMapping> {
    @Override
    public ComplicationAppMapping deserialize(JsonElement json,
                                              Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        ILocalFLogger local = FLogger.INSTANCE.getLocal();
        String name = ComplicationAppMappingDeserializer.class.getName();
        Intrinsics.checkNotNullExpressionValue(name, "ComplicationAppMappingDe\u2026rializer::class.java.name");
        // The full incoming JSON is logged on every call, under this class's name as the tag.
        local.d(name, json.toString());
        // The type field selects which concrete mapping class to deserialize into
        JsonElement jsonType = json.getAsJsonObject().get(ComplicationAppMapping.Companion.getFIELD_TYPE());
        // If the object has no type field, get returns null and this check throws
        // NullPointerException. A non-object input has already thrown IllegalStateException in
        // getAsJsonObject.
        Intrinsics.checkNotNullExpressionValue(jsonType, "jsonType");
        // getAsInt throws if the field is not a number, for example a nested object or array.
        int typeValue = jsonType.getAsInt();
        // A bare builder registers no type adapter, so the fromJson calls below bind fields
        // reflectively and never re-enter this deserializer.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Branches are tested top to bottom, and the first constant equal to typeValue decides the
        // class.
        if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getWEATHER_TYPE()) {
            return gsonBuilder.create().fromJson(json, WeatherComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getCOMMUTE_TIME_TYPE()) {
            return gsonBuilder.create().fromJson(json, CommuteTimeComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getHEART_RATE_TYPE()) {
            return gsonBuilder.create().fromJson(json, HeartRateComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getSTEPS_TYPE()) {
            return gsonBuilder.create().fromJson(json, StepsComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getDATE_TYPE()) {
            return gsonBuilder.create().fromJson(json, DateComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getEMPTY_TYPE()) {
            return gsonBuilder.create().fromJson(json, NoneComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getCHANCE_OF_RAIN()) {
            return gsonBuilder.create().fromJson(json, ChanceOfRainComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getTIMEZONE_2_TYPE()) {
            return gsonBuilder.create().fromJson(json, SecondTimezoneComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getACTIVE_MINUTES()) {
            return gsonBuilder.create().fromJson(json, ActiveMinutesComplicationAppMapping.class);
        } else if (typeValue == ComplicationAppMapping.ComplicationAppMappingType.INSTANCE.getCALORIES()) {
            return gsonBuilder.create().fromJson(json, CaloriesComplicationAppMapping.class);
        }
        // A type matching none of the ten constants returns null, so the caller receives a null
        // mapping instead of an exception.
        return null;
    }
}

package com.portfolio.platform.helper;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

/**
 * Unlike the other converters here, an empty string gives null, and parse errors are not caught.
 */
public class GsonConverterShortDateTime implements JsonDeserializer {
    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the
     * specified type.
     *
     * @param json    The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @return the parsed date time, or null if the Json string is empty
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserializeDateTime(json, typeOfT, context);
    }

    public DateTime deserializeDateTime(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        String dateJson = json.getAsString();
        if (dateJson.isEmpty()) {
            return null;
        }
        else {
            // Any exception from parseJodaDate reaches Gson instead of falling back to the epoch.
            return DateHelper.parseJodaDate(dateJson);
        }
    }
}

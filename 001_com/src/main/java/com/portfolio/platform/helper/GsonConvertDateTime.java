/*
 * Converts between Joda DateTime values and JSON strings for Gson. Reading parses with
 * DateHelper.parseJodaDateTime in the default zone, falls back to DateHelper.parseJodaDate, and
 * returns DateTime(0) for empty or unparseable text. Writing formats in UTC and writes an empty
 * string for null. Taken together, a null DateTime that is written out comes back as DateTime(0),
 * millis 0, not as null.
 */
package com.portfolio.platform.helper;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class GsonConvertDateTime implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializeDateTime(jsonElement, type, jsonDeserializationContext);
    }

    public DateTime deserializeDateTime(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String asString = jsonElement.getAsString();
        // An empty string maps to the epoch instead of null; this is what serializeDateTime writes
        // for a null value.
        if (asString.length() == 0) {
            return new DateTime(0);
        }
        try {
            DateTime dateTime = DateHelper.parseJodaDateTime(DateTimeZone.getDefault(), asString);
            return dateTime;
        } catch (Exception unused) {
            try {
                DateTime dateTime = DateHelper.parseJodaDate(jsonElement.getAsString());
                return dateTime;
            } catch (Exception e) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String str = "GsonConvertDateTime";
                StringBuilder sb = new StringBuilder();
                sb.append("deserialize - json=");
                sb.append(jsonElement.getAsString());
                sb.append(", e=");
                sb.append(e);
                local.e(str, sb.toString());
                e.printStackTrace();
                return new DateTime(0);
            }
        }
    }

    public JsonElement serializeDateTime(DateTime dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        String str = "";
        if (dateTime != null) {
            // Output always uses UTC while parsing uses the default zone, so the written offset
            // can differ from the zone of a parsed value even though the instant is the same.
            String formatJodaDateTime = DateHelper.formatJodaDateTime(DateTimeZone.UTC, dateTime);
            str = formatJodaDateTime;
        }
        return new JsonPrimitive(str);
    }

    @Override
    public JsonElement serialize(Object dateTime, Type type, JsonSerializationContext jsonSerializationContext) {
        return serializeDateTime((DateTime) dateTime, type, jsonSerializationContext);
    }
}

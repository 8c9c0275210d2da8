/*
 * Reads and writes java.util.Date values as JSON strings in DateHelper.utcIsoDateTimeFormat.
 * Deserialization parses that format, then formats the result with
 * DateHelper.isoLocalDateTimeFormat and parses that text back. The returned Date is therefore
 * whatever the local pattern reproduces from its own output. Parse failures are logged and produce
 * Date(0), and a null Date serializes to an empty string.
 */
package com.portfolio.platform.helper;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import kotlin.Unit;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.Date;

public final class GsonISOConvertDateTime implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializeDate(jsonElement, type, jsonDeserializationContext);
    }

    public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // A null element and a null string both skip parsing and fall through to the epoch.
        if (jsonElement != null) {
            String asString = jsonElement.getAsString();
            if (asString != null) {
                try {
                    Date parse = DateHelper.utcIsoDateTimeFormat.get().parse(asString);
                    // The second step keeps only what isoLocalDateTimeFormat writes and reads
                    // back; if that pattern omits a field the first parse carried, that part is
                    // dropped from the returned Date.
                    Date parse2 = DateHelper.isoLocalDateTimeFormat.get().parse(DateHelper.isoLocalDateTimeFormat.get().format(parse));
                    return parse2;
                } catch (ParseException e) {
                    ILocalFLogger local = FLogger.INSTANCE.getLocal();
                    String str = "GsonISOConvertDateTime";
                    StringBuilder sb = new StringBuilder();
                    sb.append("deserialize - json=");
                    sb.append(jsonElement.getAsString());
                    sb.append(", e=");
                    e.printStackTrace();
                    sb.append(Unit.INSTANCE);
                    local.e(str, sb.toString());
                }
            }
        }
        return new Date(0);
    }

    public JsonElement serializeDate(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        String str = "";
        if (date != null) {
            // Writing uses the UTC pattern alone; the local-pattern round trip applies only when
            // reading.
            String format = DateHelper.utcIsoDateTimeFormat.get().format(date);
            str = format;
        }
        return new JsonPrimitive(str);
    }

    @Override
    public JsonElement serialize(Object date, Type type, JsonSerializationContext jsonSerializationContext) {
        return serializeDate((Date) date, type, jsonSerializationContext);
    }
}

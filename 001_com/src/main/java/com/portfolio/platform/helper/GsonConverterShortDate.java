/*
 * Reads and writes java.util.Date values as JSON strings, using the shared DateHelper.dateFormat
 * in both directions. Text that this class writes is therefore parsed back with the same pattern.
 * Unparseable text becomes Date(0) after logging, and a null Date is written as an empty string.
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

public final class GsonConverterShortDate implements JsonDeserializer, JsonSerializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializeDate(jsonElement, type, jsonDeserializationContext);
    }

    public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // The null check below guards only the returned string; a JSON null element makes
        // getAsString throw before the check is reached.
        String asString = jsonElement.getAsString();
        if (asString != null) {
            try {
                Date parse = DateHelper.dateFormat.get().parse(asString);
                return parse;
            } catch (ParseException e) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String str = "GsonConverterShortDate";
                StringBuilder sb = new StringBuilder();
                sb.append("deserialize - json=");
                sb.append(asString);
                sb.append(", e=");
                e.printStackTrace();
                sb.append(Unit.INSTANCE);
                local.e(str, sb.toString());
            }
        }
        // Reached after a logged parse failure, so the result is the epoch rather than null.
        return new Date(0);
    }

    public JsonElement serializeDate(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        String str = "";
        // A null Date becomes an empty string, and reading that back goes through deserializeDate,
        // which never returns null.
        if (date != null) {
            String format = DateHelper.dateFormat.get().format(date);
            str = format;
        }
        return new JsonPrimitive(str);
    }

    @Override
    public JsonElement serialize(Object date, Type type, JsonSerializationContext jsonSerializationContext) {
        return serializeDate((Date) date, type, jsonSerializationContext);
    }
}

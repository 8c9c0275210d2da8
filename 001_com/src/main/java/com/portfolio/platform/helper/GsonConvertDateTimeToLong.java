/*
 * Reads a JSON date string as epoch milliseconds for Gson. It tries DateHelper.parseIsoDateTime
 * first and DateHelper.parseJodaDate second. Empty text becomes 0L, and so does text that both
 * parsers reject, so callers cannot tell a missing date from the epoch.
 */
package com.portfolio.platform.helper;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import kotlin.Unit;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class GsonConvertDateTimeToLong implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializeMillis(jsonElement, type, jsonDeserializationContext);
    }

    public Long deserializeMillis(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        Long millis;
        String asString = jsonElement.getAsString();
        // Zero-length text short-circuits to 0 without touching either parser.
        if (asString.length() == 0) {
            return 0L;
        }
        try {
            DateTime dateTime = DateHelper.parseIsoDateTime(asString);
            millis = Long.valueOf(dateTime.getMillis());
        } catch (Exception unused) {
            try {
                DateTime dateTime = DateHelper.parseJodaDate(jsonElement.getAsString());
                millis = Long.valueOf(dateTime.getMillis());
            } catch (Exception e) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String str = "GsonConvertDateTimeToLong";
                StringBuilder sb = new StringBuilder();
                sb.append("deserialize - json=");
                sb.append(jsonElement.getAsString());
                sb.append(", e=");
                e.printStackTrace();
                sb.append(Unit.INSTANCE);
                local.e(str, sb.toString());
                // The failure is logged and swallowed; the result falls back to 0, the same value
                // as for empty input.
                millis = 0L;
            }
        }
        // Every path assigns millis before this point, so the boxed result is never null.
        return millis;
    }
}

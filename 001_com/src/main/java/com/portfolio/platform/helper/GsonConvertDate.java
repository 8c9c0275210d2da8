/*
 * Turns a JSON string into a java.util.Date for Gson. It tries DateHelper.parseJodaDateTime in the
 * default time zone first and DateHelper.dateFormat second. Empty input yields the epoch, Date(0),
 * and so does input that neither parser accepts, after the failure is logged; neither case returns
 * null or throws.
 */
package com.portfolio.platform.helper;

import com.solrerio.blesdk.obfuscated.DateHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTimeZone;

public final class GsonConvertDate implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return deserializeDate(jsonElement, type, jsonDeserializationContext);
    }

    public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String asString = jsonElement.getAsString();
        // Only a zero-length string takes this path; a blank string such as a single space is
        // still handed to the parsers.
        if (asString.length() == 0) {
            return new Date(0);
        }
        try {
            return DateHelper.parseJodaDateTime(DateTimeZone.getDefault(), asString).toDate();
        } catch (Exception unused) {
            // Any exception from the first parser, not only a parse error, falls through to this
            // second attempt.
            try {
                Date parse = DateHelper.dateFormat.get().parse(jsonElement.getAsString());
                return parse;
            } catch (Exception e) {
                ILocalFLogger local = FLogger.INSTANCE.getLocal();
                String str = "GsonConvertDate";
                StringBuilder sb = new StringBuilder();
                sb.append("deserialize - json=");
                sb.append(jsonElement.getAsString());
                sb.append(", e=");
                sb.append(e);
                local.e(str, sb.toString());
                e.printStackTrace();
                return new Date(0);
            }
        }
    }
}

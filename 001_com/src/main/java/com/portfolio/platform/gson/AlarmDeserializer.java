/*
 * Turns one JSON object into an Alarm and tolerates absent fields. A missing object or id yields
 * null, a missing string becomes "", a missing number becomes 0 and a missing flag becomes false.
 * Each entry of the days array goes through AlarmHelper.Companion.parseDay into an int at the same
 * index.
 */
package com.portfolio.platform.gson;

import com.solrerio.blesdk.obfuscated.AlarmHelper;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.portfolio.platform.data.source.local.alarm.Alarm;

import java.lang.reflect.Type;

public final class AlarmDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseAlarm(json, typeOfT, context);
    }

    public Alarm parseAlarm(JsonElement json, Type type, JsonDeserializationContext context) {
        String title;
        String createdAt;
        String updatedAt;
        // A Java null input returns null at once; a non-object element makes getAsJsonObject throw
        // instead.
        JsonObject jsonObject = json != null ? json.getAsJsonObject() : null;
        if (jsonObject == null) {
            return null;
        }
        JsonElement idElement = jsonObject.get("id");
        String id = idElement != null ? idElement.getAsString() : null;
        // Without an id no Alarm is built, and the caller gets null rather than an exception.
        if (id == null) {
            return null;
        }
        JsonElement titleElement = jsonObject.get("title");
        if (titleElement == null || (title = titleElement.getAsString()) == null) {
            title = "";
        }
        JsonElement minuteElement = jsonObject.get("minute");
        // Example: {"id":"a1","hour":7} gives hour 7, minute 0, both flags false, title "" and
        // days left null.
        int minute = minuteElement != null ? minuteElement.getAsInt() : 0;
        JsonElement hourElement = jsonObject.get("hour");
        int hour = hourElement != null ? hourElement.getAsInt() : 0;
        JsonElement isActiveElement = jsonObject.get("isActive");
        boolean isActive = isActiveElement != null ? isActiveElement.getAsBoolean() : false;
        JsonElement isRepeatedElement = jsonObject.get("isRepeated");
        boolean isRepeated = isRepeatedElement != null ? isRepeatedElement.getAsBoolean() : false;
        JsonElement createdAtElement = jsonObject.get("createdAt");
        if (createdAtElement == null || (createdAt = createdAtElement.getAsString()) == null) {
            createdAt = "";
        }
        JsonElement updatedAtElement = jsonObject.get("updatedAt");
        if (updatedAtElement == null || (updatedAt = updatedAtElement.getAsString()) == null) {
            updatedAt = "";
        }
        JsonArray daysArray = jsonObject.getAsJsonArray("days");
        int[] days = null;
        if (daysArray != null) {
            // The array is sized to the JSON array, so a skipped null day element leaves its slot
            // at the default 0.
            days = new int[daysArray.size()];
            int i = 0;
            for (JsonElement dayElement : daysArray) {
                // i goes negative only if the counter wraps past Integer.MAX_VALUE, and then
                // throwIndexOverflow throws instead of writing at a bad index.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                }
                if (dayElement != null) {
                    AlarmHelper.Companion companion = AlarmHelper.Companion;
                    String dayString = dayElement.getAsString();
                    Intrinsics.checkExpressionValueIsNotNull(dayString, "it.asString");
                    days[i] = companion.parseDay(dayString);
                }
                i++;
            }
        }
        // The id fills both of the first two constructor arguments; the last argument is always 0
        // here.
        return new Alarm(id, id, title, hour, minute, days, isActive, isRepeated, createdAt, updatedAt, 0);
    }
}

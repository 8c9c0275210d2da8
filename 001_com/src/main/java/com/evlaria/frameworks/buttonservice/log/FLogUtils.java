/*
 * Supplies a Gson instance for serialising log events in which every value of type Long is written
 * as a number of seconds.
 */
package com.evlaria.frameworks.buttonservice.log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FLogUtils {
    public static final FLogUtils INSTANCE = new FLogUtils();

    private FLogUtils() {
    }

    /**
     * A new Gson is built on each call. For example, 1500L becomes 1.500000 and 1234567L becomes
     * 1234.567000.
     */
    public static Gson getGsonForLogEvent() {
        // Long values (milliseconds) are written as seconds with 6 decimal places
        return new GsonBuilder()
            .registerTypeAdapter(Long.class, (JsonSerializer<Long>) (src, typeOfSrc, context) ->
                new JsonPrimitive(new BigDecimal(src / 1000.0).setScale(6, RoundingMode.HALF_UP)))
            .create();
    }

}

/*
 * Converts a list of Long active-time values to a Gson JSON array string and back, using one
 * shared Type from ActiveTimeListToken for both directions. Empty input on either side
 * short-circuits without calling Gson. Any Gson exception is logged and turned into that same
 * empty result, so an empty list and a failed conversion look identical to callers.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;

import java.lang.reflect.Type;
import java.util.List;

public final class ActiveTimeConverter {
    public static final Companion Companion = new Companion();
    private final Gson gson = new Gson();
    /**
     * Built once per converter; the token subclass keeps the Long element type visible to Gson
     * despite erasure.
     */
    private final Type listType = new ActiveTimeListToken().getType();

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * The list must not be null, since isEmpty runs outside the try; a list of 5 and 12 becomes
     * [5,12].
     */
    public final String activeTimesToString(List<Long> list) {
        if (list.isEmpty()) {
            return "";
        }
        try {
            return this.gson.toJson(list, this.listType);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.e("GFitActiveTimeConverter", "toString: " + e);
            return "";
        }
    }

    /**
     * Zero-length text gives an empty list, matching what activeTimesToString returns for an empty
     * list.
     */
    public final List<Long> activeTimesFromString(String str) {
        if (str.length() == 0) {
            return CollectionsKt.emptyList();
        }
        try {
            Object parsed = this.gson.fromJson(str, this.listType);
            return (List) parsed;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            e.printStackTrace();
            local.e("GFitActiveTimeConverter", "toListLong: " + e);
            return CollectionsKt.emptyList();
        }
    }
}

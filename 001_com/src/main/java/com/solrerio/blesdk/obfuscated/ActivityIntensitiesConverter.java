/*
 * Converts ActivityIntensities to JSON and back, using a fresh Gson for each call, and never lets
 * a failure escape. Serializing returns an empty string on failure. Reading returns a new default
 * ActivityIntensities when the input is empty or cannot be parsed. The two methods share no state.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.portfolio.platform.data.ActivityIntensities;

public final class ActivityIntensitiesConverter {
    public final String fromActivityIntensities(ActivityIntensities activityIntensities) {
        Intrinsics.checkParameterIsNotNull(activityIntensities, "activityIntensities");
        try {
            return new Gson().toJson((Object) activityIntensities);
        } catch (Exception e) {
            return "";
        }
    }

    public final ActivityIntensities toActivityIntensities(String data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (TextUtils.isEmpty(data)) {
            return new ActivityIntensities();
        }
        try {
            Object result = new Gson().fromJson(data, ActivityIntensities.class);
            // If Gson returns null, this check throws an IllegalStateException, and the catch
            // below turns that into a default instance as well.
            Intrinsics.checkExpressionValueIsNotNull(result, "Gson().fromJson(data, Ac\u2026yIntensities::class.java)");
            return (ActivityIntensities) result;
        } catch (Exception e) {
            return new ActivityIntensities();
        }
    }
}

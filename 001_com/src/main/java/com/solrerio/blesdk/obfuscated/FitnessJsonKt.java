/*
 * Summarises fitness records as org.json values. Each record becomes one object that holds the
 * sizes of its list fields and the totals of its aggregate fields, not the records themselves.
 * Where a part is missing, JSONObject.NULL is passed in its place. An array of records maps
 * element by element to a JSONArray of these objects.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.Intrinsics;

import com.solrerio.blesdk.setting.JSONKey;
import com.solrerio.fitness.ActiveMinute;
import com.solrerio.fitness.Calorie;
import com.solrerio.fitness.Distance;
import com.solrerio.fitness.FitnessData;
import com.solrerio.fitness.HeartRate;
import com.solrerio.fitness.Step;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FitnessJsonKt {

    /**
     * Order is kept, with one object per element. An empty array yields an empty JSONArray, and a
     * null element fails the check in toJsonObject.
     */
    public static final JSONArray toJsonArray(FitnessData[] values) {
        Intrinsics.checkParameterIsNotNull(values, "$this$toJSONArray");
        JSONArray jsonArray = new JSONArray();
        int i;
        int length = values.length;
        for (i = 0; i < length; i++) {
            jsonArray.put(toJsonObject(values[i]));
        }
        return jsonArray;
    }

    public static final JSONObject toJsonObject(FitnessData fitnessData) {
        Intrinsics.checkParameterIsNotNull(fitnessData, "$this$toJSONObject");
        JSONObject jsonObject = new JSONObject();
        // Session lists reduce to their size: a record with three workouts puts 3 under
        // WORKOUT_SESSION.
        ArrayList workouts = fitnessData.getWorkouts();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.WORKOUT_SESSION, workouts != null ? workouts.size() : JSONObject.NULL);
        ArrayList sleeps = fitnessData.getSleeps();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.SLEEP_SESSION, sleeps != null ? sleeps.size() : JSONObject.NULL);
        // The timezone offset, start time and end time are passed exactly as returned, with no
        // NULL fallback.
        JsonExtensions.putJsonKey(jsonObject, JSONKey.TIMEZONE_OFFSET_IN_SECOND, fitnessData.getTimezoneOffsetInSecond());
        ActiveMinute activeMinute = fitnessData.getActiveMinute();
        // Only getTotal is read from each aggregate section.
        JsonExtensions.putJsonKey(jsonObject, JSONKey.TOTAL_ACTIVE_MINUTES, activeMinute != null ? activeMinute.getTotal() : JSONObject.NULL);
        Distance distance = fitnessData.getDistance();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.TOTAL_DISTANCE, distance != null ? distance.getTotal() : JSONObject.NULL);
        JsonExtensions.putJsonKey(jsonObject, JSONKey.END_TIME, fitnessData.getEndTime());
        JsonExtensions.putJsonKey(jsonObject, JSONKey.START_TIME, fitnessData.getStartTime());
        Step step = fitnessData.getStep();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.TOTAL_STEPS, step != null ? step.getTotal() : JSONObject.NULL);
        Calorie calorie = fitnessData.getCalorie();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.TOTAL_CALORIES, calorie != null ? calorie.getTotal() : JSONObject.NULL);
        HeartRate heartrate = fitnessData.getHeartrate();
        ArrayList heartRateValues;
        // The heart-rate count needs both the HeartRate object and its values list. If either is
        // missing, NULL is passed; otherwise the number of recorded values is.
        JsonExtensions.putJsonKey(jsonObject, JSONKey.HEART_RATE_RECORD,
                heartrate != null && (heartRateValues = heartrate.getValues()) != null ? heartRateValues.size() : JSONObject.NULL);
        ArrayList resting = fitnessData.getResting();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.RESTING, resting != null ? resting.size() : JSONObject.NULL);
        ArrayList goals = fitnessData.getGoals();
        JsonExtensions.putJsonKey(jsonObject, JSONKey.GOAL_TRACKING, goals != null ? goals.size() : JSONObject.NULL);
        return jsonObject;
    }
}

/*
 * Converts workout detail objects and workout enums to strings and back. Objects go to and from
 * JSON through a new Gson per call; enums become their getMValue string and come back through
 * their factory's fromString. The single-value methods map null or empty input to null. Each Gson
 * call catches any exception, prints its stack trace, logs it through the local FLogger under TAG
 * and returns a fallback. The state-change list methods differ: they reject a null argument, use
 * "" and an empty ArrayList for empty or failed input, and rely on the two TypeToken subclasses.
 * No instance fields exist, so calls need no order.
 */
package com.solrerio.blesdk.obfuscated;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.diana.workout.WorkoutCalorie;
import com.portfolio.platform.data.model.diana.workout.WorkoutDistance;
import com.portfolio.platform.data.model.diana.workout.WorkoutHeartRate;
import com.portfolio.platform.data.model.diana.workout.WorkoutLocation;
import com.portfolio.platform.data.model.diana.workout.WorkoutSpeed;
import com.portfolio.platform.data.model.diana.workout.WorkoutStateChange;
import com.portfolio.platform.data.model.diana.workout.WorkoutStep;
import com.portfolio.platform.enums.WorkoutSourceType;
import com.portfolio.platform.enums.WorkoutType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class WorkoutConverter {
    /**
     * This is the simple class name, used as the log tag in every catch block.
     */
    private static final String TAG = WorkoutConverter.class.getSimpleName();
    public static final Companion Companion = new Companion(null);

    public final String fromWorkoutCalorie(WorkoutCalorie workoutCalorie) {
        // Null in gives null out, rather than the string "null" that Gson.toJson would produce.
        if (workoutCalorie == null) {
            return null;
        }
        try {
            return new Gson().toJson(workoutCalorie);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutCalorie ex:" + e);
            return null;
        }
    }

    public final String fromWorkoutDistance(WorkoutDistance workoutDistance) {
        if (workoutDistance == null) {
            return null;
        }
        try {
            return new Gson().toJson(workoutDistance);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutDistance ex:" + e);
            return null;
        }
    }

    public final String fromWorkoutHeartRate(WorkoutHeartRate workoutHeartRate) {
        if (workoutHeartRate == null) {
            return null;
        }
        try {
            return new Gson().toJson(workoutHeartRate);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutHeartRate ex:" + e);
            return null;
        }
    }

    public final String fromWorkoutLocation(WorkoutLocation workoutLocation) {
        if (workoutLocation == null) {
            return null;
        }
        try {
            return new Gson().toJson(workoutLocation);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutLocation ex:" + e);
            return null;
        }
    }

    public final String fromWorkoutSpeed(WorkoutSpeed workoutSpeed) {
        if (workoutSpeed == null) {
            return null;
        }
        try {
            return new Gson().toJson(workoutSpeed);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutSpeed ex:" + e);
            return null;
        }
    }

    public final String fromWorkoutStep(WorkoutStep workoutStep) {
        if (workoutStep == null) {
            return null;
        }
        try {
            return new Gson().toJson(workoutStep);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutStep ex:" + e);
            return null;
        }
    }

    /**
     * Writes getMValue rather than the enum name, so toWorkoutSourceType must read back the same
     * value through fromString.
     */
    public final String fromWorkoutSourceType(WorkoutSourceType workoutSourceType) {
        if (workoutSourceType != null) {
            return workoutSourceType.getMValue();
        }
        return null;
    }

    public final String fromWorkoutType(WorkoutType workoutType) {
        if (workoutType != null) {
            return workoutType.getMValue();
        }
        return null;
    }

    public final String fromWorkoutStateChangeList(List<WorkoutStateChange> workoutStateChangeList) {
        Intrinsics.checkNotNullParameter(workoutStateChangeList, "workoutStateChangeList");
        // An empty list becomes "" rather than "[]". For example, an empty list writes "", and
        // toWorkoutStateChangeList reading "" returns a new empty ArrayList.
        if (workoutStateChangeList.isEmpty()) {
            return "";
        }
        try {
            // Serializes against ArrayList<WorkoutStateChange> so Gson knows the element type
            // despite erasure.
            Type type = new WorkoutStateChangeArrayListType().getType();
            String json = new Gson().toJson(workoutStateChangeList, type);
            // A null result would make this check throw, and the catch below would then return "".
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(workoutStateChangeList, type)");
            return json;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            Intrinsics.checkNotNullExpressionValue(str, "TAG");
            e.printStackTrace();
            local.d(str, "fromWorkoutStateChangeList ex:" + e);
            return "";
        }
    }

    public final WorkoutCalorie toWorkoutCalorie(String str) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw, which the catch turns into null. Well-formed JSON
            // of another shape can still yield an object whose missing fields keep their defaults.
            return new Gson().fromJson(str, WorkoutCalorie.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutCalorie ex:" + e);
            return null;
        }
    }

    public final WorkoutDistance toWorkoutDistance(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, WorkoutDistance.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutDistance ex:" + e);
            return null;
        }
    }

    public final WorkoutHeartRate toWorkoutHeartRate(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, WorkoutHeartRate.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutHeartRate ex:" + e);
            return null;
        }
    }

    public final WorkoutStep toWorkoutStep(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, WorkoutStep.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutStep ex:" + e);
            return null;
        }
    }

    /**
     * Has no try block, so whatever fromString does with an unrecognized string reaches the caller
     * unchanged.
     */
    public final WorkoutSourceType toWorkoutSourceType(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        WorkoutSourceType.WorkoutSourceTypeFactory companion = WorkoutSourceType.Companion;
        // str cannot be null here because TextUtils.isEmpty returned false, so throwNpe is not
        // reached.
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return companion.fromString(str);
    }

    /**
     * Follows the same path as toWorkoutSourceType, using WorkoutType's factory instead.
     */
    public final WorkoutType toWorkoutType(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        WorkoutType.WorkoutTypeFactory companion = WorkoutType.Companion;
        if (str == null) {
            Intrinsics.throwNpe();
        }
        return companion.fromString(str);
    }

    public final WorkoutSpeed toWorkoutSpeed(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, WorkoutSpeed.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutSpeed ex:" + e);
            return null;
        }
    }

    public final WorkoutLocation toWorkoutLocation(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, WorkoutLocation.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutLocation ex:" + e);
            return null;
        }
    }

    /**
     * Unlike the other readers, it throws on null data but turns "" into a new empty ArrayList. It
     * reads against List<WorkoutStateChange> while the writer uses ArrayList; both use the JSON
     * array form.
     */
    public final List<WorkoutStateChange> toWorkoutStateChangeList(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        try {
            // Parsing the text "null" gives a null result, which the check below throws on, so the
            // catch returns an empty list.
            Object result = new Gson().fromJson(data, new WorkoutStateChangeListType().getType());
            Intrinsics.checkNotNullExpressionValue(result, "Gson().fromJson(data, type)");
            return (List) result;
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String tag = TAG;
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            e.printStackTrace();
            local.d(tag, "toWorkoutStateChangeList ex:" + e);
            return new ArrayList<>();
        }
    }

    /**
     * Has no members. Its public constructor takes a Kotlin DefaultConstructorMarker, and the
     * Companion field above passes null for it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Serializes the fitness wrapper types (steps, active minutes, calories, distance, heart rate,
 * stress, resting, sleep and workout sessions) to JSON strings and parses them back, all through
 * one Gson instance with a DateTime adapter registered. Single wrappers pass their class to Gson;
 * lists pass a Type from a TypeToken subclass so the element type survives erasure. No method lets
 * a Gson exception escape: each logs at debug level under TAG and returns a fallback. The fallback
 * differs by method (empty string, null, zero-valued wrapper or empty list), so callers must check
 * for the one each method uses.
 */
package com.solrerio.blesdk.obfuscated;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evlaria.frameworks.buttonservice.log.FLogger;
import com.evlaria.frameworks.buttonservice.log.ILocalFLogger;
import com.portfolio.platform.data.model.fitnessdata.ActiveMinuteWrapper;
import com.portfolio.platform.data.model.fitnessdata.CalorieWrapper;
import com.portfolio.platform.data.model.fitnessdata.DistanceWrapper;
import com.portfolio.platform.data.model.fitnessdata.HeartRateWrapper;
import com.portfolio.platform.data.model.fitnessdata.RestingWrapper;
import com.portfolio.platform.data.model.fitnessdata.SleepSessionWrapper;
import com.portfolio.platform.data.model.fitnessdata.StepWrapper;
import com.portfolio.platform.data.model.fitnessdata.StressWrapper;
import com.portfolio.platform.data.model.fitnessdata.WorkoutSessionWrapper;
import com.portfolio.platform.helper.GsonConvertDateTime;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class FitnessDataConverter {
    public static final Companion Companion = new Companion();
    /**
     * Log tag for every message below, taken from ClassTagHolder's simple name rather than this
     * class's.
     */
    private static final String TAG = ClassTagHolder.class.getSimpleName();
    /**
     * Created once in the constructor and used for both directions, so DateTime fields are written
     * and read by the same adapter.
     */
    private final Gson mGson;

    /**
     * Has no members; its private constructor means the static Companion field holds its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    public FitnessDataConverter() {
        // Registering GsonConvertDateTime for DateTime.class makes Gson hand fields declared as
        // DateTime to that adapter instead of reflecting over Joda's internal fields.
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new GsonConvertDateTime()).create();
        this.mGson = gson;
    }

    /**
     * A Gson failure is logged and yields an empty string rather than null, the same as
     * calorieToString, distanceToString and stepToString.
     */
    public final String activeMinuteToString(ActiveMinuteWrapper activeMinuteWrapper) {
        try {
            return this.mGson.toJson(activeMinuteWrapper, ActiveMinuteWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "activeMinuteToString exception=" + e);
            return "";
        }
    }

    public final String calorieToString(CalorieWrapper calorieWrapper) {
        try {
            return this.mGson.toJson(calorieWrapper, CalorieWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "calorieToString exception=" + e);
            return "";
        }
    }

    public final String distanceToString(DistanceWrapper distanceWrapper) {
        try {
            return this.mGson.toJson(distanceWrapper, DistanceWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "distanceToString exception=" + e);
            return "";
        }
    }

    /**
     * Null input returns null before Gson is called, and a Gson failure also returns null, unlike
     * the empty string used by the step, calorie and distance methods.
     */
    public final String heartRateToString(HeartRateWrapper heartRateWrapper) {
        if (heartRateWrapper == null) {
            return null;
        }
        try {
            return this.mGson.toJson(heartRateWrapper, HeartRateWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "heartRateToString exception=" + e);
            return null;
        }
    }

    public final String stepToString(StepWrapper stepWrapper) {
        try {
            return this.mGson.toJson(stepWrapper, StepWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "stepToString exception=" + e);
            return "";
        }
    }

    /**
     * Null input returns null, but a Gson failure returns an empty string, so this method has two
     * different no-data results.
     */
    public final String stressToString(StressWrapper stressWrapper) {
        if (stressWrapper == null) {
            return null;
        }
        try {
            return this.mGson.toJson(stressWrapper, StressWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "stressToString exception=" + e);
            return "";
        }
    }

    /**
     * The Type from RestingListToken names RestingWrapper as the element type, so Gson writes each
     * element with that class's fields; a failure returns an empty string.
     */
    public final String restingToString(List<RestingWrapper> list) {
        try {
            Type type = new RestingListToken().getType();
            Gson gson = this.mGson;
            return gson.toJson(list, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "restingToString exception=" + e);
            return "";
        }
    }

    /**
     * Writes through the ArrayList<SleepSessionWrapper> Type from SleepSessionListToken; a failure
     * returns an empty string.
     */
    public final String sleepSessionsToString(List<SleepSessionWrapper> list) {
        try {
            Type type = new SleepSessionListToken().getType();
            return this.mGson.toJson(list, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "sleepSessionsToString exception=" + e);
            return "";
        }
    }

    /**
     * Writes through the ArrayList<WorkoutSessionWrapper> Type from WorkoutSessionListToken; a
     * failure returns an empty string.
     */
    public final String workoutSessionsToString(List<WorkoutSessionWrapper> list) {
        try {
            Type type = new WorkoutSessionListToken().getType();
            return this.mGson.toJson(list, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str = TAG;
            e.printStackTrace();
            local.d(str, "workoutSessionToString exception=" + e);
            return "";
        }
    }

    /**
     * Only an exception triggers the fallback: a new StepWrapper built from 0, an empty ArrayList
     * and 0, so callers get an object to read instead of null.
     */
    public final StepWrapper stepFromString(String str) {
        try {
            return this.mGson.fromJson(str, StepWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toStep exception=" + e);
            return new StepWrapper(0, new ArrayList(), 0);
        }
    }

    /**
     * On an exception, returns a new ActiveMinuteWrapper built from 0, an empty ArrayList and 0.
     */
    public final ActiveMinuteWrapper activeMinuteFromString(String str) {
        try {
            return this.mGson.fromJson(str, ActiveMinuteWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toActiveMinute exception=" + e);
            return new ActiveMinuteWrapper(0, new ArrayList(), 0);
        }
    }

    /**
     * On an exception, returns a new CalorieWrapper built from 0, an empty ArrayList and 0.0f, its
     * third argument being a float.
     */
    public final CalorieWrapper calorieFromString(String str) {
        try {
            return this.mGson.fromJson(str, CalorieWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toCalorie exception=" + e);
            return new CalorieWrapper(0, new ArrayList(), 0.0f);
        }
    }

    /**
     * On an exception, returns a new DistanceWrapper built from 0, an empty ArrayList and 0.0d,
     * its third argument being a double.
     */
    public final DistanceWrapper distanceFromString(String str) {
        try {
            return this.mGson.fromJson(str, DistanceWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toDistance exception=" + e);
            return new DistanceWrapper(0, new ArrayList(), 0.0d);
        }
    }

    public final StressWrapper stressFromString(String str) {
        // Null or zero-length text returns null before Gson runs; a parse failure also returns
        // null, so null is this method's single no-data result.
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            return this.mGson.fromJson(str, StressWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toStress exception=" + e);
            return null;
        }
    }

    /**
     * Parses with the ArrayList<RestingWrapper> Type from RestingListParseToken; a failure returns
     * a new empty ArrayList, never null.
     */
    public final List<RestingWrapper> restingListFromString(String str) {
        try {
            Type type = new RestingListParseToken().getType();
            Gson gson = this.mGson;
            return gson.fromJson(str, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toResting exception=" + e);
            return new ArrayList();
        }
    }

    public final HeartRateWrapper heartRateFromString(String str) {
        // Only null is checked up front; empty text still goes to Gson, and a parse failure
        // returns null.
        if (str == null) {
            return null;
        }
        try {
            return this.mGson.fromJson(str, HeartRateWrapper.class);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toDistance exception=" + e);
            return null;
        }
    }

    /**
     * Parses with the ArrayList<SleepSessionWrapper> Type from SleepSessionListParseToken; a
     * failure returns a new empty ArrayList.
     */
    public final List<SleepSessionWrapper> sleepSessionsFromString(String str) {
        try {
            Type type = new SleepSessionListParseToken().getType();
            Gson gson = this.mGson;
            return gson.fromJson(str, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toSleepSessions exception=" + e);
            return new ArrayList();
        }
    }

    /**
     * Parses with the ArrayList<WorkoutSessionWrapper> Type from WorkoutSessionListParseToken; a
     * failure returns a new empty ArrayList.
     */
    public final List<WorkoutSessionWrapper> workoutSessionsFromString(String str) {
        try {
            Type type = new WorkoutSessionListParseToken().getType();
            Gson gson = this.mGson;
            return gson.fromJson(str, type);
        } catch (Exception e) {
            ILocalFLogger local = FLogger.INSTANCE.getLocal();
            String str2 = TAG;
            e.printStackTrace();
            local.d(str2, "toWorkoutSession exception=" + e);
            return new ArrayList();
        }
    }
}

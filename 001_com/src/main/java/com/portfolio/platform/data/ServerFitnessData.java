/*
 * Gathers one batch of fitness data: the time window, sync time, timezone offset in seconds,
 * device serial number and one wrapper per metric. The wrapper-based constructor first delegates
 * to the five-argument one, which stores the times and serial and creates three empty lists. It
 * then copies the metric wrappers and appends the wrapper's resting, sleep and workout entries
 * into those lists. Step, active minute, calorie and distance act as must-set properties whose
 * getters throw while unset, whereas heart rate and stress may stay null.
 */
package com.portfolio.platform.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.portfolio.platform.data.model.fitnessdata.ActiveMinuteWrapper;
import com.portfolio.platform.data.model.fitnessdata.CalorieWrapper;
import com.portfolio.platform.data.model.fitnessdata.DistanceWrapper;
import com.portfolio.platform.data.model.fitnessdata.FitnessDataWrapper;
import com.portfolio.platform.data.model.fitnessdata.HeartRateWrapper;
import com.portfolio.platform.data.model.fitnessdata.RestingWrapper;
import com.portfolio.platform.data.model.fitnessdata.SleepSessionWrapper;
import com.portfolio.platform.data.model.fitnessdata.StepWrapper;
import com.portfolio.platform.data.model.fitnessdata.StressWrapper;
import com.portfolio.platform.data.model.fitnessdata.WorkoutSessionWrapper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class ServerFitnessData {

    public static final Companion Companion = new Companion(null);

    private static final String TAG = ServerFitnessData.class.getSimpleName();

    /**
     * Start, end and sync times plus the serial number are rejected when null, both by the
     * constructor and by their setters.
     */
    private DateTime endTime;

    private String serialNumber;

    private DateTime startTime;

    private DateTime syncTime;

    private int timezoneOffsetInSecond;

    /**
     * Public and starts null; getActiveMinute throws until a value is assigned here or through the
     * setter, which refuses null.
     */
    public ActiveMinuteWrapper activeMinute;

    public CalorieWrapper calorie;

    public DistanceWrapper distance;

    private HeartRateWrapper heartRate;

    /**
     * The three lists are created empty by the five-argument constructor, so they are never null
     * unless setRestings is handed one, which it refuses.
     */
    private List<RestingWrapper> restings;

    private List<SleepSessionWrapper> sleeps;

    public StepWrapper step;

    private StressWrapper stress;

    private List<WorkoutSessionWrapper> workouts;

    /**
     * The delegating call runs first and reads the getters of fitnessData, so a null argument
     * fails there with a NullPointerException before the named null check below runs.
     */
    public ServerFitnessData(FitnessDataWrapper fitnessData) {
        this(fitnessData.getStartTimeTZ(), fitnessData.getEndTimeTZ(), fitnessData.getSyncTime(), fitnessData.getTimezoneOffsetInSecond(), fitnessData.getSerialNumber());
        Intrinsics.checkNotNullParameter(fitnessData, "fitnessData");
        this.step = fitnessData.getStep();
        this.activeMinute = fitnessData.getActiveMinute();
        this.calorie = fitnessData.getCalorie();
        this.distance = fitnessData.getDistance();
        // When the wrapper has no stress value, the field keeps its initial null.
        if (fitnessData.getStress() != null) {
            this.stress = fitnessData.getStress();
        }
        // The entries are copied into this object's own list, so later adding or removing in the
        // wrapper's list does not show here; a null list from the getter makes addAll throw.
        this.restings.addAll(fitnessData.getResting());
        // Heart rate is copied even when null, matching its nullable getter and setter.
        this.heartRate = fitnessData.getHeartRate();
        this.sleeps.addAll(fitnessData.getSleeps());
        this.workouts.addAll(fitnessData.getWorkouts());
    }

    /**
     * Returns the field when set; otherwise throws UninitializedPropertyAccessException naming the
     * property, so the trailing throw is never reached. The calorie, distance and step getters
     * follow the same rule.
     */
    public final ActiveMinuteWrapper getActiveMinute() {
        ActiveMinuteWrapper activeMinute = this.activeMinute;
        if (activeMinute != null) {
            return activeMinute;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activeMinute");
        throw null;
    }

    public final CalorieWrapper getCalorie() {
        CalorieWrapper calorie = this.calorie;
        if (calorie != null) {
            return calorie;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calorie");
        throw null;
    }

    public final DistanceWrapper getDistance() {
        DistanceWrapper distance = this.distance;
        if (distance != null) {
            return distance;
        }
        Intrinsics.throwUninitializedPropertyAccessException("distance");
        throw null;
    }

    public final DateTime getEndTime() {
        return this.endTime;
    }

    public final HeartRateWrapper getHeartRate() {
        return this.heartRate;
    }

    /**
     * Returns the live list, so callers that add to it change this object's content.
     */
    public final List<RestingWrapper> getRestings() {
        return this.restings;
    }

    public final String getSerialNumber() {
        return this.serialNumber;
    }

    public final DateTime getStartTime() {
        return this.startTime;
    }

    public final StepWrapper getStep() {
        StepWrapper step = this.step;
        if (step != null) {
            return step;
        }
        Intrinsics.throwUninitializedPropertyAccessException("step");
        throw null;
    }

    public final StressWrapper getStress() {
        return this.stress;
    }

    public final DateTime getSyncTime() {
        return this.syncTime;
    }

    public final int getTimezoneOffsetInSecond() {
        return this.timezoneOffsetInSecond;
    }

    public final void setActiveMinute(ActiveMinuteWrapper activeMinute) {
        Intrinsics.checkNotNullParameter(activeMinute, "<set-?>");
        this.activeMinute = activeMinute;
    }

    public final void setCalorie(CalorieWrapper calorie) {
        Intrinsics.checkNotNullParameter(calorie, "<set-?>");
        this.calorie = calorie;
    }

    public final void setDistance(DistanceWrapper distance) {
        Intrinsics.checkNotNullParameter(distance, "<set-?>");
        this.distance = distance;
    }

    public final void setEndTime(DateTime endTime) {
        Intrinsics.checkNotNullParameter(endTime, "<set-?>");
        this.endTime = endTime;
    }

    /**
     * Unlike the other object setters, this one and setStress accept null.
     */
    public final void setHeartRate(HeartRateWrapper heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Replaces the list reference rather than copying its entries, so the caller's list is shared
     * from then on.
     */
    public final void setRestings(List<RestingWrapper> restings) {
        Intrinsics.checkNotNullParameter(restings, "<set-?>");
        this.restings = restings;
    }

    public final void setSerialNumber(String serialNumber) {
        Intrinsics.checkNotNullParameter(serialNumber, "<set-?>");
        this.serialNumber = serialNumber;
    }

    public final void setStartTime(DateTime startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }

    public final void setStep(StepWrapper step) {
        Intrinsics.checkNotNullParameter(step, "<set-?>");
        this.step = step;
    }

    public final void setStress(StressWrapper stress) {
        this.stress = stress;
    }

    public final void setSyncTime(DateTime syncTime) {
        Intrinsics.checkNotNullParameter(syncTime, "<set-?>");
        this.syncTime = syncTime;
    }

    public final void setTimezoneOffsetInSecond(int timezoneOffsetInSecond) {
        this.timezoneOffsetInSecond = timezoneOffsetInSecond;
    }

    /**
     * Fills in only the header values; the metric wrappers are left for the other constructor or
     * the setters, and the step, active minute, calorie and distance getters throw until they are
     * set.
     */
    public ServerFitnessData(DateTime startTime, DateTime endTime, DateTime syncTime, int timezoneOffsetInSecond, String serialNumber) {
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        Intrinsics.checkNotNullParameter(syncTime, "syncTime");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        this.startTime = startTime;
        this.endTime = endTime;
        this.syncTime = syncTime;
        this.timezoneOffsetInSecond = timezoneOffsetInSecond;
        this.serialNumber = serialNumber;
        this.restings = new ArrayList<>();
        this.sleeps = new ArrayList<>();
        this.workouts = new ArrayList<>();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

/*
 * Turns one FitnessData record from a device sync into wrapper objects for a time window, tagged
 * with the device serial number and the sync time. The secondary constructor converts the record's
 * epoch-second times into DateTime values in the record's fixed offset. It then wraps steps,
 * calories, distance and, when present, active minutes and heart rate, and copies the resting,
 * sleep, workout and goal-tap lists. Equality rests only on the five constructor values, not on
 * the wrapped data.
 */
package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.FitnessData
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.service.syncmodel.WrapperTapEventSummary
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class FitnessDataWrapper(
        var startTime: DateTime,
        var endTime: DateTime,
        var syncTime: DateTime,
        var timezoneOffsetInSecond: Int,
        var serialNumber: String
) {

    /**
     * step, calorie and distance are set only by the secondary constructor; after the primary
     * constructor alone, reading them, toString included, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var step: StepWrapper
    /**
     * Left unset when the source has no active minutes, so check this::activeMinute.isInitialized
     * before reading it.
     */
    lateinit var activeMinute: ActiveMinuteWrapper
    lateinit var calorie: CalorieWrapper
    lateinit var distance: DistanceWrapper
    var sleeps: MutableList<SleepSessionWrapper> = ArrayList()
    var resting: MutableList<RestingWrapper> = ArrayList<RestingWrapper>()
    var heartRate: HeartRateWrapper? = null
    var workouts: MutableList<WorkoutSessionWrapper> = ArrayList()
    var goalTrackings: MutableList<WrapperTapEventSummary> = ArrayList()
    var stress: StressWrapper? = null

    /**
     * Source times are epoch seconds, hence the multiplication by 1000; for example, startTime
     * 1,600,000,000 with offset 3600 gives 1,600,000,000,000 ms shown in a +01:00 zone.
     */
    constructor(fitnessData: FitnessData, serialNumber: String, syncTime: DateTime) : this(DateTime(fitnessData.startTime * 1000L, DateTimeZone.forOffsetMillis(fitnessData.timezoneOffsetInSecond * 1000)), DateTime(fitnessData.endTime * 1000L, DateTimeZone.forOffsetMillis(fitnessData.timezoneOffsetInSecond * 1000)), syncTime, fitnessData.timezoneOffsetInSecond, serialNumber) {
        step = StepWrapper(fitnessData.step)
        if (fitnessData.activeMinute != null) {
            activeMinute = ActiveMinuteWrapper(fitnessData.activeMinute)
        }
        calorie = CalorieWrapper(fitnessData.calorie)
        distance = DistanceWrapper(fitnessData.distance)

        if (fitnessData.resting != null) {
            for (restingItem in fitnessData.resting) {
                // Built in the default zone and then moved to the item's own offset, which keeps
                // the instant and changes only the zone.
                resting.add(RestingWrapper(DateTime(restingItem.startTime * 1000L).withZone(DateTimeZone.forOffsetMillis(restingItem.timezoneOffsetInSecond * 1000)), restingItem.timezoneOffsetInSecond, restingItem.value))
            }
        } else {
            // A null list is logged and leaves the list empty rather than failing the conversion;
            // the other lists below are handled the same way.
            FLogger.local.e(TAG, "getResting(), list of resting null????, fitnessData startTime: ${fitnessData.startTime}")
        }

        if (fitnessData.heartrate != null) {
            heartRate = HeartRateWrapper(fitnessData.heartrate)
        }

        if (fitnessData.sleeps != null) {
            for (sleepSession in fitnessData.sleeps) {
                sleeps.add(SleepSessionWrapper(sleepSession))
            }
        } else {
            FLogger.local.e(TAG, "getSleepSessions(), list of sleeps null????, fitnessData startTime: ${fitnessData.startTime}")
        }

        if (fitnessData.workouts != null) {
            for (workoutSession in fitnessData.workouts) {
                workouts.add(WorkoutSessionWrapper(workoutSession))
            }
        } else {
            FLogger.local.e(TAG, "getWorkoutSessions(), list of workout null????, fitnessData startTime: ${fitnessData.startTime}")
        }

        if (fitnessData.goals != null) {
            for (tracking in fitnessData.goals) {
                // Goal start time and offset are passed on as given, without the
                // seconds-to-DateTime conversion used above.
                goalTrackings.add(WrapperTapEventSummary(tracking.startTime, tracking.timezoneOffsetInSecond, tracking.goalId))
            }
        } else {
            FLogger.local.e(TAG, "getGoalTrackings(), list of goal trackings null????, fitnessData startTime: ${fitnessData.startTime}")
        }


    }

    fun getStartLongTime(): Long {
        return startTime.millis
    }

    fun getEndLongTime(): Long {
        return endTime.millis
    }

    /**
     * Rebuilds the same instant in the stored offset's zone, so the result follows
     * timezoneOffsetInSecond even if startTime was reassigned with another zone.
     */
    fun getStartTimeTZ(): DateTime {
        return DateTime(startTime.millis, DateTimeZone.forOffsetMillis(timezoneOffsetInSecond * 1000))
    }

    fun getEndTimeTZ(): DateTime {
        return DateTime(endTime.millis, DateTimeZone.forOffsetMillis(timezoneOffsetInSecond * 1000))
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FitnessDataWrapper) return false

        // Joda DateTime equality also compares the zone, so equal instants in different zones do
        // not match; wrapped metrics are ignored.
        return startTime == o.startTime &&
                endTime == o.endTime &&
                syncTime == o.syncTime &&
                timezoneOffsetInSecond == o.timezoneOffsetInSecond &&
                serialNumber == o.serialNumber
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, so equal objects get equal hash codes.
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + syncTime.hashCode()
        result = 31 * result + timezoneOffsetInSecond
        result = 31 * result + serialNumber.hashCode()
        return result
    }

    override fun toString(): String {
        // Only activeMinute is guarded; resting, workouts, goal taps and stress are left out of
        // the text.
        return "steps " + step +
                " \n activeMinute " + (if (this::activeMinute.isInitialized) activeMinute else null) +
                " \n calorie " + calorie +
                " \n distance " + distance +
                " \n sleeps " + sleeps +
                " \n heartrate " + heartRate
    }

    companion object {
        private val TAG = FitnessDataWrapper::class.java.simpleName
    }
}

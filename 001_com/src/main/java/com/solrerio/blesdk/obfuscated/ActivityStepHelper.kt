/*
 * Reconciles stored daily activity with a live step count kept in shared preferences, and supplies
 * default goals. saveRealTimeStep persists the live count as one "<epoch millis>_<steps>" string.
 * getRealTimeStep reads that count back only for the same calendar day. addRealTimeStepToSamples
 * and getCurrentSteps both use that reading to raise figures that lag behind it. The companion
 * holds stateless helpers for goal fallbacks, a sleep cache key and a sleep intensity bucket.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.ActivityIntensities
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary
import com.portfolio.platform.data.model.room.fitness.ActivitySample
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import com.portfolio.platform.data.source.local.fitness.ActivitySummaryDao
import com.portfolio.platform.enums.FitnessSourceType
import com.portfolio.platform.enums.GoalType
import org.joda.time.DateTime
import java.util.Date

class ActivityStepHelper(private val mSharedPreferencesManager: SharedPreferencesManager, private val mActivitySummaryDao: ActivitySummaryDao) {
    /**
     * Mutates and returns the same list. Sums stepValue over all samples and keeps the endTime of
     * the last one. If the live count is higher, it appends one device-sourced sample holding the
     * difference. Example: samples totalling 1200 with a live count of 1500 add a sample of 300
     * steps. An empty list leaves lastEndTime at 0, so the added sample starts 1 ms after the
     * epoch.
     */
    fun addRealTimeStepToSamples(activitySamples: MutableList<ActivitySample>, userId: String): MutableList<ActivitySample> {
        val realTimeSteps = getRealTimeStep(Date())
        var steps = 0L
        var lastEndTime = 0L
        // Destructuring takes the fourth and fifth components of ActivitySample, which are the end
        // time and the step value.
        for ((_, _, _, endTime, stepValue) in activitySamples) {
            steps += stepValue.toLong()
            lastEndTime = endTime.millis
        }
        FLogger.local.d(TAG, "addRealTimeStepToActivitySample - steps=$steps, realTimeSteps=$realTimeSteps")
        if (steps < realTimeSteps) {
            try {
                val activityIntensities = ActivityIntensities()
                val noteSteps = (realTimeSteps - steps).toDouble()
                activityIntensities.setIntensity(noteSteps)
                // The added sample runs from 1 ms to 100 ms after the last end time, so it starts
                // only after every existing sample has ended.
                val rawStart = lastEndTime + 1
                val startTime = Date(rawStart)
                val start = DateTime(rawStart)
                val end = DateTime(lastEndTime + 100)
                val offset = DateHelper.getCurrentOffsetSeconds()
                val source = FitnessSourceType.Device.value
                val activitySample = ActivitySample(userId, startTime, start, end, noteSteps, 0.0, 0.0, 0, activityIntensities, offset, source, rawStart, rawStart, rawStart)
                activitySamples.add(activitySample)
            } catch (e: Exception) {
                FLogger.local.e(TAG, "addRealTimeStepToActivitySample - e=$e")
                e.printStackTrace()
            }

        }
        return activitySamples
    }

    /**
     * Negative counts are ignored. With no stamp, or a stamp from the same day as date, the stamp
     * is overwritten with date's millis and steps. A stamp from another day is cleared instead and
     * the new count is not stored, so only the next call writes a fresh stamp. A stamp that does
     * not split into exactly two parts, or whose time does not parse, is left as is. Example: a
     * stored "<today>_800" followed by a save of 950 leaves "<date millis>_950".
     */
    fun saveRealTimeStep(date: Date, steps: Long) {
        FLogger.local.d(TAG, "saveRealTimeStep - date=$date, steps=$steps")
        if (steps < 0) {
            return
        }
        val realTimeStepStamp = mSharedPreferencesManager.getRealTimeStepStamp()
        if (TextUtils.isEmpty(realTimeStepStamp)) {
            val realTimeStampBuilder = StringBuilder()
            realTimeStampBuilder.append(date.time.toString())
            realTimeStampBuilder.append("_")
            realTimeStampBuilder.append(steps)
            mSharedPreferencesManager.setRealTimeStepStamp(realTimeStampBuilder.toString())
        } else {
            val parts = TextUtils.split(realTimeStepStamp, "_")
            if (parts != null && parts.size == 2) {
                try {
                    val lastSampleRawTimeStamp = parts[0].toLong()
                    FLogger.local.d(TAG, "saveRealTimeStep - lastSampleRawTimeStamp=$date, savedRealTimeStepTimeStamp=" + Date(lastSampleRawTimeStamp))
                    if (DateHelper.isSameDay(Date(lastSampleRawTimeStamp), date)) {
                        val realTimeStampBuilder = StringBuilder()
                        realTimeStampBuilder.append(date.time.toString())
                        realTimeStampBuilder.append("_")
                        realTimeStampBuilder.append(steps)
                        mSharedPreferencesManager.setRealTimeStepStamp(realTimeStampBuilder.toString())
                    } else {
                        FLogger.local.d(TAG, "saveRealTimeStep - Different date, clear realTimeStepStamp")
                        mSharedPreferencesManager.setRealTimeStepStamp("")
                    }
                } catch (e: Exception) {
                    FLogger.local.e(TAG, "saveRealTimeStep - e=$e")
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Returns the stored count only when the stamp's day matches date. An empty or malformed
     * stamp, a stamp from another day, or a parse failure all give 0.
     */
    fun getRealTimeStep(date: Date): Long {
        val realTimeStepStampRawData = mSharedPreferencesManager.getRealTimeStepStamp()
        FLogger.local.d(TAG, "getRealTimeStep - data=$realTimeStepStampRawData, date=" + DateHelper.formatCompactDate(date))
        if (TextUtils.isEmpty(realTimeStepStampRawData)) {
            return 0
        }
        val parts = TextUtils.split(realTimeStepStampRawData, "_")
        if (parts == null || parts.size != 2) {
            return 0
        }
        return try {
            val lastSampleRawStartTime = parts[0].toLong()
            if (DateHelper.isSameDay(date, Date(lastSampleRawStartTime))) {
                parts[1].toLong()
            } else {
                0L
            }
        } catch (e: Exception) {
            FLogger.local.e(TAG, "getRealTimeStep - e=$e")
            e.printStackTrace()
            0L
        }

    }

    /**
     * Days before the user's register date give 0. Otherwise it starts from the stored summary's
     * steps, or 0 when there is no summary. Only for today with isSharePrefs set does it take the
     * larger of that and the live count. Example: a summary of 4000 and a live count of 4200 give
     * 4200.
     */
    fun getCurrentSteps(date: Date, isSharePrefs: Boolean): Float {
        val startOfDay = DateHelper.getStartOfDay(date)
        var steps = 0F
        if (startOfDay.before(PortfolioApp.instance.getUserRegisterDate())) {
            try {
                FLogger.local.d(TAG, "Inside " + TAG + ".getCurrentSteps, this date -" + date + "- before user signing up date, return null.")
                return 0F
            } catch (e: Exception) {
                e.printStackTrace()
                steps = 0.0f
            }

        } else {
            val activitySummary = mActivitySummaryDao.getActivitySummary(date)
            if (activitySummary != null) {
                steps = activitySummary.steps.toFloat()
            }
            if (DateHelper.isToday(date) && isSharePrefs) {
                val realTimeSteps = getRealTimeStep(date)
                FLogger.local.d(TAG, "getCurrentSteps - steps=$steps, realTimeSteps=$realTimeSteps")
                steps = Math.max(realTimeSteps.toFloat(), steps)
            }
        }
        return steps
    }

    companion object {
        private val TAG = ActivityStepHelper::class.java.simpleName

        /**
         * Falls back to 480 minutes when no sleep day is given.
         */
        fun getSleepGoal(sleepDay: MFSleepDay?): Int {
            var sleepGoal = 480
            if (sleepDay != null) {
                sleepGoal = sleepDay.goalMinutes
            }
            return sleepGoal
        }

        /**
         * Builds "userId:lowercased source type:realEndTime". sleepSession.source is used as an
         * index into FitnessSourceType.values(), so it must be a valid ordinal or the lookup
         * throws.
         */
        fun buildSleepCacheKey(userId: String, sleepSession: MFSleepSession): String {
            val type = FitnessSourceType.values()[sleepSession.source].value
            val typeLowerCase = type.toLowerCase()
            return userId + ":" + typeLowerCase + ":" + sleepSession.realEndTime
        }

        /**
         * Each goal type reads its own field from the summary and falls back to a fixed default
         * when the summary is null. Any other goal type gives 5000 whether or not a summary
         * exists.
         */
        fun getGoal(summary: ActivitySummary?, type: GoalType): Int {
            return when (type) {
                GoalType.TOTAL_STEPS -> if (summary != null) summary!!.stepGoal else 5000
                GoalType.ACTIVE_TIME -> if (summary != null) summary!!.activeTimeGoal else 30
                GoalType.CALORIES -> if (summary != null) summary!!.caloriesGoal else 140
                else -> 5000
            }
        }

        /**
         * Falls back to 8 when no tracking summary is given.
         */
        fun getGoalTarget(summary: GoalTrackingSummary?): Int {
            return if (summary != null) summary!!.goalTarget else 8
        }

        /**
         * Buckets minutes into 0 below 70, 1 from 70 to 139 and 2 from 140 up. Example: 100
         * minutes gives 1.
         */
        fun calculateIntensityLevel(sleepMinutes: Long): Int {
            return when {
                sleepMinutes < 70 -> 0
                sleepMinutes < 140 -> 1
                else -> 2
            }
        }
    }
}

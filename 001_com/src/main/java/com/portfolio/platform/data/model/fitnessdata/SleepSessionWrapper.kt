/*
 * Converts a fitness library SleepSession into a value object with Joda DateTimes fixed at the
 * session's own offset, wrapping heart rate when present and each state change in order.
 */
package com.portfolio.platform.data.model.fitnessdata

import com.solrerio.fitness.SleepSession
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class SleepSessionWrapper(
    val startTime: DateTime,
    val endTime: DateTime,
    val awakeMinutes: Int,
    val lightSleepMinutes: Int,
    val deepSleepMinutes: Int,
    val heartRate: HeartRateWrapper?,
    val normalizedSleepQuality: Int,
    val timezoneOffsetInSecond: Int,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy; only the
     * secondary constructor fills it.
     */
    val stateChanges: MutableList<SleepStateChangeWrapper> = mutableListOf()

    constructor(sleepSession: SleepSession) : this(
        DateTime(sleepSession.startTime * 1000L, DateTimeZone.forOffsetMillis(sleepSession.timezoneOffsetInSecond * 1000)),
        DateTime(sleepSession.endTime * 1000L, DateTimeZone.forOffsetMillis(sleepSession.timezoneOffsetInSecond * 1000)),
        sleepSession.awakeMinutes,
        sleepSession.lightSleepMinutes,
        sleepSession.deepSleepMinutes,
        heartRate = sleepSession.heartrate?.let { HeartRateWrapper(it) },
        sleepSession.normalizedSleepQuality,
        sleepSession.timezoneOffsetInSecond
    ) {
        sleepSession.stateChanges.forEach {
            this.stateChanges.add(SleepStateChangeWrapper(it))
        }
    }

}

/*
 * Holds one day's sleep record: goal and actual minutes, an optional sleep-state distribution, and
 * timestamps, serializable as a whole.
 */
package com.portfolio.platform.data.model.room.sleep

import com.solrerio.blesdk.obfuscated.HourUtils
import java.io.Serializable
import java.util.Date
import org.joda.time.DateTime

data class MFSleepDay(
    var date: Date,
    var goalMinutes: Int,
    var sleepMinutes: Int,
    var sleepStateDistInMinute: SleepDistribution?,
    var createdAt: DateTime?,
    var updatedAt: DateTime?
) : Serializable {
    /**
     * Properties declared in the body are left out of the data class's equals, hashCode, toString
     * and copy, so two days differing only here compare equal.
     */
    var pinType: Int = 0

    var timezoneOffset: Int = HourUtils.getTimezoneOffset()

    var averageSleepOfWeek: Double? = 0.0 // Average for week
}

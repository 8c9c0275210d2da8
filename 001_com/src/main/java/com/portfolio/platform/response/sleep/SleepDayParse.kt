package com.portfolio.platform.response.sleep

import com.google.gson.annotations.SerializedName
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import java.util.Date
import org.joda.time.DateTime

/**
 * One day of the server's sleep summaries (users/me/sleep-daily-summaries) as the page's _items
 * hold it; SleepSummariesRepository turns each into the MFSleepDay it stores.
 */
class SleepDayParse(
    @SerializedName("date") val date: Date?,
    @SerializedName("goalMinutes") val goalMinutes: Int,
    @SerializedName("sleepMinutes") val sleepMinutes: Int,
    @SerializedName("sleepStateDistInMinute") val sleepStateDistInMinute: SleepDistribution?,
    @SerializedName("timezoneOffset") val timezoneOffset: Int?,
    @SerializedName("createdAt") val createdAt: DateTime?,
    @SerializedName("updatedAt") val updatedAt: DateTime?
) {
    /** The stored day, or null for an item without a date. */
    fun getMFSleepBySleepDayParse(): MFSleepDay? {
        val day = date ?: return null
        val sleepDay = MFSleepDay(day, goalMinutes, sleepMinutes, sleepStateDistInMinute, createdAt, updatedAt)
        timezoneOffset?.let { sleepDay.timezoneOffset = it }
        return sleepDay
    }
}

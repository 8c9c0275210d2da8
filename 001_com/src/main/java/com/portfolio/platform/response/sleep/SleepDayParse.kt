package com.portfolio.platform.response.sleep

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.portfolio.platform.helper.GsonConvertDateTime
import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.SleepDistribution
import java.util.Date
import org.joda.time.DateTime

/**
 * One day of the server's sleep summaries (users/me/sleep-daily-summaries) as the page's _items
 * hold it; SleepSummariesRepository turns each into the MFSleepDay it stores. It reads them with a
 * plain Gson, so the times name their own adapter.
 */
class SleepDayParse(
    @SerializedName("date") val date: Date?,
    @SerializedName("goalMinutes") val goalMinutes: Int,
    @SerializedName("sleepMinutes") val sleepMinutes: Int,
    @SerializedName("sleepStateDistInMinute") val sleepStateDistInMinute: SleepDistribution?,
    @SerializedName("timezoneOffset") val timezoneOffset: Int?,
    @SerializedName("createdAt") @JsonAdapter(GsonConvertDateTime::class) val createdAt: DateTime?,
    @SerializedName("updatedAt") @JsonAdapter(GsonConvertDateTime::class) val updatedAt: DateTime?
) {
    /** The stored day, or null for an item without a date. */
    fun getMFSleepBySleepDayParse(): MFSleepDay? {
        val day = date ?: return null
        val sleepDay = MFSleepDay(day, goalMinutes, sleepMinutes, sleepStateDistInMinute, createdAt, updatedAt)
        timezoneOffset?.let { sleepDay.timezoneOffset = it }
        return sleepDay
    }
}

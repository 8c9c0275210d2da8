/*
 * Holds one day of the server's daily activity summary. toActivitySummary splits the date into
 * year, month and day in the phone's time zone and passes the totals and goals on.
 */
package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName
import com.portfolio.platform.data.model.room.fitness.ActivitySummary
import org.joda.time.DateTime
import java.util.Calendar
import java.util.Date

/**
 * One day of users/me/activity-daily-summaries: the day's totals as the server sums them from the
 * activities the app pushed, with the goals of that day. SummariesRepository stores each as an
 * ActivitySummary.
 */
class FitnessDayData(
    @SerializedName("date") val date: Date?,
    @SerializedName("timezoneName") val timezoneName: String?,
    @SerializedName("dstOffset") val dstOffset: Int?,
    @SerializedName("steps") val steps: Double,
    @SerializedName("calories") val calories: Double,
    @SerializedName("distance") val distance: Double,
    @SerializedName("activeTime") val activeTime: Int,
    @SerializedName("intensities") val intensities: List<Int>?,
    @SerializedName("stepGoal") val stepGoal: Int,
    @SerializedName("caloriesGoal") val caloriesGoal: Int,
    @SerializedName("activeTimeGoal") val activeTimeGoal: Int,
    @SerializedName("createdAt") val createdAt: DateTime?,
    @SerializedName("updatedAt") val updatedAt: DateTime?
) {
    fun toActivitySummary(): ActivitySummary {
        val calendar = Calendar.getInstance()
        // A null date falls back to the current moment, so the summary is filed under today.
        calendar.time = date ?: Date()
        // Calendar months count from 0, hence the +1: a date in March gives month 2 and is stored
        // as 3. A null intensities list becomes an empty one.
        val summary = ActivitySummary(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
            timezoneName, dstOffset, steps, calories, distance, intensities ?: emptyList(), activeTime,
            stepGoal, caloriesGoal, activeTimeGoal
        )
        // The timestamps are not constructor arguments, so they are copied after construction.
        summary.createdAt = createdAt
        summary.updatedAt = updatedAt
        return summary
    }
}

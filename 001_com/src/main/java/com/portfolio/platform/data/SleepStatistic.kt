package com.portfolio.platform.data

import com.google.gson.annotations.SerializedName
import java.util.Date
import org.joda.time.DateTime

/**
 * The user's sleep records and totals, as the server sends them and the app keeps them.
 */
data class SleepStatistic(
    @SerializedName("id")
    var id: String?,
    @SerializedName("uid")
    var uid: String?,
    @SerializedName("sleepTimeBestDay")
    var sleepTimeBestDay: SleepDailyBest,
    @SerializedName("sleepTimeBestStreak")
    var sleepTimeBestStreak: SleepDailyBest,
    @SerializedName("totalDays")
    var totalDays: Int,
    @SerializedName("totalSleeps")
    var totalSleeps: Int,
    @SerializedName("totalSleepMinutes")
    var totalSleepMinutes: Int,
    @SerializedName("totalSleepStateDistInMinute")
    var totalSleepStateDistInMinute: List<Int>,
    @SerializedName("createdAt")
    var createdAt: DateTime,
    @SerializedName("updatedAt")
    var updatedAt: DateTime
) {
    /**
     * The best night or streak of sleep: when it was and its minutes.
     */
    data class SleepDailyBest(
        @SerializedName("date")
        var date: Date,
        @SerializedName("value")
        var value: Int
    )
}

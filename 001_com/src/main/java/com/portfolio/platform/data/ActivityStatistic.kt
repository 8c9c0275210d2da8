/*
 * Gson fills these properties from the server's statistics JSON by their SerializedName keys. Each
 * best day or best streak of active time, calories and steps is a nested object holding its date
 * and its value. Only caloriesBestDay uses the CaloriesBestDay shape; the other five use
 * ActivityDailyBest. The class has no constructor without arguments, so Gson sets the fields by
 * reflection, and a key missing from the JSON can leave a non-null property null or zero.
 */
package com.portfolio.platform.data

import com.google.gson.annotations.SerializedName
import java.util.Date
import org.joda.time.DateTime

/**
 * The user's activity records and totals, as the server sends them and the app keeps them.
 */
data class ActivityStatistic(
    @SerializedName("id")
    var id: String?,
    @SerializedName("uid")
    var uid: String?,
    @SerializedName("activeTimeBestDay")
    var activeTimeBestDay: ActivityDailyBest,
    @SerializedName("activeTimeBestStreak")
    var activeTimeBestStreak: ActivityDailyBest,
    @SerializedName("caloriesBestDay")
    var caloriesBestDay: CaloriesBestDay,
    @SerializedName("caloriesBestStreak")
    var caloriesBestStreak: ActivityDailyBest,
    @SerializedName("stepsBestDay")
    var stepsBestDay: ActivityDailyBest,
    @SerializedName("stepsBestStreak")
    var stepsBestStreak: ActivityDailyBest,
    @SerializedName("totalActiveTime")
    var totalActiveTime: Int,
    @SerializedName("totalCalories")
    var totalCalories: Double,
    @SerializedName("totalDays")
    var totalDays: Int,
    @SerializedName("totalDistance")
    var totalDistance: Double,
    @SerializedName("totalSteps")
    var totalSteps: Int,
    @SerializedName("totalIntensityDistInStep")
    var totalIntensityDistInStep: List<Int>,
    @SerializedName("createdAt")
    var createdAt: DateTime,
    @SerializedName("updatedAt")
    var updatedAt: DateTime
) {
    /**
     * The best day or streak of one measure: when it was and its value.
     */
    data class ActivityDailyBest(
        @SerializedName("date")
        var date: Date,
        @SerializedName("value")
        var value: Int
    )

    /**
     * This differs from ActivityDailyBest only in its Double value, which keeps a fractional
     * calorie count. caloriesBestStreak still uses the Int shape.
     */
    data class CaloriesBestDay(
        @SerializedName("date")
        var date: Date,
        @SerializedName("value")
        var value: Double
    )
}

/*
 * Holds one day's activity totals, keyed by year, month and day, along with that day's goals and
 * optional week totals. The copy constructor carries over every property, including those declared
 * outside the primary constructor, and getDate turns the three day fields into a Date.
 */
package com.portfolio.platform.data.model.room.fitness

import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime

data class ActivitySummary(
    var year: Int,

    var month: Int,

    var day: Int,

    var timezoneName: String?,

    var dstOffset: Int?,

    var steps: Double,

    var calories: Double,

    var distance: Double,

    var intensities: List<Int>,

    var activeTime: Int = 0,

    // Goal field
    var stepGoal: Int = 0,

    var caloriesGoal: Int = 0,

    var activeTimeGoal: Int = 0
) {

    var createdAt: DateTime? = null

    var updatedAt: DateTime? = null

    var pinType: Int = 0

    var totalValuesOfWeek: TotalValuesOfWeek? = null

    constructor(activitySummary: ActivitySummary) : this(
        activitySummary.year,
        activitySummary.month,
        activitySummary.day,
        activitySummary.timezoneName,
        activitySummary.dstOffset,
        activitySummary.steps,
        activitySummary.calories,
        activitySummary.distance,
        activitySummary.intensities,
        activitySummary.activeTime,
        activitySummary.stepGoal,
        activitySummary.caloriesGoal,
        activitySummary.activeTimeGoal) {
        // These four properties sit outside the primary constructor, so neither the delegated call
        // nor the data class copy, equals or hashCode covers them; they are copied here by hand.
        this.createdAt = activitySummary.createdAt
        this.updatedAt = activitySummary.updatedAt
        this.pinType = activitySummary.pinType
        this.totalValuesOfWeek = activitySummary.totalValuesOfWeek
    }

    fun getDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar months are zero-based, so a stored month of 3 becomes 2, which is March; the
        // time of day stays at the moment getInstance was called.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.time
    }

    data class TotalValuesOfWeek(var totalStepsOfWeek: Double, var totalCaloriesOfWeek: Double, var totalActiveTimeOfWeek: Int)
}

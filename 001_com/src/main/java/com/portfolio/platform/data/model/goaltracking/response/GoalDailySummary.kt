/*
 * Maps a daily goal summary read through Gson, with DateTime timestamps, and converts it to the
 * stored GoalTrackingSummary form, turning both timestamps into epoch milliseconds.
 */
package com.portfolio.platform.data.model.goaltracking.response

import com.google.gson.annotations.SerializedName
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary

import java.util.Date

import org.joda.time.DateTime

data class GoalDailySummary(
    @SerializedName("date")
    var mDate: Date,
    @SerializedName("totalTracked")
    var mTotalTracked: Int,
    @SerializedName("goalTarget")
    var mGoalTarget: Int,
    @SerializedName("createdAt")
    var mCreatedAt: DateTime,
    @SerializedName("updatedAt")
    var mUpdatedAt: DateTime
) {
    /**
     * Returns null instead of throwing: any exception while building the summary, such as a
     * timestamp Gson left null, is logged and swallowed. The result starts with weekly totals and
     * pinType at 0.
     */
    fun toGoalTrackingSummary(): GoalTrackingSummary? {
        try {
            return GoalTrackingSummary(
                this.mDate,
                this.mTotalTracked,
                this.mGoalTarget,
                this.mCreatedAt.millis,
                this.mUpdatedAt.millis
            )
        } catch (e: Exception) {
            FLogger.local.e("GoalDailySummary", "toGoalTrackingSummary exception=$e")
            e.printStackTrace()
            return null
        }

    }
}

package com.portfolio.platform.data.model.goaltracking.response

import com.solrerio.blesdk.obfuscated.dmp
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.goaltracking.GoalTrackingSummary

import java.util.Date

import org.joda.time.DateTime

data class GoalDailySummary(
    @dmp("date")
    var mDate: Date,
    @dmp("totalTracked")
    var mTotalTracked: Int,
    @dmp("goalTarget")
    var mGoalTarget: Int,
    @dmp("createdAt")
    var mCreatedAt: DateTime,
    @dmp("updatedAt")
    var mUpdatedAt: DateTime
) {
    /**
     * Timestamps become epoch milliseconds via DateTime.millis; any exception is logged and yields
     * null, so callers must handle null.
     */
    fun toGoalTrackingSummary(): GoalTrackingSummary? {
        try {
            // Weekly totals and pinType keep their default of 0.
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

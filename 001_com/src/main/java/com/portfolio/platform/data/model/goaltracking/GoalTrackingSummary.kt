/*
 * Holds one day's goal-tracking count against its target, plus weekly totals and a pin flag kept
 * as body fields. Equality is redefined to compare counts only, and hashing is made constant to
 * match.
 */
package com.portfolio.platform.data.model.goaltracking

import com.google.gson.annotations.SerializedName

import java.util.Date

data class GoalTrackingSummary(
    @SerializedName("date")
    var date: Date,
    @SerializedName("totalTracked")
    var totalTracked: Int,
    @SerializedName("goalTarget")
    var goalTarget: Int,
    @SerializedName("createdAt")
    var createdAt: Long,
    @SerializedName("updatedAt")
    var updatedAt: Long
) {
    var pinType = 0
    var totalTargetOfWeek = 0
    var totalValueOfWeek = 0

    // Compares only the tracked and target values, not the date or timestamps.
    override fun equals(other: Any?): Boolean {
        if (other is GoalTrackingSummary) {
            // Weekly totals are also compared, while pinType is not, so two days with equal daily
            // numbers but different week sums are unequal.
            if (totalTracked == other.totalTracked &&
                goalTarget == other.goalTarget &&
                totalTargetOfWeek == other.totalTargetOfWeek &&
                totalValueOfWeek == other.totalValueOfWeek
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // A constant hash keeps equal objects hashing alike even though equals ignores date and
        // timestamps, at the cost of putting every instance in one hash bucket.
        return 0
    }

}

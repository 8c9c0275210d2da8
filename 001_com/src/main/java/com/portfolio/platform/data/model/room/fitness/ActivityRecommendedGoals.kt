/*
 * Holds recommended daily step, calorie and active-time goals, with JSON keys mapped through
 * Gson's SerializedName; id is marked ExcludeField and starts at 0.
 */
package com.portfolio.platform.data.model.room.fitness

import com.solrerio.blesdk.obfuscated.ExcludeField
import com.google.gson.annotations.SerializedName

data class ActivityRecommendedGoals(
    @SerializedName("recommendedGoalSteps")
    var recommendedStepsGoal: Int,
    @SerializedName("recommendedGoalCalories")
    var recommendedCaloriesGoal: Int,
    @SerializedName("recommendedGoalActiveTime")
    var recommendedActiveTimeGoal: Int
) {

    @ExcludeField
    var id: Int = 0
}

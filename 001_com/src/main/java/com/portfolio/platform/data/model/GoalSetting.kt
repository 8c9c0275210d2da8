package com.portfolio.platform.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's goal-tracking target: how many times a day the goal is to be tracked. One row, id 0.
 */
data class GoalSetting(
    @SerializedName("currentTarget")
    var currentTarget: Int
) {
    var id: Int = 0
}

/*
 * Carries the current step, calorie and active-time goals, with Gson mapping each property to the
 * JSON key in its @SerializedName annotation, plus an id and the UTC offset taken at construction.
 */
package com.portfolio.platform.data.model.room.fitness

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import java.util.Date
import java.util.TimeZone

data class ActivitySettings(@SerializedName("currentGoalSteps")
                            var currentStepGoal: Int,
                            @SerializedName("currentGoalCalories")
                            var currentCaloriesGoal: Int,
                            @SerializedName("currentGoalActiveTime")
                            var currentActiveTimeGoal: Int) {
    /**
     * The id is not a constructor parameter, so it starts at 0 on every new instance.
     */
    @Expose
    var id: Int = 0

    // Offset of the default time zone from UTC, in seconds
    @SerializedName("timezoneOffset")
    var timezone: Int? = TimeZone.getDefault().getOffset(Date().time) / 1000
}

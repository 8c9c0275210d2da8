package com.portfolio.platform.data.model.room.fitness

import com.solrerio.blesdk.obfuscated.dmp
import com.solrerio.blesdk.obfuscated.egy
import java.util.Date
import java.util.TimeZone

data class ActivitySettings(@dmp("currentGoalSteps")
                            var currentStepGoal: Int,
                            @dmp("currentGoalCalories")
                            var currentCaloriesGoal: Int,
                            @dmp("currentGoalActiveTime")
                            var currentActiveTimeGoal: Int) {
    @egy
    var id: Int = 0

    // Offset of the default time zone from UTC, in seconds
    @dmp("timezoneOffset")
    var timezone: Int? = TimeZone.getDefault().getOffset(Date().time) / 1000
}

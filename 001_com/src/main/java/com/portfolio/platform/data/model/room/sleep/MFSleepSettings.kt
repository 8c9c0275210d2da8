package com.portfolio.platform.data.model.room.sleep

import com.solrerio.blesdk.obfuscated.ExcludeField
import com.solrerio.blesdk.obfuscated.JsonFieldName

/**
 * The JSON key counts the goal in minutes, so sleepGoal holds minutes.
 */
data class MFSleepSettings(@field:JsonFieldName("currentGoalMinutes") var sleepGoal: Int) {

    @ExcludeField
    var id: Int = 0

    @JsonFieldName("timezoneOffset")
    var timezoneOffset: Int = 0
}

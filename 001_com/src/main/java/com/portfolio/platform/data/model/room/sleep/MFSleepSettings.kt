/*
 * Holds a sleep goal in minutes, mapped by Gson to currentGoalMinutes, plus an id and timezone
 * offset.
 */
package com.portfolio.platform.data.model.room.sleep

import com.solrerio.blesdk.obfuscated.ExcludeField
import com.google.gson.annotations.SerializedName

data class MFSleepSettings(@field:SerializedName("currentGoalMinutes") var sleepGoal: Int) {

    @ExcludeField
    var id: Int = 0

    @SerializedName("timezoneOffset")
    var timezoneOffset: Int = 0
}

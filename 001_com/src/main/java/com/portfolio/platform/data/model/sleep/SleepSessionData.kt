/*
 * Holds one sleep session; SleepDayData treats each state's index as a minute offset within
 * durationInMinutes.
 */
package com.portfolio.platform.data.model.sleep

import com.portfolio.platform.service.syncmodel.WrapperSleepStateChange

data class SleepSessionData(
    var durationInMinutes: Int,
    var startTimeString: String,
    var endTimeString: String,
    var sleepStates: List<WrapperSleepStateChange>
)

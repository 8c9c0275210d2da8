package com.portfolio.platform.data

import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSession

/**
 * The sleep of one day: the day's totals and goal, with the sessions recorded on that day.
 */
data class SleepSummary(
    val sleepDay: MFSleepDay?,
    val sleepSessions: List<MFSleepSession>
)

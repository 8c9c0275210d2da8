package com.portfolio.platform.data

import com.portfolio.platform.data.model.room.sleep.MFSleepDay
import com.portfolio.platform.data.model.room.sleep.MFSleepSession
import java.util.Date

/**
 * The sleep of one day: the day's totals and goal, with the sessions recorded on that day.
 */
data class SleepSummary(
    val sleepDay: MFSleepDay?,
    val sleepSessions: List<MFSleepSession> = emptyList()
) {
    /** The day summed up; a summary without a sleep day has none. */
    val date: Date
        get() = sleepDay!!.date
}

/*
 * Holds one day's sleep record and its sessions, and splits the sessions' minutes into awake,
 * light and restful totals on demand. The first read of any of the three getters runs updateData,
 * which walks every session's state changes and stores the three sums. Later reads return the
 * stored sums without recomputing.
 */
package com.portfolio.platform.data.model.sleep

import com.evlaria.frameworks.buttonservice.log.FLogger

data class SleepDayData(
    var date: String,
    var totalSleepMinutes: Int,
    var sleepGoal: Int,
    var sessionList: ArrayList<SleepSessionData>
) {

    private var mDayAwake = 0

    private var mDayLight = 0

    private var mDayRestful = 0

    /**
     * Set only after all three sums are written, so a reader that sees true skips the recount.
     */
    @Volatile
    private var isDataUpdated = false


    val dayAwake: Int
        get() {
            if (!isDataUpdated) {
                updateData()
            }
            return mDayAwake
        }

    val dayLight: Int
        get() {
            if (!isDataUpdated) {
                updateData()
            }
            return mDayLight
        }

    val dayRestful: Int
        get() {
            if (!isDataUpdated) {
                updateData()
            }
            return mDayRestful
        }

    private fun updateData() {
        mDayAwake = 0
        mDayLight = 0
        mDayRestful = 0
        for (sleepSession in sessionList) {
            val sleepStates = sleepSession.sleepStates
            val sleepStateSize = sleepStates.size
            val duration = sleepSession.durationInMinutes
            for (i in 0 until sleepStateSize) {
                // the last state lasts until the end of the session
                val state = sleepStates[i].state
                // A state's span runs to the next state's index. For example, with states at index
                // 0 (state 1) and 30 (state 2) and a 90-minute session, light gets 30 and restful
                // gets 60.
                val nextIndex: Int = if (i < sleepStateSize - 1) {
                    sleepStates[i + 1].index.toInt()
                } else {
                    duration
                }
                val minuteLength = nextIndex - sleepStates[i].index.toInt()
                // State 1 counts as light and 2 as restful; any other value counts as awake.
                when (state) {
                    1 -> mDayLight += minuteLength
                    2 -> mDayRestful += minuteLength
                    else -> mDayAwake += minuteLength
                }
            }
        }
        isDataUpdated = true
        FLogger.local.d(TAG, "awake: $mDayAwake, light: $mDayLight, restful: $mDayRestful")
    }

    companion object {
        private val TAG: String = SleepDayData::class.java.simpleName
    }
}

/*
 * Lets the user edit one of two inactivity nudge times, the start (type 0) or the end (any other
 * type), stored as minutes since midnight. The type is set through setHour before start runs.
 * start loads every saved model off the calling context, shows the one matching the type and
 * caches both the start and end models. updateReminder turns the picker's text into
 * selectedMinutes, and save checks that value against the other cached time before upserting the
 * edited model. save reads both cached models, so start's load must finish first.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.InactivityNudgeTimeModel
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InactivityNudgeTimePresenter(
    private val view: SaveContactGroupsContract.View2,
    private val remindersSettingsDatabase: RemindersSettingsDatabase
) : SaveContactGroupsContract.Presenter() {
    /**
     * Filled by start from the type 0 row, while endTimeModel takes the row of any other type.
     */
    private var startTimeModel: InactivityNudgeTimeModel? = null
    private var endTimeModel: InactivityNudgeTimeModel? = null
    /**
     * Minutes since midnight from the last updateReminder call, for example 930 for 15:30; save
     * reads it.
     */
    private var selectedMinutes: Int = 0
    /**
     * 0 selects the start time and any other value the end time; it picks the label, the row shown
     * and the branch in save.
     */
    private var nudgeTimeType: Int = 0

    private fun getLabel(type: Int): String {
        return if (type == 0) {
            LanguageHelper.getString(PortfolioApp.instance, 2131820585)
        } else {
            LanguageHelper.getString(PortfolioApp.instance, 2131820583)
        }
    }

    fun attach() {
        view.setPresenter(this)
    }

    /**
     * Calculates the total minutes from the hour, the minute and isPM.
     */

    override fun updateReminder(hourValue: String, minuteValue: String, isPM: Boolean) {
        FLogger.local.d(TAG, "updateTime: hourValue = $hourValue, minuteValue = $minuteValue, isPM = $isPM")
        var hour = 0
        var minute = 0
        // a failed hour parse leaves the minute at 0 as well
        try {
            hour = hourValue.toInt()
            minute = minuteValue.toInt()
        } catch (e: Exception) {
            FLogger.local.e(TAG, "Exception when parse time e=$e")
        }

        // In 12-hour mode, 12 AM becomes hour 0, 12 PM stays 12 and other PM hours gain 12, so
        // 3:30 PM gives 15 * 60 + 30 = 930.
        val is24H = android.text.format.DateFormat.is24HourFormat(PortfolioApp.instance)
        if (is24H) {
            selectedMinutes = hour * 60 + minute
        } else {
            if (isPM) {
                if (hour == 12) {
                    hour = 12
                } else {
                    hour += 12
                }
            } else if (hour == 12) {
                hour = 0
            }
            selectedMinutes = hour * 60 + minute
        }
    }

    override fun setHour(hour: Int) {
        nudgeTimeType = hour
    }

    override fun save() {
        // The start may equal the end but not exceed it. With the end at 1020, a choice of 1080
        // shows the title and saves nothing.
        if (nudgeTimeType == 0) {
            if (selectedMinutes > endTimeModel!!.minutes) {
                val title = LanguageHelper.getString(PortfolioApp.instance, 2131820578)
                view.showTitle(title)
            } else {
                startTimeModel!!.minutes = selectedMinutes
                // The upsert runs in a transaction on defaultDispatcher, and the view closes only
                // after that write returns.
                coroutineScope.launch {
                    withContext(defaultDispatcher) {
                        remindersSettingsDatabase.runInTransaction {
                            remindersSettingsDatabase.inactivityNudgeTimeDao.upsertInactivityNudgeTime(startTimeModel!!)
                        }
                    }
                    view.close()
                }
            }
        } else {
            // The end may equal the start but not fall before it.
            if (selectedMinutes < startTimeModel!!.minutes) {
                val title = LanguageHelper.getString(PortfolioApp.instance, 2131820578)
                view.showTitle(title)
            } else {
                endTimeModel!!.minutes = selectedMinutes
                coroutineScope.launch {
                    withContext(defaultDispatcher) {
                        remindersSettingsDatabase.runInTransaction {
                            remindersSettingsDatabase.inactivityNudgeTimeDao.upsertInactivityNudgeTime(endTimeModel!!)
                        }
                    }
                    view.close()
                }
            }
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            val list = withContext(defaultDispatcher) {
                remindersSettingsDatabase.inactivityNudgeTimeDao.listInactivityNudgeTimeModel
            }
            // Every row whose type matches refreshes the view. Separately, every row is cached as
            // start or end by its own type.
            for (model in list) {
                if (model.nudgeTimeType == nudgeTimeType) {
                    val is24H = android.text.format.DateFormat.is24HourFormat(PortfolioApp.instance)
                    view.showEnabled(is24H)
                    view.showMessage(getLabel(nudgeTimeType))
                    view.showHour(model.minutes, is24H)
                }
                if (model.nudgeTimeType == 0) {
                    startTimeModel = model
                } else {
                    endTimeModel = model
                }
            }
        }
    }

    /**
     * Only logs; no pending launch is cancelled here.
     */
    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }

    companion object {
        private val TAG = InactivityNudgeTimePresenter::class.java.simpleName
    }
}

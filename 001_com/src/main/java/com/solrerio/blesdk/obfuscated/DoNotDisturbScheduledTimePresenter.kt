/*
 * Edits one do-not-disturb scheduled time, either the start or the end, chosen through
 * setStartMinute. start loads all stored scheduled times off the main dispatcher, caches the start
 * and end records, and shows the minutes of the record matching the chosen type. saveSettings
 * turns the picked hour, minute and AM/PM into minutes of the day, held in timeMinutes. save then
 * writes that value into the cached record of the chosen type inside a transaction and closes the
 * view. setStartMinute should come before start, and start must finish before save, since without
 * a cached record nothing is written.
 */
package com.solrerio.blesdk.obfuscated

import android.text.format.DateFormat
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.DNDScheduledTimeModel
import com.portfolio.platform.data.source.local.dnd.DNDSettingsDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DoNotDisturbScheduledTimePresenter(
    mView: DndSettingsContract.DndSettingsView, mDNDSettingsDatabase: DNDSettingsDatabase
) : DndSettingsContract.DndSettingsPresenterBase() {
    private val view: DndSettingsContract.DndSettingsView = mView
    private val settingsDatabase: DNDSettingsDatabase = mDNDSettingsDatabase
    private var startTimeModel: DNDScheduledTimeModel? = null
    private var endTimeModel: DNDScheduledTimeModel? = null
    private var scheduledTimeType = 0 // 0 = start, otherwise end
    private var timeMinutes = 0

    companion object {
        private val TAG = DoNotDisturbScheduledTimePresenter::class.java.simpleName
    }

    /**
     * Picks one of two localized string resources by type: 0 gets the start text, any other value
     * gets the end text.
     */
    private fun getAlertText(scheduledTimeType: Int): String {
        return if (scheduledTimeType == 0) {
            LanguageHelper.getString(PortfolioApp.instance, 2131820585)
        } else {
            LanguageHelper.getString(PortfolioApp.instance, 2131820583)
        }
    }

    fun bindView() {
        view.setPresenter(this)
    }

    override fun saveSettings(hourValue: String, minuteValue: String, isPM: Boolean) {
        FLogger.local.d(TAG, "updateTime: hourValue = $hourValue, minuteValue = $minuteValue, isPM = $isPM")
        var hour = 0
        var minute = 0
        // If parsing throws, values parsed before the failure remain and the rest stay 0, so the
        // result is still a minute of the day.
        try {
            hour = hourValue.toInt()
            minute = minuteValue.toInt()
        } catch (e: Exception) {
            FLogger.local.e(TAG, "Exception when parse time e=$e")
        }
        val is24Hour =
            DateFormat.is24HourFormat(PortfolioApp.instance)
        // Convert the picked value to minutes of the day
        if (!is24Hour) {
            // 12 PM stays 12 and 12 AM becomes 0; for example, 7:30 PM gives hour 19 and
            // timeMinutes 1170.
            hour = if (isPM) {
                if (hour == 12) {
                    12
                } else {
                    hour + 12
                }
            } else {
                if (hour == 12) {
                    0
                } else {
                    hour
                }
            }
            timeMinutes = 60 * hour + minute
        } else {
            // In 24-hour mode the hour is used unchanged, so 07:30 gives 450.
            timeMinutes = 60 * hour + minute
        }
    }

    override fun setStartMinute(scheduledTimeType: Int) {
        this.scheduledTimeType = scheduledTimeType
    }

    override fun save() {
        coroutineScope.launch {
            withContext(defaultDispatcher) {
                // apply changes the cached model in place; if that model is still null, time is
                // null and no insert happens.
                val time = if (scheduledTimeType == 0) {
                    startTimeModel?.apply {
                        minutes = timeMinutes
                    }
                } else {
                    endTimeModel?.apply {
                        minutes = timeMinutes
                    }
                }
                if (time != null) {
                    settingsDatabase.runInTransaction(Runnable {
                        settingsDatabase.getDNDScheduledTimeDao().insertDNDScheduledTime(time)
                    })
                }
            }
            // Runs after the write finishes and closes the view even when nothing was saved.
            view.close()
        }
    }

    override fun start() {
        FLogger.local.d(TAG, "start")
        coroutineScope.launch {
            val listDNDTime =
                withContext(defaultDispatcher) {
                    settingsDatabase.getDNDScheduledTimeDao()
                        .getListDNDScheduledTimeModel()
                }
            // Records of type 0 go to startTimeModel and all others to endTimeModel. If a type has
            // duplicates, the last one wins, and each match shows the alert and minutes again.
            listDNDTime.forEach {
                if (it.scheduledTimeType == scheduledTimeType) {
                    view.showErrorMessage(getAlertText(scheduledTimeType))
                    view.showStartMinute(it.minutes)
                }
                if (it.scheduledTimeType == 0) {
                    startTimeModel = it
                } else {
                    endTimeModel = it
                }
            }
        }
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
    }
}

/*
 * Keeps the edited alarm's state (minutes since midnight, the repeat flag and the set of repeat
 * days) and pushes each change to the view. start registers the broadcast receivers of the save
 * and delete use cases and stop unregisters them, so the two calls must pair up. Saving puts the
 * alarm into a copy of the alarm list and sends the whole list through SetAlarms; on success it
 * reschedules the phone's wake-ups through AlarmHelper. Deleting goes through DeleteAlarm in the
 * same way. Each result hides the loading view before the view hears the outcome.
 */
package com.solrerio.blesdk.obfuscated

import android.util.SparseIntArray
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import java.util.Date
import java.util.UUID

/**
 * Presenter of the add/edit alarm screen (EditAlarmFragment): the time, the repeat days and the
 * repeat switch of one alarm, sent to the watch with the watch's other alarms, or deleted.
 */
class AlarmPresenter(
    private val view: AlarmContract.AlarmView,
    private val deviceId: String,
    private val alarms: ArrayList<Alarm>,
    private val alarm: Alarm?,
    private val setAlarms: SetAlarms,
    private val alarmHelper: AlarmHelper,
    private val deleteAlarm: DeleteAlarm,
    private val userRepository: UserRepository
) : AlarmContract.Presenter() {
    /**
     * Minutes since midnight; a new alarm starts at 8:00.
     */
    private var minutes = alarm?.let { it.hour * 60 + it.minute } ?: DEFAULT_MINUTES
    /**
     * Repeat days are saved only while this is true.
     */
    private var isRepeated = alarm?.isRepeated ?: false

    /**
     * Calendar day (1 Sunday to 7 Saturday) to itself, for each day the alarm repeats on.
     */
    private val days = SparseIntArray().apply { alarm?.days?.forEach { put(it, it) } }

    /**
     * Called by the members injector once the presenter is built.
     */
    fun onInjected() {
        view.setPresenter(this)
    }

    override fun start() {
        setAlarms.registerBroadcastReceiver()
        deleteAlarm.registerBroadcastReceiver()
        view.setVibrateState(alarm == null)
        if (alarm != null) {
            // An alarm that exists can be deleted: its delete button shows.
            view.showSaveSuccess()
        }
        view.showHour(minutes)
        view.setRepeatState(isRepeated)
        view.showRepeatDays(days)
        // The snooze control is enabled unless the alarm repeats on no day. For example, repeat on
        // with no days selected gives false.
        view.setSnoozeState(!isRepeated || days.size() > 0)
    }

    override fun stop() {
        setAlarms.unregisterBroadcastReceiver()
        deleteAlarm.unregisterBroadcastReceiver()
    }

    /**
     * The pickers give a 12-hour time: 12 AM is midnight, 12 PM noon.
     */
    override fun onAlarmLabelChanged(hour: String, minute: String, isPM: Boolean) {
        // A hour or minute that is not a number leaves minutes unchanged.
        val hour12 = hour.toIntOrNull() ?: return
        val minuteValue = minute.toIntOrNull() ?: return
        // Worked examples: 12 AM and minute 5 give (0+0)*60 + 5 = 5, which is 00:05. 12 PM gives
        // (0+12)*60 = 720. 7 PM and minute 30 give 19*60 + 30 = 1170.
        minutes = (hour12 % 12 + if (isPM) 12 else 0) * 60 + minuteValue
    }

    override fun onVibrateToggled(enabled: Boolean) {
        isRepeated = enabled
        view.setSnoozeState(!isRepeated || days.size() > 0)
    }

    override fun onRepeatChanged(selected: Boolean, dayOfWeek: Int) {
        // The day is both key and value, so selecting a day twice keeps one entry, and deleting a
        // day that is not there does nothing.
        if (selected) days.put(dayOfWeek, dayOfWeek) else days.delete(dayOfWeek)
        view.showRepeatDays(days)
        view.setSnoozeState(!isRepeated || days.size() > 0)
    }

    override fun onAlarmSaved() {
        val now = DateHelper.formatUtcIso(Date())
        // The SparseIntArray yields its keys in ascending order. When repeat is off, null is saved
        // even if days were picked.
        val repeatDays = if (isRepeated) IntArray(days.size()) { days.keyAt(it) } else null
        // An edited alarm keeps its other fields and is marked PIN_CHANGED. A new alarm gets a
        // random UUID string, the current time in both timestamps, and PIN_NEW.
        val saved = alarm?.copy(hour = minutes / 60, minute = minutes % 60, days = repeatDays, isActive = true,
            isRepeated = isRepeated, updatedAt = now, pinType = PIN_CHANGED)
            ?: Alarm(null, UUID.randomUUID().toString(), "", minutes / 60, minutes % 60, repeatDays, true, isRepeated,
                now, now, PIN_NEW)
        // Removing any alarm with the saved alarm's uri before appending it makes an edit replace
        // the alarm instead of adding a duplicate. ArrayList makes a copy, so the alarms list
        // passed to the constructor stays as it was.
        val all = ArrayList(alarms.filter { it.uri != saved.uri })
        all.add(saved)
        view.showLoading()
        setAlarms.executeUseCase(SetAlarms.RequestValues(deviceId, all, saved),
            object : UseCase.UseCaseCallback<SetAlarms.ResponseValue, SetAlarms.ErrorRequestValues> {
                override fun onSuccess(response: SetAlarms.ResponseValue) {
                    view.hideLoading()
                    // refreshAlarms recomputes the next one-time ring on an IO coroutine. It runs
                    // only after a successful save.
                    alarmHelper.refreshAlarms(PortfolioApp.instance)
                    view.showAlarm(saved, true)
                }

                override fun onError(errorValue: SetAlarms.ErrorRequestValues) {
                    FLogger.local.e(TAG, "onAlarmSaved - failed")
                    view.hideLoading()
                    // Even on failure, the view still receives the alarm that was built, flagged
                    // with false.
                    view.showAlarm(saved, false)
                }
            })
    }

    override fun onAlarmDeleted() {
        // With no existing alarm there is nothing to delete, so the screen just closes.
        val current = alarm ?: return view.exit()
        view.showLoading()
        // The full alarm list is passed unchanged; current names the alarm to remove.
        deleteAlarm.executeUseCase(DeleteAlarm.RequestValues(deviceId, alarms, current),
            object : UseCase.UseCaseCallback<DeleteAlarm.ResponseValue, DeleteAlarm.ErrorValues> {
                override fun onSuccess(response: DeleteAlarm.ResponseValue) {
                    view.hideLoading()
                    alarmHelper.refreshAlarms(PortfolioApp.instance)
                    view.exit()
                }

                override fun onError(errorValue: DeleteAlarm.ErrorValues) {
                    FLogger.local.e(TAG, "onAlarmDeleted - errorCode=${errorValue.errorCode}")
                    view.hideLoading()
                    view.showSaveError()
                }
            })
    }

    companion object {
        private const val TAG = "AlarmPresenter"
        private const val DEFAULT_MINUTES = 8 * 60
        /**
         * Written to pinType: 1 for an alarm created on this screen, 2 for one edited here.
         */
        private const val PIN_NEW = 1
        private const val PIN_CHANGED = 2
    }
}

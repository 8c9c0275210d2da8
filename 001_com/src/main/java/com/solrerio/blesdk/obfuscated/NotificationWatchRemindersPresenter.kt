/*
 * Presenter for a reminders settings screen that tracks four on/off flags and shows the
 * inactivity-nudge time window and remind time read from the reminders database. Flags are read
 * from SharedPreferencesManager into a saved snapshot and a working copy; each toggle handler
 * flips one working flag and asks the view to show or hide the toggle depending on whether any
 * flag now differs from its snapshot. The two observers display the stored times, or store
 * defaults when nothing is stored yet. save() reads the stored times, sends them with the nudge
 * flag to the active device, writes all four flags back and closes the view. start() attaches the
 * observers and loads the last three snapshots; stop() detaches the observers.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.InactiveNudgeData
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.InactivityNudgeTimeModel
import com.portfolio.platform.data.RemindTimeModel
import com.portfolio.platform.data.source.local.reminders.RemindersSettingsDatabase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationWatchRemindersPresenter(
    mView: NotificationWatchRemindersContract.View2,
    mSharedPreferencesManager: SharedPreferencesManager,
    mRemindersSettingsDatabase: RemindersSettingsDatabase
) : NotificationWatchRemindersContract.Presenter() {
    private val remindersSettingsDatabase: RemindersSettingsDatabase = mRemindersSettingsDatabase

    /**
     * Working copy of the nudge flag; it and its snapshot are loaded in init, while the other
     * three pairs are loaded only in start().
     */
    private var inactivityNudgeEnabled: Boolean

    private var remindEnabled: Boolean = false

    private var sedentaryAlertEnabled: Boolean = false

    private var alarmEnabled: Boolean = false
    /**
     * Snapshot fields are never rewritten after loading, so hasChanges always compares against the
     * values read at setup.
     */
    private var savedInactivityNudgeEnabled: Boolean
    private var savedRemindEnabled: Boolean = false
    private var savedSedentaryAlertEnabled: Boolean = false
    private var savedAlarmEnabled: Boolean = false
    private val inactivityNudgeData: LiveData<List<InactivityNudgeTimeModel>>
    private val mSharedPreferencesManager: SharedPreferencesManager
    private val remindTime: LiveData<RemindTimeModel>
    private val view: NotificationWatchRemindersContract.View2
    private val inactivityNudgeObserver = InactivityNudgeObserver()
    private val remindTimeObserver = RemindTimeObserver()

    inner class InactivityNudgeObserver : Observer<List<InactivityNudgeTimeModel>> {
        override fun onChanged(t: List<InactivityNudgeTimeModel>) {
            if (t != null && t.isNotEmpty()) {
                for (item in t) {
                    // Type 0 is the start of the window and goes to the title; any other type goes
                    // to the message.
                    if (item.nudgeTimeType == 0) {
                        view.showTitleSpannable(
                            HourUtils.formatStringInMinutesToRequestedFormat(
                                item.minutes
                            )
                        )
                    } else {
                        view.showMessageSpannable(
                            HourUtils.formatStringInMinutesToRequestedFormat(
                                item.minutes
                            )
                        )
                    }
                }
                // Returning here keeps the defaults below from overwriting stored times.
                return
            }

            // Nothing stored yet: store the default start and end times
            val arrayList: MutableList<InactivityNudgeTimeModel> = ArrayList()
            // Minutes since midnight, split in save() as 660 / 60 = 11 hours and 660 % 60 = 0
            // minutes; 1260 gives 21 and 0.
            val defaultStart = InactivityNudgeTimeModel("Start", 660, 0)
            val defaultEnd = InactivityNudgeTimeModel("End", 1260, 1)
            arrayList.add(defaultStart)
            arrayList.add(defaultEnd)

            // The upsert runs on ioDispatcher; once it lands the LiveData should emit again and
            // reach the branch above.
            coroutineScope.launch {
                withContext(ioDispatcher) {
                    remindersSettingsDatabase.getInactivityNudgeTimeDao()
                        .upsertListInactivityNudgeTime(arrayList)
                }
            }
        }
    }

    inner class RemindTimeObserver : Observer<RemindTimeModel?> {
        override fun onChanged(t: RemindTimeModel?) {
            onRemindTimeLoaded(t)
        }

        fun onRemindTimeLoaded(remindTimeModel: RemindTimeModel?) {
            // A null model means nothing is stored, so the default of 20 minutes is written
            // instead of shown; the label updates only after the database emits the new row.
            if (remindTimeModel == null) {
                // Nothing stored yet: store the default remind time
                val defaultRemindTimeModel = RemindTimeModel("RemindTime", 20)
                coroutineScope.launch {
                    withContext(ioDispatcher) {
                        remindersSettingsDatabase.getRemindTimeDao()
                            .upsertRemindTimeModel(defaultRemindTimeModel)
                    }
                }
                return
            }
            view.showLabel(
                HourUtils.formatMinutes(
                    remindTimeModel.minutes
                )
            )
        }
    }

    /**
     * True when any of the four working flags differs from its snapshot, e.g. snapshot true, flip
     * to false gives true, flip back gives false.
     */
    private val hasChanges: Boolean
        get() = inactivityNudgeEnabled != savedInactivityNudgeEnabled || remindEnabled != savedRemindEnabled || sedentaryAlertEnabled != savedSedentaryAlertEnabled || alarmEnabled != savedAlarmEnabled

    fun setPresenter() {
        view.setPresenter(this)
    }

    override fun onSaveAlarmSuccess() {
        // xor true flips the flag; unlike the other three handlers this one also refreshes the
        // app-enabled switch.
        inactivityNudgeEnabled = inactivityNudgeEnabled xor true
        if (hasChanges) {
            view.showToggle(true)
        } else {
            view.showToggle(false)
        }
        view.showAppEnabled(inactivityNudgeEnabled)
    }

    override fun onToggleChanged() {
        // Each flip re-evaluates hasChanges, so two flips in a row hide the toggle again.
        remindEnabled = remindEnabled xor true
        if (hasChanges) {
            view.showToggle(true)
            return
        }
        view.showToggle(false)
    }

    override fun onTitleChanged() {
        sedentaryAlertEnabled = sedentaryAlertEnabled xor true
        if (hasChanges) {
            view.showToggle(true)
            return
        }
        view.showToggle(false)
    }

    override fun onMessageChanged() {
        alarmEnabled = alarmEnabled xor true
        if (hasChanges) {
            view.showToggle(true)
            return
        }
        view.showToggle(false)
    }

    override fun save() {
        coroutineScope.launch {
            // Both stay 0 if the table holds no rows; if several rows share a type, the last one
            // in the list wins.
            var startTime = 0
            var endTime = 0
            // Captured before the suspending reads, so a toggle during the reads does not change
            // what is sent.
            val isEnable: Boolean = inactivityNudgeEnabled
            val inactivityNudgeTimeList =
                withContext(ioDispatcher) {
                    remindersSettingsDatabase.getInactivityNudgeTimeDao()
                        .getListInactivityNudgeTimeModel()
                }
            for (inactivityNudgeTimeModel in inactivityNudgeTimeList) {
                if (inactivityNudgeTimeModel.nudgeTimeType == 0) {
                    startTime = inactivityNudgeTimeModel.minutes
                } else if (inactivityNudgeTimeModel.nudgeTimeType == 1) {
                    endTime = inactivityNudgeTimeModel.minutes
                }
            }
            val remindTimeModel =
                withContext(ioDispatcher) {
                    remindersSettingsDatabase.getRemindTimeDao().getRemindTimeModel()
                }
            // Times are split into hour and minute bytes, e.g. 1260 becomes 21 and 0; a missing
            // remind time is sent as 0.
            PortfolioApp.instance.setInactiveNudgeData(
                PortfolioApp.instance.activeDeviceSerial,
                InactiveNudgeData(
                    (startTime / 60).toByte(),
                    (startTime % 60).toByte(),
                    (endTime / 60).toByte(),
                    (endTime % 60).toByte(),
                    (remindTimeModel?.minutes ?: 0).toShort(),
                    isEnable
                )
            )
            // Preferences are written only after the device call returns, and the view closes
            // last.
            mSharedPreferencesManager.setInactivityNudgeEnabled(inactivityNudgeEnabled)
            mSharedPreferencesManager.setRemindEnabled(remindEnabled)
            mSharedPreferencesManager.setSedentaryAlertEnabled(sedentaryAlertEnabled)
            mSharedPreferencesManager.setAlarmEnabled(alarmEnabled)
            view.close()
        }
    }

    override fun start() {
        FLogger.INSTANCE.getLocal().d(TAG, "start")
        // Observation is bound to the fragment's lifecycle, so the view passed in must be that
        // fragment for this cast to succeed.
        inactivityNudgeData.observe(view as NotificationWatchReminderFragment, inactivityNudgeObserver)
        remindTime.observe(view, remindTimeObserver)
        // Each snapshot is loaded and then copied into its working flag, so hasChanges starts
        // false after start().
        savedRemindEnabled = mSharedPreferencesManager.isRemindEnabled()
        remindEnabled = savedRemindEnabled
        savedSedentaryAlertEnabled = mSharedPreferencesManager.isSedentaryAlertEnabled()
        sedentaryAlertEnabled = savedSedentaryAlertEnabled
        savedAlarmEnabled = mSharedPreferencesManager.isAlarmEnabled()
        alarmEnabled = savedAlarmEnabled
        // The nudge switch uses the value loaded in init rather than one re-read here.
        view.showAppEnabled(inactivityNudgeEnabled)
        view.showSmsEnabled(remindEnabled)
        view.showCallEnabled(sedentaryAlertEnabled)
        view.showEmailEnabled(alarmEnabled)
    }

    override fun stop() {
        FLogger.INSTANCE.getLocal().d(TAG, "stop")

        // Both observers are removed explicitly, so the database stops driving the view and stops
        // seeding defaults until start() runs again.
        inactivityNudgeData.removeObserver(inactivityNudgeObserver)

        remindTime.removeObserver(remindTimeObserver)
    }

    companion object {
        private val TAG: String = NotificationWatchRemindersPresenter::class.java.simpleName
    }

    init {
        this.mSharedPreferencesManager = mSharedPreferencesManager
        // The nudge snapshot and working flag are set here so hasChanges already has both values
        // before start() runs.
        savedInactivityNudgeEnabled = this.mSharedPreferencesManager.isInactivityNudgeEnabled()
        inactivityNudgeEnabled = savedInactivityNudgeEnabled
        // These LiveData objects are taken once and reused by start() and stop().
        inactivityNudgeData = mRemindersSettingsDatabase.getInactivityNudgeTimeDao()
            .getListInactivityNudgeTime()
        remindTime = mRemindersSettingsDatabase.getRemindTimeDao().getRemindTime()
        view = mView
    }
}

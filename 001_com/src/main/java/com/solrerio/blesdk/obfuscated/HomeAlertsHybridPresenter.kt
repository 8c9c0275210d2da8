/*
 * Presenter for the hybrid alerts home screen. It watches the active device serial and, on each
 * non-empty serial, loads alarms from the repository into a local list sorted by time of day, then
 * hands that list to the view. Turning an alarm on or off goes through the SetAlarms use case, and
 * both outcomes pass through updateAlarm, which swaps in the matching entry by uri and redraws.
 * The alarms list and the enabled flag are shared by all these paths. start registers the
 * receiver, the event subscription and the serial observer, and stop undoes them.
 */
package com.solrerio.blesdk.obfuscated

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.enums.PermissionCodes
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeAlertsHybridPresenter(mView: HomeAlertsHybridContract.View,
                                mAlarmHelper: AlarmHelper,
                                mSetAlarms: SetAlarms,
                                mAlarmRepository: AlarmsRepository,
                                private val mSharedPreferencesManager: SharedPreferencesManager) : HomeAlertsHybridContract.Presenter() {
    private val view: HomeAlertsHybridContract.View = mView
    private val alarmHelper: AlarmHelper = mAlarmHelper
    private val setAlarms: SetAlarms = mSetAlarms
    private val alarmsRepository: AlarmsRepository = mAlarmRepository
    /**
     * Its value can be null or empty before a device is active, so every method that reads it
     * checks for that first.
     */
    private var activeSerial: LiveData<String> = PortfolioApp.instance.activeDeviceSerialLiveData
    /**
     * Holds copies of the repository alarms, kept in minute-of-day order after each load; entries
     * are found and replaced by uri.
     */
    private var alarms: ArrayList<Alarm> = ArrayList()
    /**
     * Mirrors the stored preference; it is reloaded from preferences on every serial change and
     * flipped by onScheduleToggled.
     */
    private var enabled = false
    private val alarmSerialObserver = AlarmSerialObserver()

    override fun start() {
        FLogger.local.d(TAG, "start")
        setAlarms.registerBroadcastReceiver()
        PortfolioApp.registerSubscriber(this)
        // The view must really be a HomeAlertsHybridFragment, because it is cast to one here and
        // used as the lifecycle owner, so observation follows the fragment's lifecycle.
        activeSerial.observe(view as HomeAlertsHybridFragment, alarmSerialObserver)
        CommandResultManager.dispatchModes(CommunicateMode.SET_LIST_ALARM)
    }

    override fun stop() {
        FLogger.local.d(TAG, "stop")
        activeSerial.removeObserver(alarmSerialObserver)
        setAlarms.unregisterBroadcastReceiver()
        PortfolioApp.unregisterSubscriber(this)
    }

    fun attachView() {
        view.setPresenter(this)
    }

    override fun onScheduleToggled() {
        // The flag is flipped first, then persisted, and then the same value is pushed to both
        // view controls so they stay in agreement.
        enabled = !enabled
        mSharedPreferencesManager.isAlarmEnabled = enabled
        view.setScheduledChecked(enabled)
        view.setAssignNotificationEnabled(enabled)
    }

    private fun onSetAlarmsSuccess() {
        FLogger.local.d(TAG, "onSetAlarmsSuccess")
        alarmHelper.refreshAlarms(PortfolioApp.instance)
        // Relies on the serial still being non-null, as it was when setAlarmEnabled checked it
        // before sending the request.
        PortfolioApp.instance.setActiveDeviceSerial(activeSerial.value!!)
    }

    override fun setAlarmEnabled(alarm: Alarm, enable: Boolean) {
        val currentDeviceSerial = activeSerial.value
        if (!currentDeviceSerial.isNullOrEmpty()) {
            // This total is only logged; for example, 7:30 gives 7 * 60 + 30 = 450.
            val alarmTotalMinues = (alarm.hour * 60 + alarm.minute)
            FLogger.local.d(TAG, "enableAlarm - alarmTotalMinues: $alarmTotalMinues - enable: $enable")
            // The passed alarm is changed before the request, so the request already carries the
            // new state; on error the view is restored from errorValue.alarm instead.
            alarm.isActive = enable
            view.showProgressDialog()
            setAlarms.executeUseCase(SetAlarms.RequestValues(currentDeviceSerial!!, alarms, alarm), object : UseCase.UseCaseCallback<SetAlarms.ResponseValue, SetAlarms.ErrorRequestValues> {
                override fun onSuccess(responseValue: SetAlarms.ResponseValue) {
                    FLogger.local.d(TAG, "enableAlarm - onSuccess: alarmUri = " + responseValue.alarm.uri + ", alarmId = " + responseValue.alarm.id)
                    view.hideProgressDialog()
                    this@HomeAlertsHybridPresenter.updateAlarm(alarm, true)
                }

                override fun onError(errorValue: SetAlarms.ErrorRequestValues) {
                    view.hideProgressDialog()
                    val lastErrorCode: Int = errorValue.errorCode
                    FLogger.local.d(TAG, "enableAlarm() - SetAlarms - onError - lastErrorCode = $lastErrorCode")
                    when (lastErrorCode) {
                        // error codes that call for a permission request
                        1101, 1112, 1113 -> {
                            // The full list of error codes is converted, not just the last one,
                            // and the result is spread as varargs into the view.
                            val permissionCodes: MutableList<PermissionCodes> = PermissionCodes.convertBLEPermissionErrorCode(errorValue.errorCodes)
                            view.setPermissions(*permissionCodes.toTypedArray())
                            updateAlarm(errorValue.alarm, false)
                        }
                        // This code shows the assign dialog rather than a permission request, but
                        // still reverts the alarm without a device sync.
                        8888 -> {
                            view.showAssignDialog()
                            updateAlarm(errorValue.alarm, false)
                        }
                        else -> {
                            view.showNotificationDialog()
                            updateAlarm(errorValue.alarm, false)
                        }
                    }
                }
            })
        } else {
            FLogger.local.d(TAG, "enableAlarm - Current Active Device Serial Is Empty")
        }
    }

    override fun editAlarm(alarm: Alarm?) {
        val currentDeviceSerial = activeSerial.value
        if (!currentDeviceSerial.isNullOrEmpty()) {
            // Only new alarms (null) are limited: with 32 or more alarms already, a null request
            // opens the app dialog, while an existing alarm can always be edited.
            if (alarm == null && alarms.size >= 32) {
                view.showAppDialog()
            } else {
                view.openAlarmScreen(currentDeviceSerial!!, alarms, alarm)
            }
        } else {
            FLogger.local.d(TAG, "Current Active Device Serial Is Empty")
        }
    }

    fun updateAlarm(editAlarm: Alarm, syncDevice: Boolean) {
        // With syncDevice true the loop does not break, so onSetAlarmsSuccess runs once for every
        // entry whose uri matches. Replacing an element by index is not a structural change, so
        // iteration can continue.
        for (alarm in alarms) {
            if (alarm.uri == editAlarm.uri) {
                alarms[alarms.indexOf(alarm)] = editAlarm.copy()
                if (syncDevice) {
                    onSetAlarmsSuccess()
                } else {
                    break
                }
            }
        }
        // The view is redrawn even when no uri matched.
        view.showAlarms(alarms)
    }

    @Subscribe
    fun onSetAlarmEventEndComplete(event: AlarmEvents.SetAlarmEvent?) {
        FLogger.local.d(TAG, "onSetAlarmEventEndComplete()")
        // Null events and failed events change nothing. On success, every alarm with the event's
        // uri is marked inactive, and the view is only notified, not given the list again.
        if (event != null) {
            FLogger.local.d(TAG, "onSetAlarmEventEndComplete() - event = $event")
            if (event.isSuccess) {
                val uri = event.uri
                for (alarm in alarms) {
                    if (alarm.uri == uri) {
                        alarm.isActive = false
                    }
                }
                view.notifyAlarmsChanged()
            }
        }
    }

    internal inner class AlarmSerialObserver : Observer<String> {

        override fun onChanged(serial: String) {
            // An empty serial only shows the content and leaves the list and the toggle untouched.
            if (serial.isNullOrEmpty()) {
                view.setContentVisible(true)
            } else {
                coroutineScope.launch {
                    if (DeviceHelper.getInstanceOrCreate().isConnectableSerial(serial)) {
                        view.setAlarmsVisible(true)
                        // Only the repository read runs on ioDispatcher; the view calls before and
                        // after it run in the coroutineScope's own context.
                        val alarms = withContext(ioDispatcher) {
                            alarmsRepository.getAllAlarmIgnoreDeletePinType()
                        }
                        FLogger.local.d(HomeAlertsHybridPresenter.TAG, "GetAlarms onSuccess: size = ${alarms.size}")
                        // Clearing first and then adding copies means the list never holds
                        // repository objects or entries left over from the previous serial.
                        this@HomeAlertsHybridPresenter.alarms.clear()
                        for (alarm in alarms) {
                            this@HomeAlertsHybridPresenter.alarms.add(alarm.copy())
                        }
                        if (this@HomeAlertsHybridPresenter.alarms.size > 1) {
                            this@HomeAlertsHybridPresenter.alarms.sortWith(AlarmTotalMinutesComparator())
                        }
                        view.showAlarms(this@HomeAlertsHybridPresenter.alarms)
                    } else {
                        view.setAlarmsVisible(false)
                    }
                    // Runs in both branches, so the toggle is refreshed even when the serial is
                    // not connectable.
                    enabled = mSharedPreferencesManager.isAlarmEnabled
                    view.setScheduledChecked(enabled)
                    view.setAssignNotificationEnabled(enabled)
                }
            }
        }

        private inner class AlarmTotalMinutesComparator : Comparator<Alarm> {

            override fun compare(o1: Alarm, o2: Alarm): Int {
                // Orders alarms by minutes since midnight; for example, 7:30 (450) sorts before
                // 8:05 (485), and equal times compare as 0.
                return compareValues(o1.hour * 60 + o1.minute, o2.hour * 60 + o2.minute)
            }
        }
    }

    companion object {
        /**
         * The simple class name used as the log tag, which the inner observer class also uses.
         */
        internal val TAG: String = HomeAlertsHybridPresenter::class.java.simpleName
    }
}

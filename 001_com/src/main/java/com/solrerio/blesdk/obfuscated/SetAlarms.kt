/*
 * Sends a watch its whole list of active alarms, then stores the changed alarm once the watch
 * reports success. run returns at once, and the answer arrives later as a SET_LIST_ALARM command
 * result handled by SetAlarmsReceiver. run and the receiver share requestValues and
 * waitingForBroadcast, so a second run before the answer replaces the pending request.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.extensions.toBleAlarmSettings
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import kotlinx.coroutines.launch

/**
 * Saves an alarm (new, changed or switched on/off): the active alarms of the request go to the
 * watch, and once the watch confirms, the alarm is stored (and sent to the server) through the
 * repository. The counterpart of DeleteAlarm.
 */
class SetAlarms(private val portfolioApp: PortfolioApp, private val alarmsRepository: AlarmsRepository) :
    UseCase<SetAlarms.RequestValues, SetAlarms.ResponseValue, SetAlarms.ErrorRequestValues>() {

    /**
     * The receiver reads this only while waitingForBroadcast is true, and run assigns it before
     * setting that flag, so it is initialized whenever it is read.
     */
    private lateinit var requestValues: RequestValues
    private val broadcastReceiver = SetAlarmsReceiver()
    /**
     * The first matching result clears this flag, so any later SET_LIST_ALARM results are ignored
     * until the next run.
     */
    private var waitingForBroadcast = false

    class RequestValues(val deviceId: String, val alarms: List<Alarm>, val alarm: Alarm) : UseCase.RequestValues

    class ResponseValue(val alarm: Alarm) : UseCase.ResponseValue

    /**
     * errorCode is the last device error state, or -1 when the intent has none.
     */
    class ErrorRequestValues(val alarm: Alarm, val errorCode: Int, val errorCodes: ArrayList<Int>) : UseCase.ErrorValues

    override fun getTag(): String = TAG

    /** Must be registered before executeUseCase runs, or the watch's answer is not seen. */
    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(broadcastReceiver, CommunicateMode.SET_LIST_ALARM)
    }

    fun unregisterBroadcastReceiver() {
        // Call this once the use case is done, so the receiver stops getting SET_LIST_ALARM
        // results.
        CommandResultManager.unregisterObservers(broadcastReceiver, CommunicateMode.SET_LIST_ALARM)
    }

    override suspend fun run(requestValues: RequestValues?): Any? {
        this.requestValues = requestValues!!
        waitingForBroadcast = true
        // The request's alarm replaces its stored copy in the list the watch gets.
        val alarms = requestValues.alarms.filter { it.uri != requestValues.alarm.uri } + requestValues.alarm
        // For example, stored A (active) and B (off) with request alarm B switched on give [A, B];
        // switching A off instead gives [B]. A new alarm's uri matches nothing, so it is simply
        // appended.
        val activeAlarms = alarms.filter { it.isActive }
        FLogger.local.d(TAG, "setAlarms - active alarms=$activeAlarms")
        portfolioApp.setListAlarms(requestValues.deviceId, activeAlarms.toBleAlarmSettings())
        // The answer comes through SetAlarmsReceiver.
        return Unit
    }

    inner class SetAlarmsReceiver : CommandResultManager.ObserverReceiver {

        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            // Drops results for other modes and any result that arrives when no request is
            // pending.
            if (communicateMode != CommunicateMode.SET_LIST_ALARM || !waitingForBroadcast) {
                return
            }
            waitingForBroadcast = false
            val alarm = requestValues.alarm
            // A missing result extra reads as -1, which matches no ordinal, so it takes the error
            // branch.
            if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal) {
                FLogger.local.d(TAG, "onReceive success")
                getScope().launch {
                    // Inserts when no stored alarm has this uri, otherwise updates. onSuccess
                    // fires only after that write, inside the coroutine.
                    if (alarmsRepository.getAlarmById(alarm.uri) == null) {
                        alarmsRepository.insertAlarm(alarm)
                    } else {
                        alarmsRepository.updateAlarm(alarm)
                    }
                    onSuccess(ResponseValue(alarm))
                }
            } else {
                val errorCode = intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                FLogger.local.d(TAG, "onReceive error - errorCode=$errorCode")
                // With no permission codes list in the intent, the single error code becomes the
                // list, so errorCodes is not null.
                val errorCodes = intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES) ?: arrayListOf(errorCode)
                onError(ErrorRequestValues(alarm, errorCode, errorCodes))
            }
        }
    }

    companion object {
        private const val TAG = "SetAlarms"
    }
}

/*
 * Deletes an alarm. An inactive alarm is removed from the local repository at once. An active one
 * is removed by sending the device a new alarm list without it, and it is deleted locally only
 * after the device reports success. run stores the request and sets waitingForBroadcast, and the
 * inner receiver reads both when a SET_LIST_ALARM result arrives, so registerBroadcastReceiver
 * must be called before the device replies. The inactive path returns a ResponseValue directly,
 * while the active path returns Unit and reports later through onSuccess or onError.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.extensions.toBleAlarmSettings
import android.content.Intent
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.AlarmsRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import kotlinx.coroutines.launch

class DeleteAlarm(private val alarmsRepository: AlarmsRepository) :
    UseCase<DeleteAlarm.RequestValues, DeleteAlarm.ResponseValue, DeleteAlarm.ErrorValues>() {

    /**
     * Set by run and read by the receiver; since it is lateinit, reading it before run has
     * assigned it throws.
     */
    lateinit var requestValues: RequestValues
    private val broadcastReceiver = DeleteAlarmsReceiver()

    override fun getTag(): String = DeleteAlarm.TAG

    /**
     * Lets the receiver handle only the first SET_LIST_ALARM result after run; the receiver clears
     * it on entry.
     */
    var waitingForBroadcast = false

    class RequestValues(val deviceId: String, val alarms: List<Alarm>, val alarm: Alarm) : UseCase.RequestValues

    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(broadcastReceiver, CommunicateMode.SET_LIST_ALARM)
    }

    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(broadcastReceiver, CommunicateMode.SET_LIST_ALARM)
    }

    public override suspend fun run(requestValues: DeleteAlarm.RequestValues?): Any? {
        FLogger.INSTANCE.local.d(TAG, "executeUseCase")
        // Must be assigned before the device can answer, because the receiver takes the alarm from
        // this field; a null request throws here.
        this.requestValues = requestValues!!
        waitingForBroadcast = true

        val alarm = requestValues.alarm

        // Check whether we need to delete or push to device
        if (!alarm.isActive) {
            // Delete from system db
            alarmsRepository.deleteAlarm(alarm)
            return DeleteAlarm.ResponseValue(alarm)
        } else {
            // Set list alarms to device
            val alarms = requestValues.alarms
            // Builds the list to send from every requested alarm except the one being deleted,
            // preferring the stored copy overwritten with the request's fields. Example: request
            // alarms A, B (the one being deleted) and C, where only A and B are stored, sends
            // stored A carrying the request's values, plus C as given.
            val alarmsFromDevice = ArrayList<Alarm>()

            // Prefer the alarm stored in the system, updated with the values from the request
            for (item in alarms) {
                val systemAlarm = alarmsRepository.getAlarmById(item.uri)
                if (systemAlarm != null) {
                    // Don't include alarm that is waiting for changing active state
                    if (systemAlarm.uri != alarm.uri) {
                        systemAlarm.minute = item.minute
                        systemAlarm.days = item.days
                        systemAlarm.hour = item.hour
                        systemAlarm.isActive = item.isActive
                        systemAlarm.createdAt = item.createdAt
                        systemAlarm.isRepeated = item.isRepeated
                        alarmsFromDevice.add(systemAlarm)
                    }
                } else {
                    alarmsFromDevice.add(item)
                }
            }

            setAlarms(alarmsFromDevice, requestValues.deviceId)
            return Unit
        }
    }

    class ResponseValue(val alarm: Alarm) : UseCase.ResponseValue

    class ErrorValues(val alarm: Alarm, val errorCode: Int, val errorCodes: ArrayList<Int>) : UseCase.ErrorValues

    companion object {
        internal val TAG = DeleteAlarm::class.java.simpleName
    }

    private fun setAlarms(alarms: List<Alarm>, deviceId: String) {

        FLogger.INSTANCE.local.d(DeleteAlarm.TAG, "setAlarms - alarms=$alarms")

        // Only active alarms reach the device; if A above were inactive, only C would be sent.
        val activeAlarms = alarms.filter { it.isActive }

        PortfolioApp.instance.setListAlarms(deviceId, activeAlarms.toBleAlarmSettings())
    }


    inner class DeleteAlarmsReceiver : CommandResultManager.ObserverReceiver {

        public override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {

            // Only handle the list alarm result this use case is waiting for
            if (communicateMode == CommunicateMode.SET_LIST_ALARM && waitingForBroadcast) {
                waitingForBroadcast = false

                FLogger.INSTANCE.local.d(TAG, "onReceive")

                val alarm = requestValues.alarm

                // A missing extra gives -1, which matches no enum ordinal, so it is treated as a
                // failure.
                val serviceActionResult =
                    intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1)

                if (serviceActionResult == ServiceActionResult.SUCCEEDED.ordinal) {
                    FLogger.INSTANCE.local.d(DeleteAlarm.TAG, "onReceive success")

                    // The local delete is launched without being awaited, so onSuccess can fire
                    // before the row is gone.
                    getScope().launch {
                        alarmsRepository.deleteAlarm(alarm)
                    }

                    onSuccess(ResponseValue(alarm))
                } else {
                    val errorCode =
                        intent.getIntExtra(ButtonService.LAST_DEVICE_ERROR_STATE, -1)
                    FLogger.INSTANCE.local.d(DeleteAlarm.TAG, "onReceive error - errorCode=$errorCode")

                    // When no permission codes are attached, falls back to a one-element list
                    // holding errorCode, which may itself be -1.
                    var errorCodes = intent.getIntegerArrayListExtra(ButtonService.LIST_PERMISSION_CODES)
                    if (errorCodes == null) {
                        errorCodes = arrayListOf(errorCode)
                    }
                    onError(ErrorValues(alarm, errorCode, errorCodes))
                }
            }
        }
    }
}

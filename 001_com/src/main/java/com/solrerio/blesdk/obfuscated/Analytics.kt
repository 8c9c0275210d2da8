/*
 * Starts an RSSI read for a watch and delivers the value later, from a command-result broadcast,
 * not from run. run sets waitingForBroadcast and starts the read. The registered RssiReceiver then
 * takes the next READ_RSSI result, clears the flag and reports success or error through the use
 * case's callbacks.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.evlaria.frameworks.buttonservice.ButtonService
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp

/**
 * Reads the signal strength (RSSI) of a connected watch: the watch's READ_RSSI session answers
 * through the command-result broadcast, with the value under "rssi".
 */
class Analytics : UseCase<Analytics.GetRssiRequest, Analytics.GetRssiResponse, Analytics.GetRssiError>() {

    class GetRssiRequest(val serial: String) : UseCase.RequestValues

    class GetRssiResponse(val rssi: Int) : UseCase.ResponseValue

    class GetRssiError : UseCase.ErrorValues

    /**
     * While false, the receiver drops results, so only the first result after a started read is
     * used.
     */
    private var waitingForBroadcast = false
    private val receiver = RssiReceiver()

    override fun getTag(): String = TAG

    /** Must be registered before executeUseCase runs, or the answer is not seen. */
    fun registerBroadcastReceiver() {
        CommandResultManager.registerObservers(receiver, CommunicateMode.READ_RSSI)
    }

    fun unregisterBroadcastReceiver() {
        CommandResultManager.unregisterObservers(receiver, CommunicateMode.READ_RSSI)
    }

    override suspend fun run(requestValues: GetRssiRequest?): Any? {
        val serial = requestValues?.serial ?: return GetRssiError()
        waitingForBroadcast = true
        if (!PortfolioApp.instance.readRssi(serial)) {
            // Cleared so that a later stray result is not taken as this read's answer.
            waitingForBroadcast = false
            return GetRssiError()
        }
        // Unit only means the read was sent; the value arrives through RssiReceiver.
        return Unit
    }

    inner class RssiReceiver : CommandResultManager.ObserverReceiver {
        override fun onCommandResult(communicateMode: CommunicateMode, intent: Intent) {
            if (communicateMode != CommunicateMode.READ_RSSI || !waitingForBroadcast) {
                return
            }
            waitingForBroadcast = false
            // A missing result extra reads as -1, which is no ordinal, so it counts as a failure.
            if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) == ServiceActionResult.SUCCEEDED.ordinal) {
                val rssi = intent.getIntExtra("rssi", 0)
                FLogger.local.d(TAG, "rssi=$rssi")
                onSuccess(GetRssiResponse(rssi))
            } else {
                onError(GetRssiError())
            }
        }
    }

    companion object {
        private const val TAG = "GetRssi"
    }
}

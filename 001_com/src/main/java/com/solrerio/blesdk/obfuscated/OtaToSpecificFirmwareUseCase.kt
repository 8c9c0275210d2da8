package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.FirmwareData
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository

/**
 * Brings a watch to the firmware picked on the debug screen (a file already downloaded), whatever
 * firmware its model is meant to have: the button service runs the OTA session as for
 * UpdateFirmwareUseCase. Fails when the watch, the user or the service is not there, or the
 * service refuses the session.
 */
class OtaToSpecificFirmwareUseCase(
    private val mDeviceRepository: DeviceRepository
) : UseCase<OtaToSpecificFirmwareUseCase.RequestValues, OtaToSpecificFirmwareUseCase.ResponseValue, OtaToSpecificFirmwareUseCase.ErrorValue>() {

    class RequestValues(val serial: String, val firmwareData: FirmwareData) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue

    class ErrorValue : UseCase.ErrorValues

    override fun getTag(): String = TAG

    override suspend fun run(requestValues: RequestValues?): Any {
        val serial = requestValues?.serial ?: return ErrorValue()
        val device = mDeviceRepository.getDeviceBySerial(serial)
        val userProfile = PortfolioApp.instance.getUserProfile()
        FLogger.local.d(TAG, "run - serial=$serial, firmware=${requestValues.firmwareData.firmwareVersion}")
        if (device == null || userProfile == null) {
            return ErrorValue()
        }
        val communicator = PortfolioApp.getButtonConnectivity()?.getCommunicator(serial, device.macAddress ?: "")
        return if (communicator != null && communicator.startOtaSession(requestValues.firmwareData, userProfile)) ResponseValue() else ErrorValue()
    }

    companion object {
        private const val TAG = "OtaToSpecificFirmwareUseCase"
    }
}

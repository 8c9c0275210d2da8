package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository

/**
 * Brings a watch to the firmware chosen for its model (FirmwareDataHelper): the button service runs
 * the OTA session, whose progress and result come back as the service's broadcasts. Fails when the
 * watch, its firmware, the user or the service is not there, or the service refuses the session.
 */
class UpdateFirmwareUseCase(
    private val mDeviceRepository: DeviceRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : UseCase<UpdateFirmwareUseCase.RequestValues, UpdateFirmwareUseCase.ResponseValue, UpdateFirmwareUseCase.ErrorValue>() {

    /** isSilent: started by a sync rather than by the user on the update screen. */
    class RequestValues(val serial: String, val isSilent: Boolean = false) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue

    class ErrorValue : UseCase.ErrorValues

    override fun getTag(): String = TAG

    override suspend fun run(requestValues: RequestValues?): Any {
        val serial = requestValues?.serial ?: return ErrorValue()
        val device = mDeviceRepository.getDeviceBySerial(serial)
        val firmwareData = FirmwareDataHelper.getFirmwareData(mSharedPreferencesManager, device?.sku)
        val userProfile = PortfolioApp.instance.getUserProfile()
        FLogger.local.d(TAG, "run - serial=$serial, silent=${requestValues.isSilent}, firmware=${firmwareData?.firmwareVersion}")
        if (device == null || firmwareData == null || userProfile == null) {
            return ErrorValue()
        }
        val communicator = PortfolioApp.getButtonConnectivity()?.getCommunicator(serial, device.macAddress ?: "")
        return if (communicator != null && communicator.startOtaSession(firmwareData, userProfile)) ResponseValue() else ErrorValue()
    }

    companion object {
        private const val TAG = "UpdateFirmwareUseCase"
    }
}

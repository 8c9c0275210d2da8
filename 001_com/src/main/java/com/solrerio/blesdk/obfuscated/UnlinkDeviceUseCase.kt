/*
 * Unlinks a device by serial: run stores the request and starts doRemoveDevice in the use case
 * scope without waiting for it. The coroutine looks up the device, asks the server to remove it,
 * clears local data and, for Diana serials, watch faces, then reports through onSuccess or
 * onError.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.helper.DeviceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnlinkDeviceUseCase(
    private val deviceRepository: DeviceRepository,
    private val deviceSettingFactory: DeviceUseCaseRouter,
    private val mApp: PortfolioApp,
    private val watchFaceRepository: WatchFaceRepository
) : UseCase<UnlinkDeviceUseCase.RequestValues, UnlinkDeviceUseCase.UnlinkSuccess, UnlinkDeviceUseCase.UnlinkError>() {
    companion object {
        internal val TAG = com.solrerio.blesdk.obfuscated.UnlinkDeviceUseCase::class.java.simpleName
    }

    /**
     * Set by run before the launch; the coroutine reads the serial from here.
     */
    private var requestValues: com.solrerio.blesdk.obfuscated.UnlinkDeviceUseCase.RequestValues? = null

    class RequestValues(val deviceSerial: String) : UseCase.RequestValues

    class UnlinkSuccess : UseCase.ResponseValue

    /**
     * errorCodes holds 600 when no local device is found, or the code of a failed removal.
     */
    class UnlinkError(val lastErrorCode: String, val errorCodes: java.util.ArrayList<kotlin.Int>?, val errorMessage: String?) : UseCase.ErrorValues

    /**
     * Removes the requested device through the repository and reports success or failure.
     */
    private fun doRemoveDevice(): Job {
        return getScope().launch {
            val deviceSerial = requestValues?.deviceSerial
            val devices = deviceRepository.getDeviceBySerial(deviceSerial!!)
            FLogger.INSTANCE.getLocal().d(TAG, "doRemoveDevice " + devices?.deviceId)
            // A serial with no local record ends the job with code 600 and an empty message,
            // before any server call.
            if (devices == null) {
                onError(UnlinkError("UNLINK_FAIL_ON_SERVER", arrayListOf(600), ""))
                return@launch
            }
            var isDeleteSuccess = false
            // Only ApiSuccessResponse sets the flag; ApiErrorResponse reports its code and the
            // server's user message, or an empty string.
            when (val result = deviceRepository.removeDevice(devices)) {
                is ApiSuccessResponse -> {
                    val deviceId = devices.deviceId
                    PortfolioApp.instance.removeDeviceData(deviceId)
                    if (DeviceHelper.isDianaSerial(deviceId)) {
                        watchFaceRepository.deleteWatchFacesWithSerial(deviceId)
                    }
                    isDeleteSuccess = true
                }
                is ApiErrorResponse -> {
                    onError(UnlinkError("UNLINK_FAIL_ON_SERVER", arrayListOf(result.code), result.serverError?.userMessage ?: ""))
                }
            }
            // Success is sent only after local data and any watch faces are deleted.
            if (isDeleteSuccess) {
                onSuccess(UnlinkSuccess())
            }
        }
    }

    override fun getTag(): String {
        return TAG
    }

    suspend override fun run(requestValues: com.solrerio.blesdk.obfuscated.UnlinkDeviceUseCase.RequestValues?): Any {
        FLogger.INSTANCE.getLocal().d(TAG, "running UseCase")
        // A null request returns an UnlinkError with an empty code and message and launches
        // nothing.
        if (requestValues == null) {
            return UnlinkError("", null, "")
        }
        this.requestValues = requestValues
        val deviceSerial = requestValues.deviceSerial
        val currentActive = mApp.getActiveDeviceSerial()
        FLogger.INSTANCE.getLocal().d(TAG, "remove device $deviceSerial currentActive $currentActive")
        // The job is not awaited, so the returned Any carries no result.
        doRemoveDevice()
        return Any()
    }
}

/*
 * Finds the firmware for a device model through a guest API and downloads the matching entry. run
 * checks the request, fetches the firmware list for the app version, the model and the platform
 * "android", and then picks a matching entry. The download itself is handed to the shared
 * SyncDevicesUseCase instance. The result is a SuccessResult with the version number when the
 * download reports success. A null request, a server error, no match or a failed download each
 * give an EmptyResult.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Firmware
import com.portfolio.platform.data.source.remote.GuestApiService

class DownloadFirmwareByDeviceModelUsecase(private val mApp: PortfolioApp, private val mGuestApiService: GuestApiService) : UseCase<DownloadFirmwareByDeviceModelUsecase.RequestValues, DownloadFirmwareByDeviceModelUsecase.SuccessResult, DownloadFirmwareByDeviceModelUsecase.EmptyResult>() {
    override fun getTag(): String {
        return "DownloadFirmwareByDeviceModelUsecase"
    }

    companion object

    class EmptyResult : UseCase.ErrorValues

    /**
     * The return type is Any? as declared by UseCase, but every path here returns either a
     * SuccessResult or an EmptyResult.
     */
    override suspend fun run(requestValues: RequestValues?): Any? {
        FLogger.local.d("DownloadFirmwareByDeviceModelUsecase", "run")
        if (requestValues == null) {
            FLogger.local.e("DownloadFirmwareByDeviceModelUsecase", "run - requestValues is NULL!!!")
            return EmptyResult()
        }
        FLogger.local.d("DownloadFirmwareByDeviceModelUsecase", "run - getFirmwares of deviceModel=" + requestValues.deviceModel)
        val deviceModel = requestValues.deviceModel
        return when (val response = mGuestApiService.getFirmwares(mApp.getAppVersion(), deviceModel, "android").await()) {
            is ApiSuccessResponse -> {
                val firmwares = response.response
                var latestFirmware: Firmware? = null
                val items = firmwares?._items
                if (items != null) {
                    // The last firmware whose model contains the requested model is taken
                    for (firmware in items) {
                        // Matching uses substrings, not equality. For a requested model "X1", the
                        // entries "X1" and then "X12" both match, and "X12" is kept because it
                        // comes later. Entries with a null or empty model are skipped. An empty
                        // requested model matches every remaining entry.
                        if (!TextUtils.isEmpty(firmware.deviceModel) && firmware.deviceModel.contains(deviceModel)) {
                            latestFirmware = firmware
                        }
                    }
                }
                if (latestFirmware == null) {
                    FLogger.local.e("DownloadFirmwareByDeviceModelUsecase", "run - getFirmwares of deviceModel=$deviceModel not found on server")
                    return EmptyResult()
                }
                // Only this boolean decides success; nothing else from the download is used.
                val isDownloadSuccess = SyncDevicesUseCase.getOrCreateInstance().downloadDetailFirmware(latestFirmware)
                if (isDownloadSuccess) {
                    SuccessResult(latestFirmware.versionNumber)
                } else {
                    EmptyResult()
                }
            }
            is ApiErrorResponse -> {
                val errorValue = response.serverError
                // Both code and message are read null-safely, so a missing server error body is
                // logged as null instead of failing.
                FLogger.local.e("DownloadFirmwareByDeviceModelUsecase", "run - getFirmwares of deviceModel=$deviceModel not found on server code=${errorValue?.code}, message=${errorValue?.message}")
                return EmptyResult()
            }
        }
    }

    class RequestValues(val deviceModel: String) : UseCase.RequestValues

    class SuccessResult(val latestFwVersion: String) : UseCase.ResponseValue
}

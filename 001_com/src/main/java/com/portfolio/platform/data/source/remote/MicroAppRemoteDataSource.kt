/*
 * Fetches micro apps and micro app variants for a device through ApiServiceV2, awaits each call
 * and turns the result into an ApiResponse of a plain list. On success, every returned item gets
 * the requested serial number, and the isFromCache flag is passed through. For variants, each
 * declaration file is also given the variant's app id, serial and name. On error, a new
 * ApiErrorResponse of the target type carries the same code, server error and throwable. The two
 * methods share no state beyond the injected service.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.model.room.microapp.MicroAppVariant

class MicroAppRemoteDataSource(private val mApiServiceV2: ApiServiceV2) {
    companion object {
        const val TAG = "MicroAppRemoteDataSource"
    }

    /**
     * The serial may be null; it is sent as is and then copied onto every item, so items can end
     * up with a null serialNumber.
     */
    suspend fun getAllMicroApp(serialNumber: String?): ApiResponse<List<MicroApp>> {
        FLogger.local.d(TAG, "getAllMicroApp $serialNumber")
        when (val response = mApiServiceV2.getAllMicroApp(serialNumber).await()) {
            is ApiSuccessResponse -> {
                val items = ArrayList<MicroApp>()
                // A success response is expected to have a body; the !! throws
                // NullPointerException if it does not.
                response.response!!._items.forEach { microApp ->
                    microApp.serialNumber = serialNumber
                    items.add(microApp)
                }
                FLogger.local.d(TAG, "getAllMicroApp success isFromCache ${response.isFromCache}")
                return ApiSuccessResponse(response = items, isFromCache = response.isFromCache)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "getAllMicroApp fail code ${response.code} serverError ${response.serverError}")
                // The error is rebuilt rather than returned because its generic type must change
                // to List<MicroApp>.
                return ApiErrorResponse<List<MicroApp>>(code = response.code, serverError = response.serverError, throwable = response.throwable)
            }
        }
    }

    suspend fun getAllMicroAppVariant(serialNumber: String?, major: String?, minor: String?): ApiResponse<List<MicroAppVariant>> {
        FLogger.local.d(TAG, "getAllMicroAppVariant $serialNumber major $major minor $minor")
        when (val response = mApiServiceV2.getAllMicroAppVariant(serialNumber, major, minor).await()) {
            is ApiSuccessResponse -> {
                val items = ArrayList<MicroAppVariant>()
                response.response!!._items.forEach { microAppVariant ->
                    microAppVariant.serialNumber = serialNumber
                    // These non-null assertions throw NullPointerException when the serial, appId
                    // or name is null, but only for variants that have at least one declaration
                    // file.
                    microAppVariant.declarationFileList.forEach { declarationFile ->
                        declarationFile.appId = microAppVariant.appId!!
                        declarationFile.serialNumber = serialNumber!!
                        declarationFile.variantName = microAppVariant.name!!
                    }
                    items.add(microAppVariant)
                }
                FLogger.local.d(TAG, "getAllMicroApp success isFromCache ${response.isFromCache}")
                return ApiSuccessResponse(response = items, isFromCache = response.isFromCache)
            }
            is ApiErrorResponse -> {
                FLogger.local.d(TAG, "getAllMicroApp fail code ${response.code} serverError ${response.serverError}")
                return ApiErrorResponse<List<MicroAppVariant>>(code = response.code, serverError = response.serverError, throwable = response.throwable)
            }
        }
    }
}

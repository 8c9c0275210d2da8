/*
 * Turns the device endpoints of the API service into suspending calls that return a success or
 * error response, logging most calls locally. Simple calls pass the awaited response through
 * unchanged. The SKU, secret-key, pairing-key and key-swap calls unpack one field of the reply
 * into a plain value, or turn a missing field into an error with code 600. Each of these rebuilds
 * server errors as errors of its own result type. The injected API service is the only state the
 * methods share.
 */
package com.portfolio.platform.data.source.remote

import com.solrerio.blesdk.obfuscated.await
import com.solrerio.blesdk.obfuscated.ApiResponse as NetworkResponse
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.model.SKUModel

/**
 * Wraps each ApiServiceV2 call in a suspending call that yields an ApiResponse success or error
 * instead of a raw Retrofit response.
 */
class DeviceRemoteDataSource(private val mApiService: ApiServiceV2) {
    suspend fun getAllDevice(): NetworkResponse<ApiResponse<Device>> {
        FLogger.local.d(TAG, "getAllDevice")
        return mApiService.getDevices().await()
    }

    suspend fun getDeviceBySerial(serialNumber: String): NetworkResponse<Device> {
        FLogger.local.d(TAG, "getDeviceBySerial")
        return mApiService.getDevice(serialNumber).await()
    }

    suspend fun removeDevice(device: Device): NetworkResponse<Void?> {
        FLogger.local.d(TAG, "removeDevice")
        return mApiService.deleteDevice(device.deviceId).await()
    }

    suspend fun updateDevice(device: Device): NetworkResponse<Void?> {
        FLogger.local.d(TAG, "updateDevice")
        return mApiService.updateDevice(device.deviceId, device).await()
    }

    suspend fun forceLinkDevice(device: Device): NetworkResponse<Void?> {
        return mApiService.linkDevice(device).await()
    }

    /**
     * Asks for one page of at most 100 SKUs starting at offset, so paging is done by passing a
     * larger offset on each call.
     */
    suspend fun getSupportedSku(offset: Int): NetworkResponse<ApiResponse<SKUModel>?> {
        FLogger.local.d(TAG, "fetchSupportedSkus")
        return when (val response = mApiService.getSkus(100, offset).await()) {
            is ApiSuccessResponse -> {
                // Rewraps the body so that its type matches the nullable result type.
                ApiSuccessResponse(response.response!!)
            }
            is ApiErrorResponse -> {
                // Keeps the code and server error but drops the throwable and error items, so
                // callers of this method never see them.
                ApiErrorResponse<ApiResponse<SKUModel>?>(response.code, response.serverError, null, null)
            }
        }
    }

    suspend fun getDeviceSecretKey(serialNumber: String?): NetworkResponse<String> {
        val response = mApiService.getDeviceSecretKey(serialNumber)
        val result = response.await()
        FLogger.local.d(TAG, "getDeviceSecretKey of $serialNumber response $result")
        return when (result) {
            is ApiSuccessResponse -> {
                // A successful reply without a secretKey field becomes error code 600, while a
                // field that is present but null becomes an empty key below.
                if (result.response!!.has("secretKey")) {
                    val pairingKeyElement = result.response.get("secretKey")
                    // A JSON null secret key is reported as an empty key
                    val pairingKey = if (pairingKeyElement is JsonNull) {
                        ""
                    } else {
                        pairingKeyElement.asString
                    }
                    ApiSuccessResponse(pairingKey)
                } else {
                    ApiErrorResponse(600, null, null, null)
                }
            }
            is ApiErrorResponse -> {
                // The error is rebuilt rather than returned because its type parameter has to
                // change from the reply type to String; all four fields are copied.
                ApiErrorResponse(result.code, result.serverError, result.throwable, result.errorItems)
            }
        }
    }

    /**
     * The awaited result is only logged, so callers get no success or failure signal from this
     * method.
     */
    suspend fun updateDeviceSecretKey(serialNumber: String?, secretKey: String?) {
        val jsonObject = JsonObject()
        // A null secretKey is written as a JSON null property.
        jsonObject.addProperty("secretKey", secretKey)
        val response = mApiService.updateDeviceSecretKey(serialNumber, jsonObject)
        val result = response.await()
        FLogger.local.d(TAG, "updateDeviceSecretKey of $serialNumber response $result")
    }

    suspend fun generatePairingKey(serialNumber: String): NetworkResponse<String> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("serialNumber", serialNumber)
        val response = mApiService.generatePairingKey(jsonObject)
        val result = response.await()
        FLogger.local.d(TAG, "generatePairingKey of $serialNumber response $result")
        return when (result) {
            is ApiSuccessResponse -> {
                // A reply without randomKey is reported as error code 600, the same as a missing
                // field in the other key methods.
                if (result.response!!.has("randomKey")) {
                    val randomKeyElement = result.response.get("randomKey")
                    ApiSuccessResponse(randomKeyElement.asString)
                } else {
                    ApiErrorResponse(600, null, null, null)
                }
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(result.code, result.serverError, result.throwable, result.errorItems)
            }
        }
    }

    suspend fun swapPairingKey(encryptedData: String?, serialNumber: String?): NetworkResponse<String> {
        val jsonObject = JsonObject()
        jsonObject.addProperty("serialNumber", serialNumber)
        jsonObject.addProperty("encryptedData", encryptedData)
        val response = mApiService.swapPairingKey(jsonObject)
        val result = response.await()
        // Logs the encrypted payload together with the serial number and the result.
        FLogger.local.d(TAG, "swapPairingKey $encryptedData of $serialNumber response $result")
        return when (result) {
            is ApiSuccessResponse -> {
                if (result.response!!.has("encryptedData")) {
                    val encryptedDataElement = result.response.get("encryptedData")
                    // A null encryptedData is treated the same as a missing one (code 600),
                    // whereas a null secret key in getDeviceSecretKey yields an empty string.
                    if (encryptedDataElement is JsonNull) {
                        ApiErrorResponse(600, null, null, null)
                    } else {
                        ApiSuccessResponse(encryptedDataElement.asString)
                    }
                } else {
                    ApiErrorResponse(600, null, null, null)
                }
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(result.code, result.serverError, result.throwable, result.errorItems)
            }
        }
    }

    companion object {
        /**
         * Simple class name shared by every log line in this class.
         */
        private val TAG = DeviceRemoteDataSource::class.java.simpleName
    }
}

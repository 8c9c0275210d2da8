/*
 * Fetches a device's secret key from the server and, when a non-empty key comes back, encrypts it
 * into the key store and records it on the app instance. Results reach the caller through
 * onSuccess or onError rather than through the return value, which is a fresh Any in every case.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository

class GetSecretKeyUseCase(
    private val encryptValueKeyStoreUseCase: EncryptValueKeyStoreUseCase,
    private val deviceRepository: DeviceRepository
) : UseCase<GetSecretKeyUseCase.SecretKeyRequestValues,
        GetSecretKeyUseCase.SecretKeyResponseValues,
        GetSecretKeyUseCase.SecretKeyErrorValues>() {

    override fun getTag(): String {
        return TAG
    }

    override suspend fun run(requestValues: SecretKeyRequestValues?): Any? {
        val deviceSerial = requestValues!!.deviceId
        val response = deviceRepository.getDeviceSecretKey(deviceSerial)
        if (response is ApiSuccessResponse) {
            FLogger.INSTANCE.local.d(TAG, "success to get server secret key")
            // A null or empty key still ends in onSuccess; it only skips storing the key.
            if (!TextUtils.isEmpty(response.response)) {
                val serverSecretKey = response.response!!
                // The key store entry is named by user and device joined with a colon, so user
                // "u1" and device "D9" give "u1:D9".
                val userId = "${requestValues.userId}:${requestValues.deviceId}"
                val encryptValueKeyStoreUseCaseRequestValues = EncryptValueKeyStoreUseCase.Params(userId, serverSecretKey)
                // The encryption is awaited so that the key is stored before the app state is
                // updated.
                awaitUseCase(encryptValueKeyStoreUseCase, encryptValueKeyStoreUseCaseRequestValues)
                PortfolioApp.instance.setMSecretKeyDeviceRequestDone(
                    serverSecretKey,
                    PortfolioApp.instance.getMSecretKeyDeviceRequestDone()
                )
            }
            onSuccess(SecretKeyResponseValues())
        } else if (response is ApiErrorResponse) {
            FLogger.INSTANCE.local.d(TAG, "fail to get server secret key ${response.code}")
            // Only the response code is passed on; the message is always empty.
            onError(SecretKeyErrorValues(response.code, ""))
        }
        return Any()
    }

    companion object {
        private const val TAG = "GetSecretKeyUseCase"
    }

    class SecretKeyRequestValues(val deviceId: String, val userId: String) : UseCase.RequestValues
    class SecretKeyResponseValues : UseCase.ResponseValue
    class SecretKeyErrorValues(private val errorCode: Int, private val errorMessage: String) : UseCase.ErrorValues
}

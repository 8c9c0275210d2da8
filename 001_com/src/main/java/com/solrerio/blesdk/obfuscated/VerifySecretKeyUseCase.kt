/*
 * Resolves the secret key for a device by comparing a key fetched from the server with a key
 * decrypted locally under an id built from the current user and the app's key suffix. run stores
 * the device id and that user key in fields first, so getServerSecretKey and getLocalSecretKey
 * depend on run having set them. The chosen key, which may be null, goes to onSuccess, and a
 * missing user is reported through onError with code 600.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.DeviceRepository
import com.portfolio.platform.data.source.UserRepository

class VerifySecretKeyUseCase(
    mDeviceRepository: DeviceRepository,
    private val mUserRepository: UserRepository,
    private val mDecryptValueKeyStoreUseCase: DecryptValueUseCase,
    private val mApp: PortfolioApp
) :
    UseCase<VerifySecretKeyUseCase.VerifySecretKeyRequest, VerifySecretKeyUseCase.VerifySecretKeySuccess, VerifySecretKeyUseCase.VerifySecretKeyError>() {
    /**
     * run sets this before getLocalSecretKey reads it with a non-null assertion; calling that
     * method first throws.
     */
    private var userKey: String? = null
    private val deviceRepository: DeviceRepository = mDeviceRepository
    private var isVerifying = false
    private var mDeviceId: String = ""

    override fun getTag(): String = "VerifySecretKeyUseCase"

    override suspend fun run(requestValues: VerifySecretKeyRequest?): Any {
        isVerifying = true
        // The request must be non-null, because a null request throws here instead of being
        // reported as an error.
        mDeviceId = requestValues!!.deviceId
        val user = mUserRepository.getCurrentUser()
        if (user == null) {
            onError(VerifySecretKeyError(600, ""))
            return Any()
        }
        // For example, user id u1 and suffix s give the key u1:s, which is passed to the decrypt
        // use case.
        userKey = "${user.userId}:${mApp.getKeySuffix()}"
        val serverKey = getServerSecretKey()
        val localKey = getLocalSecretKey()
        FLogger.local.d(
            "VerifySecretKeyUseCase",
            "localSecretKey ${localKey?.let { "***" }} serverSecretKey ${serverKey?.let { "***" }}"
        )
        // a non-empty server key that differs from the local one wins
        val secretKey: String? = if (serverKey == null) {
            localKey
        } else {
            // When the server key is non-empty, both inner branches return the same value, since
            // equal keys are interchangeable; an empty server key falls back to the local key,
            // like a null one.
            when {
                serverKey.isNotEmpty() -> {
                    if (localKey != serverKey) {
                        serverKey
                    } else {
                        localKey
                    }
                }
                else -> localKey
            }
        }
        FLogger.local.d("VerifySecretKeyUseCase", "secret key ${secretKey?.let { "***" }}")
        onSuccess(VerifySecretKeySuccess(secretKey)) ?: onError(VerifySecretKeyError(600, ""))
        return Any()
    }

    suspend fun getServerSecretKey(): String? {
        val retrievedKey = deviceRepository.getDeviceSecretKey(mDeviceId)
        FLogger.local.d("VerifySecretKeyUseCase", "getServerSecretKey $retrievedKey")
        // A success response must carry a body, or the non-null assertion throws; any error
        // response maps to null, so run falls back to the local key.
        return when (retrievedKey) {
            is com.solrerio.blesdk.obfuscated.ApiSuccessResponse -> retrievedKey.response!!
            is com.solrerio.blesdk.obfuscated.ApiErrorResponse -> null
        }
    }

    suspend fun getLocalSecretKey(): String? {
        FLogger.local.d("VerifySecretKeyUseCase", "getLocalSecretKey")
        val localKeyResponse = awaitUseCase(
            mDecryptValueKeyStoreUseCase,
            DecryptValueUseCase.DecryptValueRequestValues(userKey!!)
        )
        // Only a decrypt response yields a value; an error value or any other result gives null.
        return when (localKeyResponse) {

            is DecryptValueUseCase.DecryptValueResponseValue -> {
                FLogger.local.d(
                    "VerifySecretKeyUseCase",
                    "Get local key success"
                )
                localKeyResponse.getDecryptedValue()
            }
            is DecryptValueUseCase.DecryptValueErrorValue -> {
                null
            }
            else -> null

        }
    }

    class VerifySecretKeyRequest(val deviceId: String) : RequestValues

    class VerifySecretKeySuccess(val secretKey: String?) : ResponseValue

    class VerifySecretKeyError(val errorCode: Int, private val errorMesagge: String) :
        ErrorValues

    companion object {
    }
}

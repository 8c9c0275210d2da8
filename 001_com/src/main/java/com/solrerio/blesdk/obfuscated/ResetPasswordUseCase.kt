/*
 * Asks the server to start a password reset for one email address through the guest auth API. The
 * email is wrapped in a JSON object under the "email" key and the call is awaited. The response
 * type then picks the output. A success carries no data, and an error carries a code and a message
 * taken from the response.
 */
package com.solrerio.blesdk.obfuscated

import com.google.gson.JsonObject

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.remote.AuthApiGuestService

/**
 *  This use case to request a reset of the User password remotely on server
 *  it return server error if has
 */
class ResetPasswordUseCase(private val mApiGuestService: AuthApiGuestService)
    : UseCase<ResetPasswordUseCase.ResetPasswordRequest, ResetPasswordUseCase.ResetPasswordResponse, ResetPasswordUseCase.ResetPasswordError>() {

    override suspend fun run(requestValues: ResetPasswordRequest?): UseCase.UseCaseOutput {
        FLogger.local.d(TAG, "running UseCase with email=${requestValues?.email}")
        requestValues?.run {
            val clientJsonObject = JsonObject()
            clientJsonObject.addProperty("email", this.email)
            // The call is awaited here, so the when below always sees the finished response.
            val passwordAuthResponse = mApiGuestService.passwordRequestReset(clientJsonObject).await()
            return when (passwordAuthResponse) {
                is ApiSuccessResponse -> ResetPasswordResponse()
                is ApiErrorResponse -> {
                    FLogger.local.d(TAG, "Inside .run failed with error=${passwordAuthResponse.serverError?.code}")
                    // The code in the server's error body wins over the HTTP code. With
                    // serverError code 401 and HTTP 400, the error carries 401. With no
                    // serverError, it carries 400 and an empty message.
                    ResetPasswordError(passwordAuthResponse.serverError?.code ?: passwordAuthResponse.code, passwordAuthResponse.serverError?.message
                            ?: "")
                }
                else -> ResetPasswordError(600, "")
            }
        }
        // Reached only when requestValues is null, since every branch of the when above returns.
        return ResetPasswordError(600, "")
    }

    class ResetPasswordRequest(val email: String) : UseCase.RequestValues {
    }

    class ResetPasswordResponse : UseCase.ResponseValue

    class ResetPasswordError(val errorCode: Int, val message: String?) : UseCase.ErrorValues {
    }

    override fun getTag(): String {
        return TAG
    }

    companion object {
        private val TAG = ResetPasswordUseCase::class.java.simpleName
    }
}

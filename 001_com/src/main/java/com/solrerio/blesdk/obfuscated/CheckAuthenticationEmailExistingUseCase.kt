/*
 * Asks the user repository whether an email is already registered for authentication, and turns
 * the reply into either an existence result or an error result. run is the only entry point. When
 * params are present it makes one repository call and branches on whether the reply is a success
 * or an error response.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.UserRepository

class CheckAuthenticationEmailExistingUseCase(private val mUserRepository: UserRepository) :
    UseCase<CheckAuthenticationEmailExistingUseCase.Params, CheckAuthenticationEmailExistingUseCase.EmailExistingResult,
            CheckAuthenticationEmailExistingUseCase.ErrorResult>() {

    companion object {}

    override fun getTag(): String {
        return "CheckAuthenticationEmailExisting"
    }

    override suspend fun run(requestValues: Params?): Any {
        if (requestValues != null) {
            val email = requestValues.email
            val response = mUserRepository.checkAuthenticationEmailExisting(email)
            if (response is ApiSuccessResponse) {
                FLogger.local.d("CheckAuthenticationEmailExisting",
                    "email existing ${response.response!!}")
                // On success the Boolean flag from the reply is passed straight into the result.
                return EmailExistingResult(response.response)
            } else if (response is ApiErrorResponse) {
                FLogger.local.d("CheckAuthenticationEmailExisting",
                    "email existing failed ${response.serverError}")
                // The server's own error code is passed on, and the message is left empty.
                return ErrorResult(response.code, "")
            }
        }
        // Reached when params are null or when the reply is neither type. Both cases give the
        // fixed code 600.
        return ErrorResult(600, "")
    }

    class Params(val email: String) : RequestValues

    class EmailExistingResult(private val isExisting: Boolean) : ResponseValue {
        fun isExisting(): Boolean {
            return isExisting
        }
    }

    class ErrorResult(val errorCode: Int, private val errorMesagge: String) :
        ErrorValues
}

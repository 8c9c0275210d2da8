/*
 * Asks the user repository whether a social login, given as a service name and a token, is already
 * linked to an account. It maps the reply to an existence result or an error result. The flow
 * matches the email check: one repository call inside run, then a branch on the reply type.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.UserRepository

class CheckAuthenticationSocialExistingUseCase(private val mUserRepository: UserRepository) : UseCase<CheckAuthenticationSocialExistingUseCase.Params,
        CheckAuthenticationSocialExistingUseCase.SocialExistingResult, CheckAuthenticationSocialExistingUseCase.ErrorResult>() {

    companion object {}

    override fun getTag(): String {
        return "CheckAuthenticationSocialExisting"
    }

    override suspend fun run(requestValues: Params?): Any {
        if (requestValues != null) {
            val service = requestValues.service
            val token = requestValues.token
            // Service and token are passed together. This use case does not check either value
            // before the call.
            val response = mUserRepository.checkAuthenticationSocialExisting(service, token)
            if (response is ApiSuccessResponse) {
                FLogger.local.d("CheckAuthenticationSocialExisting",
                    "email existing ${response.response!!}")
                // On success the Boolean flag from the reply becomes the result.
                return SocialExistingResult(response.response)
            } else if (response is ApiErrorResponse) {
                FLogger.local.d("CheckAuthenticationSocialExisting",
                    "email existing failed ${response.serverError}")
                // The server's error code is kept, and the message is empty.
                return ErrorResult(response.code, "")
            }
        }
        // Null params, or a reply of neither type, both fall through to the fixed code 600.
        return ErrorResult(600, "")
    }

    class Params(val service: String, val token: String) : RequestValues

    class SocialExistingResult(private val isExisting: Boolean) : ResponseValue {
        fun isExisting(): Boolean {
            return isExisting
        }
    }

    class ErrorResult(val errorCode: Int, private val errorMesagge: String) : ErrorValues
}

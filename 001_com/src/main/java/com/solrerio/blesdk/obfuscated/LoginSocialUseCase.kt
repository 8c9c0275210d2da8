/*
 * Logs a user in through a social service by passing the service name, token and client id
 * unchanged to the user repository. A success response becomes LoginSocialResponse holding the
 * Auth. An error response becomes LoginSocialError with its HTTP code, and the server message or
 * an empty string when there is none.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.source.UserRepository

class LoginSocialUseCase(private val mUserRepository: UserRepository)
    : UseCase<LoginSocialUseCase.LoginSocialRequest, LoginSocialUseCase.LoginSocialResponse, LoginSocialUseCase.LoginSocialError>() {

    override suspend fun run(requestValues: LoginSocialRequest?): UseCase.UseCaseOutput {
        FLogger.local.d(TAG, "running UseCase")
        requestValues?.run {
            val auth = mUserRepository.loginWithSocial(this.service, this.token, this.clientId)
            if (auth is ApiSuccessResponse) {
                return LoginSocialResponse(auth.response)
            } else if (auth is ApiErrorResponse) {
                FLogger.local.d(TAG, "Inside .run failed with http code=${auth.code}")
                return LoginSocialError(auth.code, auth.serverError?.message ?: "")
            }
        }
        // Fallback for a null request or a response of any other type, reported as code 600 with
        // an empty message.
        return LoginSocialError(600, "")
    }

    class LoginSocialRequest(val service: String, val token: String, val clientId: String) : UseCase.RequestValues

    class LoginSocialResponse(private val auth: Auth?) : UseCase.ResponseValue

    class LoginSocialError(val errorCode: Int, private val errorMessage: String) : UseCase.ErrorValues

    override fun getTag(): String {
        return TAG
    }

    companion object {
        private val TAG = LoginSocialUseCase::class.java.simpleName
    }
}

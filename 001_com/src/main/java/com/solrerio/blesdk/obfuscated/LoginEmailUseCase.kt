/*
 * Logs a user in with email and password through the user repository, and turns the result into a
 * use-case output. A success response wraps the returned Auth. An error response carries the HTTP
 * code and the server message. Any other result, or a null request, falls through to a fixed
 * error.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.source.UserRepository
import java.util.Locale

class LoginEmailUseCase(private val mUserRepository: UserRepository)
    : UseCase<LoginEmailUseCase.LoginEmailRequest, LoginEmailUseCase.LoginEmailResponse, LoginEmailUseCase.LoginEmailError>() {

    override suspend fun run(requestValues: LoginEmailRequest?): UseCase.UseCaseOutput {
        FLogger.local.d(TAG, "running UseCase")
        requestValues?.run {
            val email = this.email.toLowerCase(Locale.ROOT)
            val auth = mUserRepository.loginEmail(email, this.password)
            if (auth is ApiSuccessResponse) {
                return LoginEmailResponse(auth.response)
            } else if (auth is ApiErrorResponse) {
                FLogger.local.d(TAG, "Inside .run failed with http code=${auth.code}")
                return LoginEmailError(auth.code, auth.serverError?.message ?: "")
            }
        }
        // Reached when requestValues is null or the response is neither a success nor an error
        // response.
        return LoginEmailError(600, "")
    }

    class LoginEmailRequest(val email: String, val password: String) : UseCase.RequestValues

    class LoginEmailResponse(private val auth: Auth?) : UseCase.ResponseValue

    class LoginEmailError(val errorCode: Int, val errorMessage: String) : UseCase.ErrorValues

    override fun getTag(): String {
        return TAG
    }

    companion object {
        private val TAG = LoginEmailUseCase::class.java.simpleName
    }
}

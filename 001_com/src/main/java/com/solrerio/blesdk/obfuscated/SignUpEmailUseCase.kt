/*
 * Signs a user up by email through UserRepository and, on success, saves the returned access token
 * in SharedPreferencesManager. run checks its input first. It then skips the network call when a
 * current user already exists. Otherwise it maps the repository's ApiResponse to this class's
 * SuccessValue or ErrorValue.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.source.UserRepository

class SignUpEmailUseCase(
    private val mUserRepository: UserRepository,
    private val mSharedPreferencesManager: SharedPreferencesManager
) : UseCase<SignUpEmailUseCase.RequestValues, SignUpEmailUseCase.SuccessValue, SignUpEmailUseCase.ErrorValue>() {

    override fun getTag(): String {
        return TAG
    }

    class RequestValues(val emailAuth: SignUpEmailAuth) : UseCase.RequestValues

    class ErrorValue(val errorCode: Int, val errorMessage: String) : UseCase.ErrorValue

    class SuccessValue : UseCase.ResponseValue

    override suspend fun run(requestValues: RequestValues?): UseCase.UseCaseOutput {
        FLogger.local.d(TAG, "running UseCase")
        if (requestValues == null) {
            // A null request is rejected before the repository is touched, with code 600 and an
            // empty message.
            return ErrorValue(600, "")
        }
        // An already signed-in user counts as success, so no account is created and the stored
        // token is left as it is.
        if (mUserRepository.getCurrentUser() != null) {
            return SuccessValue()
        }
        val emailAuth: SignUpEmailAuth = requestValues.emailAuth
        val response: ApiResponse<Auth>? = mUserRepository.signUpEmail(emailAuth)
        if (response is ApiSuccessResponse) {
            FLogger.local.d(
                TAG,
                "signUpEmail success"
            )
            val auth: Auth? = response.response
            val accessToken: String? = auth?.accessToken

            // The token is null when the response body is null or carries no token; it is still
            // stored, and success is returned.
            mSharedPreferencesManager.setUserAccessToken(accessToken)
            return SuccessValue()
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(
                TAG,
                "signUpEmail failed code=" + response.serverError?.message
            )
            // The error code comes from the response itself, while the message falls back to an
            // empty string when the server sent no error body.
            val errorCode: Int = response.code
            val errorMessage: String = response.serverError?.message ?: ""
            return ErrorValue(errorCode, errorMessage)
        }
        // A response that is neither success nor an error yields the same error as a missing request.
        return ErrorValue(600, "")
    }

    companion object {
        private const val TAG: String = "SignUpEmailUseCase"
    }
}

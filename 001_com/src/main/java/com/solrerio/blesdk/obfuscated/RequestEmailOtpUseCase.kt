/*
 * Asks the user repository to send a one-time password to an email address and turns the outcome
 * into a response or error value. Every outcome, including a missing request, comes back as the
 * return value of run, with no callbacks.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.UserRepository

class RequestEmailOtpUseCase(
    private val mUserRepository: UserRepository
) : UseCase<RequestEmailOtpUseCase.RequestEmailOtpRequestValues,
        RequestEmailOtpUseCase.RequestEmailOtpResponseValues,
        RequestEmailOtpUseCase.RequestEmailOtpErrorValues>() {

    override fun getTag(): String {
        return TAG
    }

    override suspend fun run(requestValues: RequestEmailOtpRequestValues?): Any {
        // A null request returns error code 600 without calling the repository.
        if (requestValues == null) {
            return RequestEmailOtpErrorValues(
                600,
                ""
            )
        }
        val response = mUserRepository.requestEmailOtp(requestValues.email)
        when (response) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "request OTP success")
                return RequestEmailOtpResponseValues()
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "request OTP failed ${response.serverError}")
                // The server error is only logged; the caller gets just the response code and an
                // empty message.
                return RequestEmailOtpErrorValues(response.code, "")
            }
        }
        // Reached only when the response is neither a success nor an error, and it reuses the same
        // 600 code as a null request.
        return RequestEmailOtpErrorValues(600, "")
    }

    companion object {
        private const val TAG = "RequestEmailOtp"
    }

    class RequestEmailOtpRequestValues(val email: String) : UseCase.RequestValues
    class RequestEmailOtpResponseValues : UseCase.ResponseValue
    class RequestEmailOtpErrorValues(val errorCode: Int, val errorMessage: String) : UseCase.ErrorValues
}

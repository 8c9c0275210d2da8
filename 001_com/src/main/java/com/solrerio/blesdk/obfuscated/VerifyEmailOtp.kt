/*
 * Sends an email address and a one-time code to the user repository for verification, then maps
 * the API result to a success value or to an error value that carries the response code.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.source.UserRepository

class VerifyEmailOtp(
    private val mUserRepository: UserRepository
) :
    UseCase<VerifyEmailOtp.VerifyEmailOtpRequest, VerifyEmailOtp.VerifyEmailOtpSuccess, VerifyEmailOtp.VerifyEmailOtpError>() {

    override fun getTag(): String = "VerifyEmailOtp"

    override suspend fun run(requestValues: VerifyEmailOtpRequest?): Any {
        // A missing request yields code 600 without calling the repository, and the same code
        // covers any response that is neither a success nor an error.
        requestValues ?: return VerifyEmailOtpError(600, "")
        return when (val response = mUserRepository.verifyEmailOtp(requestValues.email, requestValues.getOtpCode())) {
            is ApiSuccessResponse -> {
                FLogger.local.d("VerifyEmailOtp", "verify OTP success")
                VerifyEmailOtpSuccess()
            }
            is ApiErrorResponse -> {
                FLogger.local.d("VerifyEmailOtp", "verify OTP failed ${response.serverError}")
                // Only the response code is passed on; the server error is logged, but the message
                // in the error value is empty.
                VerifyEmailOtpError(response.code, "")
            }
            else -> VerifyEmailOtpError(600, "")
        }
    }

    class VerifyEmailOtpRequest(val email: String, private val otpCode: String) : RequestValues {
        fun getOtpCode(): String {
            return otpCode
        }
    }

    class VerifyEmailOtpSuccess : ResponseValue
    class VerifyEmailOtpError(val errorCode: Int, val errorMessage: String) : ErrorValues

    companion object {
    }
}

/*
 * Sends the request's user to the repository's updateUser and turns the API response into the use
 * case's output. A success returns the response's user wrapped in Success2, after the app's auto
 * biometric data is set from the current user profile. An error returns Failure with the response
 * code and a server message.
 */
package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.UserProfile
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserRepository

class UpdateUserUseCase(private val mUserRepository: UserRepository) :
    UseCase<UpdateUserUseCase.RequestValues, UpdateUserUseCase.Success2, UpdateUserUseCase.Failure>() {

    companion object {
        private val TAG = UpdateUserUseCase::class.java.simpleName
    }

    class RequestValues(
        val user: MFUser
    ) : UseCase.RequestValues

    class Success2(
        val user: MFUser?
    ) : UseCase.ResponseValue

    class Failure(
        val errorCode: Int,
        val message: String
    ) : UseCase.ErrorValues

    override suspend fun run(requestValues: RequestValues?): UseCase.UseCaseOutput {
        FLogger.INSTANCE.local.d(TAG, "running UseCase")
        if (requestValues == null) {
            // A missing request gives failure code 600 with an empty message, and the repository
            // is never called.
            return Failure(600, "")
        }
        val user = requestValues.user
        return when (val response = mUserRepository.updateUser(user, true)) {
            is ApiSuccessResponse -> {
                val profile: UserProfile =
                    PortfolioApp.instance.getUserProfile()!!
                PortfolioApp.instance.setAutoUserBiometricData(profile)
                Success2(response.response)
            }
            is ApiErrorResponse -> {
                Failure(
                    response.code, response.serverError?.userMessage
                        ?: (response.serverError?.message ?: "")
                )
            }
        }
    }

    override fun getTag(): String {
        return TAG
    }
}

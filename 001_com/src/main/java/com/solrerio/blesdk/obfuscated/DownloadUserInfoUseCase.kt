package com.solrerio.blesdk.obfuscated

import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserRepository

/**
 *  this class implement DownloadUserInfoUseCase use to download the UserInfo from Server
 */
class DownloadUserInfoUseCase(private val userRepository: UserRepository) : UseCase<DownloadUserInfoUseCase.DownloadUserInfoRequest, DownloadUserInfoUseCase.DownloadUserInfoResponse, DownloadUserInfoUseCase.DownloadUserInfoError>() {
    /**
     *  download the user info
     */
    override suspend fun run(requestValues: DownloadUserInfoRequest?): Any? {
        FLogger.local.d(TAG, "running UseCase")
        val serverUser = userRepository.loadUserInfo()
        if (serverUser is ApiSuccessResponse) {
            return DownloadUserInfoUseCase.DownloadUserInfoResponse(serverUser.response)
        } else if (serverUser is ApiErrorResponse) {
            // An error response keeps its HTTP code. The message falls back to an empty string
            // when the server sent no error body.
            return DownloadUserInfoUseCase.DownloadUserInfoError(serverUser.code, serverUser.serverError?.message
                    ?: "")
        }
        // This is reached only when the result is neither a success nor an error response, and
        // callers then get Unit instead of a response or error value.
        return Unit
    }

    /**
     *  request for use case when we go executing it
     */
    class DownloadUserInfoRequest : UseCase.RequestValues

    /**
     *  response for use case when we go executed it
     */
    class DownloadUserInfoResponse(val user: MFUser?) : UseCase.ResponseValue

    /**
     *  error for use case if we had error during execute it
     */
    class DownloadUserInfoError(val errorCode: Int, val errorMessage: String) : UseCase.ErrorValues

    override fun getTag(): String {
        return TAG
    }

    companion object {
        private val TAG = DownloadUserInfoUseCase::class.java.simpleName
    }
}

/*
 * Coordinates user account work between a remote and a local UserDataSource, and implements
 * UserDataSource itself so callers deal with a single source. Login and sign-up call the remote
 * source first. On success they build an MFUser from the returned Auth tokens (sign-ups add the
 * form fields), store it locally, write the login timestamp to shared preferences, and only then
 * refresh the app's user component. Reads of the current user use only the local source, while
 * password reset, OTP, logout, delete and existence checks go straight to the remote source.
 * loadUserInfo and updateUser save server results locally, except when the result came from cache
 * or the call failed.
 */
package com.portfolio.platform.data.source

import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.DateHelper
import com.solrerio.blesdk.obfuscated.HealthEstimator
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.UnitConverter
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.model.ServerError
import com.portfolio.platform.data.source.scope.Local
import com.portfolio.platform.data.source.scope.Remote
import com.portfolio.platform.enums.AuthType
import com.portfolio.platform.enums.Gender
import java.util.Date

/**
 * The Remote and Local annotations are all that tell the two injected sources apart.
 * mSharedPreferencesManager receives the access token and login timestamp on login.
 */
class UserRepository constructor(
      @Remote
      private val mUserRemoteDataSource: UserDataSource,
      @Local
      private val mUserLocalDataSource: UserDataSource,
      private val mSharedPreferencesManager: SharedPreferencesManager
) : UserDataSource() {

    /**
     * Reads only the local store. A null result means no user is stored, and loadUserInfo relies
     * on that to skip the network call.
     */
    override fun getCurrentUser(): MFUser? {
        return mUserLocalDataSource.getCurrentUser()
    }

    override suspend fun loginEmail(email: String, password: String): ApiResponse<Auth> {
        val response = mUserRemoteDataSource.loginEmail(email, password)
        // The remote result is rewrapped rather than returned as is: success carries only the Auth
        // payload, and an error keeps its code, server error and throwable.
        if (response is ApiSuccessResponse) {
            val resource = response.response
            // The new user gets only auth type, token fields and id here; profile fields are not
            // set on this path.
            val user = MFUser()
            user.authType = AuthType.EMAIL.value
            user.userAccessToken = resource?.accessToken
            user.refreshToken = resource?.refreshToken
            // The expiry is stored as UTC ISO text, and accessTokenExpiresIn falls back to 0 when
            // the response body is null.
            user.accessTokenExpiresAt = DateHelper.formatUtcIso(resource?.accessTokenExpiresAt)
            user.accessTokenExpiresIn = resource?.accessTokenExpiresIn ?: 0
            user.userId = resource?.uid
            // The local row and the preference token are written before refreshUserComponent, so
            // the refreshed component runs after the session data exists.
            mUserLocalDataSource.insertUser(user)
            mSharedPreferencesManager.userAccessToken = resource?.accessToken
            mSharedPreferencesManager.loginTimestamp = System.currentTimeMillis()
            PortfolioApp.instance.refreshUserComponent()
            return ApiSuccessResponse(resource)
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "loginEmail Failure error=" + response.code + " message=" + response.serverError?.message)
            return ApiErrorResponse(response.code, response.serverError, response.throwable)
        }
        // Reached only when the response is neither ApiSuccessResponse nor ApiErrorResponse. Callers then get
        // code 600 with an empty ServerError.
        return ApiErrorResponse(600, ServerError(), null)
    }

    override suspend fun loginWithSocial(provider: String, token: String, id: String): ApiResponse<Auth> {
        val response = mUserRemoteDataSource.loginWithSocial(provider, token, id)
        if (response is ApiSuccessResponse) {
            val resource = response.response
            val user = MFUser()
            // Provider names match exactly and case-sensitively. Any other string, such as
            // "Google", leaves authType unset on the saved user.
            when (provider) {
                "facebook" -> user.authType = AuthType.FACEBOOK.value
                "google" -> user.authType = AuthType.GOOGLE.value
                "wechat" -> user.authType = AuthType.WECHAT.value
                "weibo" -> user.authType = AuthType.WEIBO.value
            }
            user.userAccessToken = resource?.accessToken
            user.refreshToken = resource?.refreshToken
            user.accessTokenExpiresIn = resource?.accessTokenExpiresIn ?: 0
            user.accessTokenExpiresAt = DateHelper.formatUtcIso(resource?.accessTokenExpiresAt)
            user.userId = resource?.uid
            mUserLocalDataSource.insertUser(user)
            mSharedPreferencesManager.userAccessToken = resource?.accessToken
            mSharedPreferencesManager.loginTimestamp = System.currentTimeMillis()
            PortfolioApp.instance.refreshUserComponent()
            return ApiSuccessResponse(resource)
        } else if (response is ApiErrorResponse) {
            FLogger.local.d(TAG, "loginWithSocial Failure error=" + response.code + " message=" + response.serverError?.message)
            return ApiErrorResponse(response.code, response.serverError, response.throwable)
        }
        // Same fallback as loginEmail: any other response type becomes code 600 with an empty
        // ServerError.
        return ApiErrorResponse(600, ServerError(), null)
    }

    override fun insertUser(user: MFUser) {
        mUserLocalDataSource.insertUser(user)
    }

    override suspend fun resetPassword(email: String): ApiResponse<Int> {
        FLogger.local.d(TAG, "resetPassword")
        // The remote result is passed through unchanged and nothing is stored locally.
        return mUserRemoteDataSource.resetPassword(email)
    }

    /**
     * Returns null when the response is neither ApiSuccessResponse nor ApiErrorResponse. Unlike the login paths,
     * this one never writes the access token to shared preferences.
     */
    override suspend fun signUpEmail(auth: SignUpEmailAuth): ApiResponse<Auth>? {
        val response = mUserRemoteDataSource.signUpEmail(auth)
        if (response is ApiSuccessResponse) {
            val user = response.response
            val resource = MFUser()
            // The form has no height or weight, so both are estimated from the parsed gender and
            // the age derived from the birthday.
            val pair = HealthEstimator.estimateHeightAndWeight(Gender.Companion.fromString(auth.gender), MFUser.getAge(auth.birthday))
            resource.authType = AuthType.EMAIL.value
            resource.userAccessToken = user?.accessToken
            resource.refreshToken = user?.refreshToken
            resource.accessTokenExpiresIn = user?.accessTokenExpiresIn ?: 0
            resource.accessTokenExpiresAt = DateHelper.formatUtcIso(user?.accessTokenExpiresAt)
            resource.userId = user?.uid
            resource.email = auth.email
            resource.firstName = auth.firstName
            resource.lastName = auth.lastName
            resource.gender = auth.gender
            resource.birthday = auth.birthday
            resource.diagnosticEnabled = auth.diagnosticEnabled
            // createdAt and updatedAt share one formatted timestamp, so a new user starts with
            // equal creation and update times.
            resource.createdAt = DateHelper.formatUtcIso(Date())
            resource.updatedAt = resource.createdAt
            // The account is marked onboarded and flagged to use default biometrics and goals from
            // creation.
            resource.isOnboardingComplete = true
            resource.heightInCentimeters = pair.first
            resource.useDefaultBiometric = true
            resource.useDefaultGoals = true
            // weightInGrams is the second estimate value passed through UnitConverter, then
            // truncated to Int.
            resource.weightInGrams = UnitConverter.kilometersToMeters(pair.second.toFloat()).toInt()
            mUserLocalDataSource.insertUser(resource)
            mSharedPreferencesManager.loginTimestamp = System.currentTimeMillis()
            PortfolioApp.instance.refreshUserComponent()
            // A new success wraps the same Auth payload that came from the server.
            return ApiSuccessResponse(response.response)
        } else if (response is ApiErrorResponse) {
            return ApiErrorResponse(response.code, response.serverError, response.throwable)
        }
        return null
    }

    override suspend fun signUpSocial(auth: SignUpSocialAuth): ApiResponse<Auth>? {
        val response = mUserRemoteDataSource.signUpSocial(auth)
        if (response is ApiSuccessResponse) {
            val user = response.response
            val resource = MFUser()
            // Unlike signUpEmail, a gender that Gender.fromString cannot parse falls back to
            // Gender.OTHER before estimating.
            val pair = HealthEstimator.estimateHeightAndWeight(Gender.Companion.fromString(auth.gender) ?: Gender.OTHER, MFUser.getAge(auth.birthday))
            // authType is taken straight from auth.service instead of being mapped from a provider
            // name as in loginWithSocial.
            resource.authType = auth.service
            resource.userAccessToken = user?.accessToken
            resource.refreshToken = user?.refreshToken
            resource.accessTokenExpiresIn = user?.accessTokenExpiresIn ?: 0
            resource.accessTokenExpiresAt = DateHelper.formatUtcIso(user?.accessTokenExpiresAt)
            resource.userId = user?.uid
            resource.email = auth.email
            resource.firstName = auth.firstName
            resource.lastName = auth.lastName
            resource.gender = auth.gender
            resource.birthday = auth.birthday
            resource.diagnosticEnabled = auth.diagnosticEnabled
            resource.createdAt = DateHelper.formatUtcIso(Date())
            resource.updatedAt = resource.createdAt
            resource.isOnboardingComplete = true
            resource.heightInCentimeters = pair.first
            resource.useDefaultBiometric = true
            // Weight is derived the same way as in signUpEmail; this path sets useDefaultBiometric
            // but not useDefaultGoals.
            resource.weightInGrams = UnitConverter.kilometersToMeters(pair.second.toFloat()).toInt()
            mUserLocalDataSource.insertUser(resource)
            mSharedPreferencesManager.loginTimestamp = System.currentTimeMillis()
            PortfolioApp.instance.refreshUserComponent()
            return ApiSuccessResponse(response.response)
        } else if (response is ApiErrorResponse) {
            return ApiErrorResponse(response.code, response.serverError, response.throwable)
        }
        return null
    }

    /**
     * Clears only the local store. The preference token and any remote session are not touched
     * here.
     */
    override fun clearAllUser() {
        FLogger.local.e(TAG, "clearAllUser")
        mUserLocalDataSource.clearAllUser()
    }

    override suspend fun requestEmailOtp(email: String): ApiResponse<Void> {
        return mUserRemoteDataSource.requestEmailOtp(email)
    }

    override suspend fun verifyEmailOtp(email: String, otp: String): ApiResponse<Void> {
        return mUserRemoteDataSource.verifyEmailOtp(email, otp)
    }

    override suspend fun logoutUser(): Int {
        // Calls only the remote source. The local user row stays until clearAllUser is called
        // separately.
        return mUserRemoteDataSource.logoutUser()
    }

    /**
     * With no local user, returns ApiErrorResponse 600 without any network call.
     */
    suspend fun loadUserInfo(): ApiResponse<MFUser> {
        val user = getCurrentUser()
        if (user == null) {
            FLogger.local.e(TAG, "user is null")
            return ApiErrorResponse(600, null, null)
        }
        // The network call needs the stored user, which is why the null check above must run
        // first.
        val response = mUserRemoteDataSource.loadUserInfo(user)
        if (response is ApiSuccessResponse) {
            FLogger.local.d(TAG, "loadUserInfo success isFromCache " + response.isFromCache)
            // A cached success goes back to the caller without a local write, so only fresh server
            // data replaces the stored row.
            if (response.isFromCache) {
                return response
            }
            // Fresh server data overwrites the local user with updateUserOnServer false, so this
            // write does not go back out. The !! throws if a success arrives with a null body.
            return mUserLocalDataSource.updateUser(response.response!!, false)
        }
        // Errors and any other response type are returned unchanged, and the local row is left as
        // it was.
        return response
    }

    override suspend fun updateUser(user: MFUser, updateUserOnServer: Boolean): ApiResponse<MFUser> {
        if (!updateUserOnServer) {
            // Local-only path with no network call.
            return mUserLocalDataSource.updateUser(user, updateUserOnServer)
        }
        FLogger.local.d(TAG, "Inside .updateUser updateUserInfo on server")
        val response = mUserRemoteDataSource.updateUser(user, true)
        if (response is ApiSuccessResponse) {
            FLogger.local.d(TAG, "Inside .updateUser updateUserInfo success on server")
            val userResource = (response as ApiSuccessResponse).response!!
            // The caller's isOnboardingComplete is copied onto the server result before saving.
            // The local flag therefore keeps the caller's value even if the server returns a
            // different one.
            userResource.isOnboardingComplete = user.isOnboardingComplete
            return mUserLocalDataSource.updateUser(userResource, false)
        } else {
            FLogger.local.d(TAG, "Inside .updateUser updateUserInfo error on server")
            // On any non-success response, nothing is written locally.
            return response
        }
    }

    override suspend fun deleteUser(user: MFUser): Int {
        // Remote only; the Int status from the remote source is returned as is and local data is
        // untouched.
        return mUserRemoteDataSource.deleteUser(user)
    }

    override suspend fun checkAuthenticationEmailExisting(email: String): ApiResponse<Boolean> {
        // Passes straight through to the remote source with no local lookup or caching.
        return mUserRemoteDataSource.checkAuthenticationEmailExisting(email)
    }

    override suspend fun checkAuthenticationSocialExisting(provider: String, token: String): ApiResponse<Boolean> {
        // Same pass-through as the email check, with the provider string sent unchanged.
        return mUserRemoteDataSource.checkAuthenticationSocialExisting(provider, token)
    }

    companion object {
        /**
         * Every log call in this class uses this tag, the class's simple name.
         */
        private val TAG = UserRepository::class.java.simpleName
    }
}

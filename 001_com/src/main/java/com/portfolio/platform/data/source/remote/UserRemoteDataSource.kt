/*
 * Connects the UserDataSource contract to three remote services for login, sign-up, password
 * reset, OTP, existence checks, logout, and reading, updating and deleting the user. Each suspend
 * method builds a Gson JsonObject body where one is needed, awaits the call, and rewraps the
 * result so an error keeps its code, server error and throwable. Calls that only report status
 * return an Int, which is 200 on success. The code 600 is made locally when a request body cannot
 * be built or the fetched user cannot be used. The only state is the three injected services.
 */
package com.portfolio.platform.data.source.remote

import android.text.TextUtils
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.ClientUtils
import com.solrerio.blesdk.obfuscated.DateHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrerio.blesdk.obfuscated.await
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.UserDataSource
import java.nio.charset.StandardCharsets

/**
 * Login, sign-up, password reset, OTP and existence checks go through mAuthApiGuestService. Logout
 * goes through mAuthApiUserService. Reading, updating and deleting the user go through
 * mApiService.
 */
class UserRemoteDataSource constructor(
    private val mApiService: ApiServiceV2,
    private val mAuthApiGuestService: AuthApiGuestService,
    private val mAuthApiUserService: AuthApiUserService
) : UserDataSource() {

    /**
     * Sends the email, the password and a client id from ClientUtils.getClientId in one JSON body.
     */
    override suspend fun loginEmail(email: String, password: String): ApiResponse<Auth> {
        FLogger.INSTANCE.local.d(TAG, "loginEmail")
        val auth = JsonObject()
        auth.addProperty("email", email)
        auth.addProperty("password", password)
        auth.addProperty("clientId", ClientUtils.getClientId(""))

        val response = mAuthApiGuestService.loginWithEmail(auth).await()
        // The when has no else branch, so it covers both ApiResponse cases as an expression. A
        // success carries the same Auth, and an error passes on its code, server error and
        // throwable unchanged.
        return when (response) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(response.response)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Sends the social service name and its token with a client id, and rewraps the result the
     * same way as loginEmail.
     */
    override suspend fun loginWithSocial(
        service: String,
        token: String,
        clientId: String
    ): ApiResponse<Auth> {
        FLogger.INSTANCE.local.d(TAG, "loginWithSocial service $service clientId $clientId")
        val auth = JsonObject()
        auth.addProperty("service", service)
        auth.addProperty("token", token)
        auth.addProperty("clientId", ClientUtils.getClientId(""))
        val response = mAuthApiGuestService.loginWithSocial(auth).await()
        return when (response) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(response.response)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * The SignUpSocialAuth object is passed straight through as the request body, unlike the login
     * calls, which build a JsonObject.
     */
    override suspend fun signUpSocial(signUpSocialAuth: SignUpSocialAuth): ApiResponse<Auth> {
        FLogger.INSTANCE.local.d(TAG, "signUpSocial auth $signUpSocialAuth")
        val response = mAuthApiGuestService.registerSocial(signUpSocialAuth).await()
        return when (response) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(response.response)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Like signUpSocial, the SignUpEmailAuth object is the body itself, and the result is
     * rewrapped unchanged.
     */
    override suspend fun signUpEmail(email: SignUpEmailAuth): ApiResponse<Auth> {
        FLogger.INSTANCE.local.d(TAG, "signUpEmail auth $email")
        val response = mAuthApiGuestService.registerEmail(email).await()
        return when (response) {
            is ApiSuccessResponse -> {
                ApiSuccessResponse(response.response)
            }
            is ApiErrorResponse -> {
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Fetches the server's user and chooses between it and currentUser by updatedAt. The server
     * copy is returned when the local user has no timestamp, or when the server timestamp is more
     * than 60 seconds later. Otherwise currentUser is returned. A null body, or a missing server
     * timestamp, gives code 600.
     */
    override suspend fun loadUserInfo(currentUser: MFUser?): ApiResponse<MFUser?> {
        FLogger.INSTANCE.local.d(TAG, "loadUserInfo")
        val response = mApiService.getUser().await()
        return when (response) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "loadUserInfo Success")
                response.response?.let {
                    // remoteUser is built from the body with currentUser passed to toMFUser,
                    // before any timestamp is compared.
                    val remoteUser = it.toMFUser(currentUser)
                    val localUpdateAt = currentUser?.updatedAt
                    if (localUpdateAt != null) {
                        val remoteUpdateAt = remoteUser.updatedAt
                        if (remoteUpdateAt != null) {
                            // Both ISO strings are parsed to epoch milliseconds. Example: a remote
                            // time of 10:01:30 against a local 10:00:00 differs by 90000 ms, which
                            // is above 60000, so remoteUser is returned. A remote time of 10:00:40
                            // differs by 40000 ms, so currentUser is kept.
                            val currentDate =
                                DateHelper.parseIsoToDate(remoteUpdateAt).time
                            val afterDate =
                                DateHelper.parseIsoToDate(localUpdateAt).time
                            // The server copy wins only when it is more than a minute newer than the local one
                            if (currentDate > afterDate + 60 * 1000) {
                                return ApiSuccessResponse(remoteUser)
                            }
                            // Also reached when the server copy is older than the local one, so a
                            // newer local user is returned unchanged.
                            return ApiSuccessResponse(currentUser)
                        } else {
                            // A local timestamp with no server timestamp falls through to the 600
                            // error below.
                            FLogger.INSTANCE.local.e(TAG, "remoteUpdateAt is null")
                        }
                    } else {
                        FLogger.INSTANCE.local.e(
                            TAG,
                            "localCreateAt is null - remoteUpdateAt: ${remoteUser.updatedAt}"
                        )
                        // With no local timestamp, the server copy is accepted only if it carries
                        // its own updatedAt.
                        if (remoteUser.updatedAt != null) {
                            return ApiSuccessResponse(remoteUser)
                        }
                    }
                    // 600 lies outside the HTTP status range, so it marks a failure found on the
                    // client side rather than one sent by the server.
                    return ApiErrorResponse(600, null, null)
                } ?: run {
                    FLogger.INSTANCE.local.e(TAG, "server return null-response")
                    return ApiErrorResponse(600, null, null)
                }
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(TAG, "loadUserInfo Failure code=${response.code} message=${response.serverError?.message}")
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Builds the whole profile JSON from pendingUser and sends it in a single update; isSuccess is
     * not read here. On success the body is converted with pendingUser passed to toMFUser. A null
     * body yields a success that holds null.
     */
    override suspend fun updateUser(
        pendingUser: MFUser,
        isSuccess: Boolean
    ): ApiResponse<MFUser?> {
        FLogger.INSTANCE.local.d(TAG, "updateUser")
        val userJsonObject = JsonObject()
        try {
            // Both names are required: a null firstName or lastName makes the !! throw, and the
            // catch below turns that into code 600 before any request is made. Kotlin's
            // toByteArray defaults to UTF-8, so the round trip decodes with the same charset it
            // encoded with.
            userJsonObject.addProperty("firstName", String(pendingUser.firstName!!.toByteArray(), StandardCharsets.UTF_8))
            userJsonObject.addProperty("lastName", String(pendingUser.lastName!!.toByteArray(), StandardCharsets.UTF_8))
            if (pendingUser.heightInCentimeters != 0) {
                userJsonObject.addProperty("heightInCentimeters", pendingUser.heightInCentimeters)
            }
            if (pendingUser.weightInGrams != 0) {
                userJsonObject.addProperty("weightInGrams", pendingUser.weightInGrams)
            }
            // A null gender is given to addProperty as a null string, which Gson stores as JSON
            // null under the gender key.
            userJsonObject.addProperty("gender", pendingUser.gender?.toString())
            // The four unit values go inside one nested unitGroup object rather than as top-level
            // keys.
            val jsonUnits = JsonObject()
            jsonUnits.addProperty("height", pendingUser.heightUnit.value)
            jsonUnits.addProperty("weight", pendingUser.weightUnit.value)
            jsonUnits.addProperty("distance", pendingUser.distanceUnit.value)
            jsonUnits.addProperty("temperature", pendingUser.temperatureUnit.value)
            userJsonObject.add("unitGroup", jsonUnits)

            userJsonObject.addProperty(
                "heightInCentimeters", pendingUser.heightInCentimeters
            )
            userJsonObject.addProperty("weightInGrams", pendingUser.weightInGrams)
            userJsonObject.addProperty("activeDeviceId", pendingUser.activeDeviceId)
            userJsonObject.addProperty("emailOptIn", pendingUser.emailOptIn)
            userJsonObject.addProperty(
                "diagnosticEnabled",
                pendingUser.diagnosticEnabled
            )
            userJsonObject.addProperty(
                "isOnboardingComplete",
                pendingUser.isOnboardingComplete
            )
            userJsonObject.addProperty(
                "useDefaultBiometric",
                pendingUser.useDefaultBiometric
            )
            userJsonObject.addProperty("useDefaultGoals", pendingUser.useDefaultGoals)
            // TextUtils.isEmpty is true for both null and empty, so birthday is sent only when it
            // holds text.
            if (!TextUtils.isEmpty(pendingUser.birthday)) {
                userJsonObject.addProperty("birthday", pendingUser.birthday)
            }
            val integrations = JsonArray()
            // orEmpty turns a null integration list into an empty one, so the integrations key is
            // always present, possibly as an empty array.
            for (integration in pendingUser.integrations.orEmpty()) {
                integrations.add(integration)
            }
            userJsonObject.add("integrations", integrations)

            val addresses = JsonObject()
            // A null home or work address is sent as an empty string, never as JSON null.
            addresses.addProperty("home", pendingUser.home ?: "")
            addresses.addProperty("work", pendingUser.work ?: "")

            userJsonObject.add("addresses", addresses)
            // Pictures that are already remote URLs are not sent back
            if (!TextUtils.isEmpty(pendingUser.profilePicture) && (!pendingUser.profilePicture!!.contains("https://") && !pendingUser.profilePicture!!.contains("http://"))) {
                userJsonObject.addProperty("profilePicture", pendingUser.profilePicture)
            }
        } catch (e: Exception) {
            // A failure while building the body is logged and returned as the locally made code
            // 600. No request goes out with a partial body.
            FLogger.INSTANCE.local.d(TAG, "Exception when generating user json object $e")
            return ApiErrorResponse(600, null, e)
        }

        // Reached only when the whole body was built without an exception.
        val response = mApiService.updateUser(userJsonObject).await()
        return when (response) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "updateUser Success")
                val user = response.response?.toMFUser(pendingUser)
                ApiSuccessResponse(user)
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "updateUser Failure code=${response.code} message=${response.serverError?.message}"
                )
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    override fun insertUser(user: MFUser) {
        // Nothing is stored on the remote side
    }

    /**
     * Posts an empty JSON body. Success maps to 200 whatever the response holds, and an error
     * returns its own code.
     */
    override suspend fun logoutUser(): Int {
        FLogger.INSTANCE.local.d(TAG, "logoutUser")
        val response = mAuthApiUserService.logout(JsonObject()).await()
        return when (response) {
            is ApiSuccessResponse<*> -> {
                200
            }
            is ApiErrorResponse<*> -> {
                response.code
            }
        }
    }

    /**
     * The user argument is not read. The delete call takes no body, and the result maps to 200 or
     * to the error code, as in logoutUser.
     */
    override suspend fun deleteUser(user: MFUser): Int {
        FLogger.INSTANCE.local.d(TAG, "deleteUser")
        val response = mApiService.deleteUser().await()
        return when (response) {
            is ApiSuccessResponse<*> -> {
                200
            }
            is ApiErrorResponse<*> -> {
                response.code
            }
        }
    }

    /**
     * Success is reported as the Int 200 in place of whatever body the server returned.
     */
    override suspend fun resetPassword(email: String): ApiResponse<Int> {
        FLogger.INSTANCE.local.d(TAG, "resetPassword")
        val json = JsonObject()
        json.addProperty("email", email)
        val response = mAuthApiGuestService.passwordRequestReset(json).await()
        return when (response) {
            is ApiSuccessResponse<*> -> {
                FLogger.INSTANCE.local.d(TAG, "resetPassword Success")
                ApiSuccessResponse(200)
            }
            is ApiErrorResponse<*> -> {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "resetPassword failed with error=${response.code} message=${response.serverError?.message}"
                )
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Void has no instance, so a success carries null. Only the email goes in the body.
     */
    override suspend fun requestEmailOtp(email: String): ApiResponse<Void> {
        FLogger.INSTANCE.local.d(TAG, "requestEmailOtp email: $email")
        val json = JsonObject()
        json.addProperty("email", email)
        val response = mAuthApiGuestService.requestEmailOtp(json).await()
        return when (response) {
            is ApiSuccessResponse<*> -> {
                FLogger.INSTANCE.local.d(TAG, "requestEmailOtp Success")
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse<*> -> {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "requestEmailOtp failed with error=${response.code} message=${response.serverError?.message}"
                )
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * The pin is sent under the key otp beside the email. A success carries null, as in
     * requestEmailOtp.
     */
    override suspend fun verifyEmailOtp(email: String, pin: String): ApiResponse<Void> {
        FLogger.INSTANCE.local.d(TAG, "verifyEmailOtp email: $email")
        val json = JsonObject()
        json.addProperty("email", email)
        json.addProperty("otp", pin)
        val response = mAuthApiGuestService.verifyEmailOtp(json).await()
        return when (response) {
            is ApiSuccessResponse<*> -> {
                FLogger.INSTANCE.local.d(TAG, "verifyEmailOtp Success")
                ApiSuccessResponse(null)
            }
            is ApiErrorResponse<*> -> {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "verifyEmailOtp failed with error=${response.code} message=${response.serverError?.message}"
                )
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Reports whether the email is already registered, read from the existing field of the body. A
     * null body or a missing field is reported as false, not as an error.
     */
    override suspend fun checkAuthenticationEmailExisting(email: String): ApiResponse<Boolean> {
        FLogger.INSTANCE.local.d(TAG, "checkAuthenticationEmailExisting for $email")
        val json = JsonObject()
        // If adding the property throws, the error is only logged and the request still goes out
        // with whatever the body then holds.
        try {
            json.addProperty("email", email)
        } catch (e: Exception) {
            FLogger.INSTANCE.local.d(TAG, "Exception when generate jsonObject=$e")
        }

        val response = mAuthApiGuestService.checkAuthenticationEmailExisting(json).await()
        return when (response) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "checkAuthenticationEmailExisting Success")
                if (response.response != null && response.response.has("existing")) {
                    val existing =
                        response.response.get("existing")
                    ApiSuccessResponse(existing.asBoolean)
                } else {
                    ApiSuccessResponse(false)
                }
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "checkAuthenticationEmailExisting failed with error=${response.code} message=${response.serverError?.message}"
                )
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    /**
     * Follows the same flow as checkAuthenticationEmailExisting, with service and token in the
     * body. Nothing is logged before the request.
     */
    override suspend fun checkAuthenticationSocialExisting(
        service: String,
        token: String
    ): ApiResponse<Boolean> {
        val json = JsonObject()
        try {
            json.addProperty("service", service)
            json.addProperty("token", token)
        } catch (e: Exception) {
            FLogger.INSTANCE.local.d(TAG, "Exception when generate jsonObject=$e")
        }
        val response = mAuthApiGuestService.checkAuthenticationSocialExisting(json).await()
        return when (response) {
            is ApiSuccessResponse -> {
                FLogger.INSTANCE.local.d(TAG, "checkAuthenticationSocialExisting Success")
                // As with email, a null body or an absent existing field is reported as a success
                // of false.
                if (response.response != null && response.response.has("existing")) {
                    val existing =
                        response.response.get("existing")
                    ApiSuccessResponse(existing.asBoolean)
                } else {
                    ApiSuccessResponse(false)
                }
            }
            is ApiErrorResponse -> {
                FLogger.INSTANCE.local.d(
                    TAG,
                    "checkAuthenticationSocialExisting failed with error=${response.code} message=${response.serverError?.message}"
                )
                ApiErrorResponse(response.code, response.serverError, response.throwable)
            }
        }
    }

    companion object {
        /**
         * The class's simple name serves as the tag for every log line written here.
         */
        private val TAG = UserRemoteDataSource::class.java.simpleName
    }
}

/*
 * Gives tests a Retrofit client for the local cloud API server, which is started from
 * production.properties and a catalog file, along with helpers that create a signed-in account.
 * Account setup runs a sign-up through the guest service, then a login through a UserRepository
 * built on untokened services. That repository's current user then supplies the bearer token that
 * apiServiceV2 attaches to each request. signedInWithProfile builds on signedIn: it fetches the
 * server's copy of the user and saves it with new names.
 */
package com.portfolio.platform.data.source.remote

import cloudapi.CloudApiServer
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.local.alarm.Alarm
import com.portfolio.platform.data.source.local.UserLocalDataSource
import com.portfolio.platform.gson.AlarmDeserializer
import com.portfolio.platform.helper.GsonConvertDate
import com.portfolio.platform.helper.GsonConvertDateTime
import com.google.gson.GsonBuilder
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.await
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.joda.time.DateTime
import java.util.Date
import java.util.UUID

/** Tests' client of the cloud API stand-in: Retrofit on its address, and a newly signed-up account. */
object CloudApiClient {
    const val PROPERTIES = "src/main/assets/production.properties"
    /**
     * The port is read from the same properties file the server starts from, so the client and the
     * server agree on the address; every path sits under /v2.1/.
     */
    val apiUrl = "http://localhost:" + CloudApiServer.portOf(PROPERTIES) + "/v2.1/"

    fun startServer(): CloudApiServer = CloudApiServer.fromFiles(PROPERTIES, "stubs/cloudapi/catalog.json")

    fun retrofit(token: String? = null, baseUrl: String = apiUrl): Retrofit {
        // The interceptor copies each request and adds a bearer Authorization header only when a
        // token was given; with null, the call goes out without one.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) {
                request.header("Authorization", "Bearer $token")
            }
            chain.proceed(request.build())
        }.build()
        // The converter uses a plain Gson with no date or alarm adapters; apiServiceV2 below is
        // the one that registers those.
        return Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    suspend fun signUp(email: String): Auth {
        val signUp = SignUpEmailAuth()
        signUp.email = email
        signUp.password = "s3cret!"
        // The fixed password here is the one signedIn logs in with. A refused sign-up, such as one
        // for an email that is already registered, is not an ApiSuccessResponse, so the cast
        // throws ClassCastException instead of returning.
        return (retrofit().create(AuthApiGuestService::class.java).registerEmail(signUp).await()
                as ApiSuccessResponse).response!!
    }

    /** A UserRepository as RepositoriesModule joins it, with a new account signed in through it. */
    suspend fun signedIn(preferences: SharedPreferencesManager): UserRepository {
        val auth = retrofit()
        val users = UserRepository(
            UserRemoteDataSource(auth.create(ApiServiceV2::class.java), auth.create(AuthApiGuestService::class.java),
                auth.create(AuthApiUserService::class.java)),
            UserLocalDataSource(), preferences
        )
        // A random address is used each time, so repeated calls against one running server never
        // run into an existing account.
        val email = UUID.randomUUID().toString() + "@example.com"
        signUp(email)
        // check throws IllegalStateException when the login is not a success, so the function
        // returns only after a successful login.
        check(users.loginEmail(email, "s3cret!") is ApiSuccessResponse)
        return users
    }

    /** As signedIn, with the session's token on ApiServiceV2 and the names that profile setup gives. */
    suspend fun signedInWithProfile(preferences: SharedPreferencesManager): UserRepository {
        val signedIn = signedIn(preferences)
        val auth = retrofit()
        // This second repository takes its ApiServiceV2 token from signedIn's current user, while
        // the guest and user auth services stay untokened.
        val users = UserRepository(
            UserRemoteDataSource(apiServiceV2(signedIn), auth.create(AuthApiGuestService::class.java),
                auth.create(AuthApiUserService::class.java)),
            UserLocalDataSource(), preferences
        )
        // as the login screen does after signing in (DownloadUserInfoUseCase): the server's copy of the user
        users.loadUserInfo()
        val user = users.getCurrentUser()!!
        user.firstName = "Ann"
        user.lastName = "Lee"
        users.updateUser(user, false)
        return users
    }

    /** ApiServiceV2 on the dates' and alarms' JSON forms that ApiServiceManager's Gson uses, with the signed-in user's token. */
    fun apiServiceV2(users: UserRepository, baseUrl: String = apiUrl): ApiServiceV2 {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + users.getCurrentUser()!!.userAccessToken).build())
        }.build()
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, GsonConvertDate())
            .registerTypeAdapter(DateTime::class.java, GsonConvertDateTime())
            .registerTypeAdapter(Alarm::class.java, AlarmDeserializer()).create()
        return Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(ApiServiceV2::class.java)
    }
}

package com.portfolio.platform.data.source.remote

import cloudapi.CloudApiServer
import com.google.gson.JsonObject
import com.portfolio.platform.data.SignUpEmailAuth
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The error paths that every repository rests on: a Retrofit call awaited as an ApiResponse when the
 * server can't be reached, and when the session token has gone stale (against the cloud API stand-in).
 */
class ApiErrorPathsTest {

    companion object {
        private const val PROPERTIES = "src/main/assets/production.properties"
        private lateinit var server: CloudApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = CloudApiServer.fromFiles(PROPERTIES, "stubs/cloudapi/catalog.json")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }

        private fun retrofit(baseUrl: String, token: String? = null): Retrofit {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                if (token != null) {
                    request.header("Authorization", "Bearer $token")
                }
                chain.proceed(request.build())
            }.build()
            return Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
        }
    }

    private val apiUrl = "http://localhost:" + CloudApiServer.portOf(PROPERTIES) + "/v2.1/"

    @Test
    fun unreachableServerGivesALocalErrorCode() = runBlocking {
        // port 1 on this machine: nothing listens, the connection is refused
        val guest = retrofit("http://localhost:1/").create(AuthApiGuestService::class.java)
        val response = guest.loginWithEmail(JsonObject()).await()
        assertTrue(response is ApiErrorResponse)
        assertEquals(600, (response as ApiErrorResponse).code)
        assertNotNull(response.throwable)
    }

    @Test
    fun staleTokenIsRefusedWithTheServersMessage() = runBlocking {
        val signUp = SignUpEmailAuth()
        signUp.email = "stale@example.com"
        signUp.password = "s3cret!"
        val auth = (retrofit(apiUrl).create(AuthApiGuestService::class.java).registerEmail(signUp).await()
                as ApiSuccessResponse).response!!
        val user = retrofit(apiUrl, auth.accessToken).create(AuthApiUserService::class.java)
        assertTrue(user.logout(JsonObject()).await() is ApiSuccessResponse)

        // the token that logout ended is stale now
        val response = user.changePassword(JsonObject()).await()
        assertTrue(response is ApiErrorResponse)
        assertEquals(401, (response as ApiErrorResponse).code)
        assertTrue(response.serverError!!.message!!.contains("invalid token"))
    }
}

package com.portfolio.platform.data.source.remote

import cloudapi.CloudApiServer
import com.google.gson.JsonObject
import com.solrerio.blesdk.obfuscated.ApiErrorResponse
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/**
 * The error paths that every repository rests on: a Retrofit call awaited as an ApiResponse when the
 * server can't be reached, and when the session token has gone stale (against the cloud API stand-in).
 */
class ApiErrorPathsTest {

    companion object {
        private lateinit var server: CloudApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = CloudApiClient.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }

    }

    @Test
    fun unreachableServerGivesALocalErrorCode() = runBlocking {
        // port 1 on this machine: nothing listens, the connection is refused
        val guest = CloudApiClient.retrofit(baseUrl = "http://localhost:1/").create(AuthApiGuestService::class.java)
        val response = guest.loginWithEmail(JsonObject()).await()
        assertTrue(response is ApiErrorResponse)
        assertEquals(600, (response as ApiErrorResponse).code)
        assertNotNull(response.throwable)
    }

    @Test
    fun staleTokenIsRefusedWithTheServersMessage() = runBlocking {
        val auth = CloudApiClient.signUp("stale@example.com")
        val user = CloudApiClient.retrofit(auth.accessToken).create(AuthApiUserService::class.java)
        assertTrue(user.logout(JsonObject()).await() is ApiSuccessResponse)

        // the token that logout ended is stale now
        val response = user.changePassword(JsonObject()).await()
        assertTrue(response is ApiErrorResponse)
        assertEquals(401, (response as ApiErrorResponse).code)
        assertTrue(response.serverError!!.message!!.contains("invalid token"))
    }
}

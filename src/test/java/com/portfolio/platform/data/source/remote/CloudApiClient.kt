package com.portfolio.platform.data.source.remote

import cloudapi.CloudApiServer
import com.portfolio.platform.data.Auth
import com.portfolio.platform.data.SignUpEmailAuth
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Tests' client of the cloud API stand-in: Retrofit on its address, and a newly signed-up account. */
object CloudApiClient {
    const val PROPERTIES = "src/main/assets/production.properties"
    val apiUrl = "http://localhost:" + CloudApiServer.portOf(PROPERTIES) + "/v2.1/"

    fun startServer(): CloudApiServer = CloudApiServer.fromFiles(PROPERTIES, "stubs/cloudapi/catalog.json")

    fun retrofit(token: String? = null, baseUrl: String = apiUrl): Retrofit {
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

    suspend fun signUp(email: String): Auth {
        val signUp = SignUpEmailAuth()
        signUp.email = email
        signUp.password = "s3cret!"
        return (retrofit().create(AuthApiGuestService::class.java).registerEmail(signUp).await()
                as ApiSuccessResponse).response!!
    }
}

package com.portfolio.platform.data.source

import androidx.room.Room
import cloudapi.CloudApiServer
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.AuthApiGuestService
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job: the watch apps are fetched from the cloud API (its stand-in) and found by their name. */
@RunWith(RobolectricTestRunner::class)
class WatchAppRepositoryTest {
    private val properties = "src/main/assets/production.properties"
    private val server = CloudApiServer.fromFiles(properties, "stubs/cloudapi/catalog.json")
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DianaCustomizeDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    private fun retrofit(token: String? = null): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            if (token != null) {
                request.header("Authorization", "Bearer $token")
            }
            chain.proceed(request.build())
        }.build()
        return Retrofit.Builder().baseUrl("http://localhost:" + CloudApiServer.portOf(properties) + "/v2.1/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }

    @Test
    fun downloadedWatchAppsAreFoundByName() = runBlocking {
        val signUp = SignUpEmailAuth()
        signUp.email = "watchapps@example.com"
        signUp.password = "s3cret!"
        val auth = (retrofit().create(AuthApiGuestService::class.java).registerEmail(signUp).await()
                as ApiSuccessResponse).response!!
        val remote = WatchAppRemoteDataSource(retrofit(auth.accessToken).create(ApiServiceV2::class.java))
        val repository = WatchAppRepository(database.getWatchAppDao(), remote,
            RuntimeEnvironment.getApplication() as PortfolioApp)

        repository.downloadWatchApp("D0F0001")

        assertEquals(listOf("stopwatch"), repository.queryWatchAppByName("STOP").map { it.watchappId })
        assertEquals(2, repository.allWatchAppRaw.size)
    }
}

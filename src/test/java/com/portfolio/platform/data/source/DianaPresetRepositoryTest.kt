package com.portfolio.platform.data.source

import androidx.room.Room
import cloudapi.CloudApiServer
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.AuthApiGuestService
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.await
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job: the watch's presets are fetched from the cloud API (its stand-in) into the local database. */
@RunWith(RobolectricTestRunner::class)
class DianaPresetRepositoryTest {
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
    fun downloadPresetListStoresTheAccountsPresets() = runBlocking {
        val signUp = SignUpEmailAuth()
        signUp.email = "presets@example.com"
        signUp.password = "s3cret!"
        val auth = (retrofit().create(AuthApiGuestService::class.java).registerEmail(signUp).await()
                as ApiSuccessResponse).response!!
        val remote = DianaPresetRemoteDataSource(retrofit(auth.accessToken).create(ApiServiceV2::class.java))
        val preset = DianaPreset("p1", "D0F0001", "Morning", true, arrayListOf(), arrayListOf(), "face1")
        assertTrue(remote.upsertDianaPresetList(listOf(preset)) is ApiSuccessResponse)

        val repository = DianaPresetRepository(database.getPresetDao(), remote)
        val response = repository.downloadPresetList("D0F0001")

        assertTrue(response is ApiSuccessResponse)
        val stored = repository.getPresetList("D0F0001")
        assertEquals(listOf("p1"), stored.map { it.id })
        assertEquals("face1", stored[0].watchFaceId)
    }
}

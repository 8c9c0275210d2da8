package com.portfolio.platform.data.source

import androidx.room.Room
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The watch's presets are fetched from the cloud API (its stand-in) into the local database. */
@RunWith(RobolectricTestRunner::class)
class DianaPresetRepositoryTest {
    private val server = CloudApiClient.startServer()
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DianaCustomizeDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }


    @Test
    fun downloadPresetListStoresTheAccountsPresets() = runBlocking {
        val auth = CloudApiClient.signUp("presets@example.com")
        val remote = DianaPresetRemoteDataSource(CloudApiClient.retrofit(auth.accessToken).create(ApiServiceV2::class.java))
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

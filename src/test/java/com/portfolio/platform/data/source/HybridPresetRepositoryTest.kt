package com.portfolio.platform.data.source

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.HybridPreset
import com.portfolio.platform.data.model.room.microapp.HybridPresetAppSetting
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.service.MFDeviceService
import com.solrerio.blesdk.obfuscated.ApiSuccessResponse
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Hybrid presets: the buttons of a hybrid watch's preset go up to the cloud API (its stand-in) and
 * come back to a phone that has lost them, through the component's HybridPresetRepository (its Room
 * database and ApiServiceV2 with the preset reader).
 */
@RunWith(RobolectricTestRunner::class)
class HybridPresetRepositoryTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPresetSavedOnThePhoneComesBackFromTheServer() = runBlocking(Dispatchers.IO) {
        val app = PortfolioApp.instance
        CloudApiClient.signedIn(SharedPreferencesManager(app))
        val repository = MFDeviceService().also { app.applicationComponent.inject(it) }.hybridPresetRepository
        val button = HybridPresetAppSetting("top", "ring-phone", "2020-01-01T00:00:00.000Z", "")
        repository.upsertHybridPresetList(listOf(HybridPreset("h1", "Work", "H0000001", arrayListOf(button), true)))

        repository.cleanUp()
        assertTrue(repository.downloadPresetList("H0000001") is ApiSuccessResponse)
        val stored = repository.getPresetList("H0000001")
        assertEquals(listOf("Work"), stored.map { it.name })
        assertEquals(listOf("top" to "ring-phone"), stored[0].buttons!!.map { it.position to it.appId })
        assertEquals("h1", repository.getActivePresetBySerial("H0000001")!!.id)
    }
}

package com.portfolio.platform.data.source

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The watch's localization (fetched at start, after sign-in and while a watch pairs): the file that
 * the cloud API (its stand-in) lists for the app's language is downloaded into the app's files,
 * through WatchLocalizationRepository on the signed-in session.
 */
@RunWith(RobolectricTestRunner::class)
class WatchLocalizationRepositoryTest {
    private val preferences = SharedPreferencesManager(PortfolioApp.instance)
    private val server = CloudApiClient.startServer()
    private lateinit var users: UserRepository

    @Before
    fun signIn() = runBlocking {
        users = CloudApiClient.signedIn(preferences)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theAppLanguagesLocalizationFileIsDownloaded() = runBlocking {
        val path = WatchLocalizationRepository(CloudApiClient.apiServiceV2(users), preferences)
            .getWatchLocalizationFromServer(true)
        assertEquals(PortfolioApp.instance.filesDir.toString() + "/localization/localization_en.bin", path)
        assertEquals(File("stubs/cloudapi/files/localization_en.bin").readText(), File(path!!).readText())
        assertEquals("en", preferences.getStringValue("en_US"))
    }

    @Test
    fun nothingIsStoredWhenTheServerCannotBeReached() = runBlocking {
        val repository = WatchLocalizationRepository(CloudApiClient.apiServiceV2(users, "http://localhost:1/"), preferences)
        assertNull(repository.getWatchLocalizationFromServer(true))
        assertNull(preferences.getStringValue("en_US"))
    }
}

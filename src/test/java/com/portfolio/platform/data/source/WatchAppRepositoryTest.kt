/*
 * Downloads the watch apps for one serial from the local cloud API server into an in-memory
 * DianaCustomizeDatabase through WatchAppRepository. It then checks that a search by name finds
 * the stopwatch, and that the stopwatch's id becomes a stopwatch mapping when placed on a preset's
 * bottom button. A new account's access token goes on the Retrofit behind
 * WatchAppRemoteDataSource, so the download is a signed-in call.
 */
package com.portfolio.platform.data.source

import androidx.room.Room
import com.evlaria.frameworks.buttonservice.model.watchapp.mapping.StopWatchWatchAppMapping
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource
import com.solrerio.blesdk.obfuscated.toWatchAppMappingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The watch apps are fetched from the cloud API (its stand-in) and found by their name; a found
 * app's id is one that a preset's watch-app mapping knows (the stopwatch goes to the watch).
 */
@RunWith(RobolectricTestRunner::class)
class WatchAppRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server and opens its
     * own empty database; tearDown closes both.
     */
    private val server = CloudApiClient.startServer()
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DianaCustomizeDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }


    @Test
    fun downloadedWatchAppsAreFoundByName() = runBlocking {
        val auth = CloudApiClient.signUp("watchapps@example.com")
        val remote = WatchAppRemoteDataSource(CloudApiClient.retrofit(auth.accessToken).create(ApiServiceV2::class.java))
        val repository = WatchAppRepository(database.getWatchAppDao(), remote,
            RuntimeEnvironment.getApplication() as PortfolioApp)

        repository.downloadWatchApp("D0F0001")

        // The query with "STOP" must yield exactly one app, whose id the preset mapping below has
        // to recognise.
        val found = repository.queryWatchAppByName("STOP").map { it.watchappId }
        assertEquals(listOf("stop-watch"), found)
        assertTrue(listOf(DianaPresetWatchAppSetting("bottom", found[0]!!, "", "")).toWatchAppMappingSettings().bottomAppMapping
            is StopWatchWatchAppMapping)
        // The download stored three apps in all, and only one of them matched the name above.
        assertEquals(3, repository.allWatchAppRaw.size)
    }
}

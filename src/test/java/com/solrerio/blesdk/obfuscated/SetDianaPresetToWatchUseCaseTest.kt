/*
 * Builds preset, complication, watch-app and watch-face repositories over an in-memory customize
 * database and an API client for a newly signed-up account. It saves Morning as the active preset
 * and asks SetDianaPresetToWatchUseCase to apply Evening. The use case's broadcast receiver is
 * registered only around the run, and runFor(1) is stepped while waiting for the answer. Afterward
 * the watch's UI script file must name the date complication. Evening must be active and Morning
 * not, and the weather app's setting must be kept as its last setting.
 */
package com.solrerio.blesdk.obfuscated

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.model.diana.preset.DianaPresetWatchAppSetting
import com.portfolio.platform.data.source.ComplicationLastSettingRepository
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.WatchAppLastSettingRepository
import com.portfolio.platform.data.source.WatchFaceRepository
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.data.source.remote.DianaPresetRemoteDataSource
import com.portfolio.platform.data.source.remote.WatchFaceRemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.charset.StandardCharsets

/**
 * Diana preset to the watch: SetDianaPresetToWatchUseCase, as the customize screen runs it,
 * saves the preset as the active one (locally and to the cloud API stand-in) and has PortfolioApp's
 * button service put its watch apps on the active stand-in watch, whose answer ends the use case.
 */
@RunWith(RobolectricTestRunner::class)
class SetDianaPresetToWatchUseCaseTest {
    private val app = PortfolioApp.instance
    private val server = CloudApiClient.startServer()
    private val database = Room.inMemoryDatabaseBuilder(app, DianaCustomizeDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        database.close()
        server.stop()
    }

    @Test
    fun thePresetReachesTheWatchAndBecomesTheActiveOne() = runBlocking {
        val watch = activeWatch("D0W0000029", "AA:BB:CC:00:57:29")
        // A new account is signed up, and its access token authorizes the one Retrofit client used
        // by both the preset and watch-face remote sources.
        val api = CloudApiClient.retrofit(CloudApiClient.signUp("preset29@example.com").accessToken).create(ApiServiceV2::class.java)
        val presets = DianaPresetRepository(database.getPresetDao(), DianaPresetRemoteDataSource(api))
        val morning = DianaPreset("p1", watch.serial, "Morning", true, arrayListOf(), arrayListOf(), "")
        // Morning is stored as active first, so the later check can show that applying Evening
        // turns it off.
        presets.upsertPresetList(listOf(morning))
        // Evening carries one complication and one watch app, both at "top", and the watch app has
        // a JSON setting.
        val evening = DianaPreset("p2", watch.serial, "Evening", false, arrayListOf(DianaPresetComplicationSetting("top", "date", "", "")),
            arrayListOf(DianaPresetWatchAppSetting("top", "weather", "", "{\"unit\":\"c\"}")), "")
        val useCase = SetDianaPresetToWatchUseCase(presets, ComplicationLastSettingRepository(database.getComplicationSettingDao()),
            WatchAppLastSettingRepository(database.getWatchAppSettingDao()),
            WatchFaceRepository(app, database.getWatchFaceDao(), WatchFaceRemoteDataSource(api)))
        // The receiver is registered before the run and unregistered only after the answer, so it
        // is in place the whole time the watch's reply is awaited.
        useCase.registerBroadcastReceiver()

        // The third argument replaces the default main-looper idle with runFor(1), run between
        // each check for an answer.
        val answer = UseCaseAnswer.of(useCase, SetDianaPresetToWatchUseCase.SetPresetRequestValues(evening)) { runFor(1) }
        useCase.unregisterBroadcastReceiver()

        assertTrue(answer is SetDianaPresetToWatchUseCase.SuccessResponseValue)
        // the watch holds the UI script file (type 5, index 0) that the SDK built of the preset's complications
        val config = String(watch.file(0x0500.toShort()), StandardCharsets.UTF_8)
        assertTrue(config, config.contains("\"dateSSE\""))
        assertEquals("p2", presets.getActivePresetBySerial(watch.serial)!!.id)
        assertFalse(presets.getPresetById("p1")!!.isActive)
        // The watch app's setting string is stored unchanged as the weather app's last setting.
        assertEquals("{\"unit\":\"c\"}", database.getWatchAppSettingDao().getWatchAppLastSetting("weather")!!.setting)
    }
}

package com.solrerio.blesdk.obfuscated

import android.content.Intent
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.preset.DianaPreset
import com.portfolio.platform.data.model.diana.preset.DianaPresetComplicationSetting
import com.portfolio.platform.data.source.PortfolioDatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * DST change: the minute tick that finds another UTC offset than a minute ago has the
 * TimeTickReceiver (injected by PortfolioApp's component) run DstChangeUseCase: the active Diana
 * preset's complications go to the active stand-in watch again, and the second time zone's
 * difference to the new local offset is stored for the watch face.
 */
@RunWith(RobolectricTestRunner::class)
class DstChangeUseCaseTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun theNewOffsetGoesToTheWatchAndTheSecondTimezoneDifference() {
        val app = PortfolioApp.instance
        val watch = activeWatch("D0W0000065", "AA:BB:CC:00:57:65")
        val module = PortfolioDatabaseModule()
        val preset = DianaPreset("p65", watch.serial, "Travel", true, arrayListOf(DianaPresetComplicationSetting("top", "second-timezone", "",
            "{\"timezoneId\":\"Asia/Tokyo\",\"timezoneCityCode\":\"TYO\"}")), arrayListOf(), "")
        runBlocking(Dispatchers.IO) { module.provideDianaCustomizeDatabase(app).getPresetDao().upsertPresetList(listOf(preset)) }

        // a zone of raw offset 0 whose daylight saving (one hour) began 30 s ago
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val msOfDay = (now.timeInMillis % 86400000L).toInt()
        TimeZone.setDefault(SimpleTimeZone(0, "DST", now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0,
            maxOf(0, msOfDay - 30000), if (now.get(Calendar.MONTH) == Calendar.DECEMBER) Calendar.JANUARY else now.get(Calendar.MONTH) + 1,
            1, 0, 0, 3600000))
        TimeTickReceiver().onReceive(app, Intent(Intent.ACTION_TIME_TICK))

        val realData = module.provideCustomizeRealDataDatabase(app).realDataDao()
        var stored: String? = null
        runFor(20) {
            stored = runBlocking(Dispatchers.IO) { realData.getAllRealDataRaw().firstOrNull { it.id == "second-timezone" }?.value }
            stored != null
        }
        // Tokyo is 9 h ahead of UTC, 8 h ahead of the zone now
        assertEquals("+8.0h", stored)
        runFor(10)
        val config = String(watch.file(0x0500.toShort()), StandardCharsets.UTF_8)
        // the complications file of the UI scripts (type 5, index 0) with the second time zone's city and offset
        assertTrue(config, config.contains("{\"name\":\"timeZone2SSE\",\"pos\":{\"angle\":0,\"distance\":62},\"data\":{\"loc\":\"TYO\",\"utc\":540}"))
    }
}

package com.portfolio.platform.uirenew.ota

import android.content.ContextWrapper
import android.content.Intent
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.home.HomeActivity
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Update firmware: opened as the home screen opens it after a failed update (not onboarding),
 * for the signed-in user's active watch on DN1.0.2.3r, the screen finds DN1.0.2.3r.v4 in the catalog,
 * downloads it (its MD5 checked) and has the button service's OtaSession put it on the stand-in watch;
 * at the update's end it goes on to the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateFirmwareActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theLatestFirmwareReachesTheWatchAndTheScreenGoesHome() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("D0F0000015", "AA:BB:CC:00:15:15")
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "DN1.0", "DN1.0.2.3r", 80), false) }

        var intent: Intent? = null
        UpdateFirmwareActivity.startOnboarding(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, false)
        val activity = Robolectric.buildActivity(UpdateFirmwareActivity::class.java, intent).setup().get()
        runFor(120) { shadowOf(activity).peekNextStartedActivity() != null }
        // the catalog's firmware (stubs/cloudapi/files/DN1.0.2.3r.v4.bin) is the OTA file (type 0, at the handle of any index) on the watch
        assertArrayEquals("hello".toByteArray(), watch.file(0x00FF.toShort()))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}

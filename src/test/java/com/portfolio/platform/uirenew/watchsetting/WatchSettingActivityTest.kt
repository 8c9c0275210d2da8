package com.portfolio.platform.uirenew.watchsetting

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.StandInWatch
import com.solrerio.blesdk.obfuscated.AbstractCardBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.WatchSettingFragment
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.readyToPair
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Watch settings (job 16): opened for the signed-in user's active, connected watch, the screen shows
 * its serial and the default strength; a tap on the strongest vibration runs the button service's
 * SetVibrationStrengthSession on the stand-in watch, and once it succeeds the screen shows it as the
 * chosen one, also after its refresh. Opened for another paired watch, connect switches to it.
 */
@RunWith(RobolectricTestRunner::class)
class WatchSettingActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aChosenVibrationStrengthReachesTheWatchAndIsShown() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("W0S0000016", "AA:BB:CC:00:16:16")
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(watch.serial, watch.mac, "W0S", "DN1.0.2.3r", 80), false) }

        val screen = open(watch.serial)
        waitFor { screen.tvLabelK.text.isNotEmpty() }
        assertEquals(watch.serial, screen.tvLabelK.text.toString())
        assertEquals(View.VISIBLE, screen.btnPrimary.visibility)

        val chosen = ContextCompat.getColor(app, 2131100339)
        assertNotEquals(chosen, screen.btnPrimary.currentTextColor)

        screen.btnPrimary.performClick()
        runFor(30) { screen.btnPrimary.currentTextColor == chosen }
        // the watch's SetVibrationStrengthSession succeeded, and the screen shows 100 as the chosen strength
        assertEquals(chosen, screen.btnPrimary.currentTextColor)
        assertNotEquals(chosen, screen.btnSecondary.currentTextColor)
        // the phone keeps it: the screen's refresh (every 30 s) reads it back from the device repository
        runFor(31)
        assertEquals(100, runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial(watch.serial) }!!.vibrationStrength)
        assertEquals(chosen, screen.btnPrimary.currentTextColor)
    }

    @Test
    fun connectOnAnotherPairedWatchSwitchesToIt() {
        val app = PortfolioApp.instance
        readyToPair("switch16@example.com")
        val old = activeWatch("W0S0000116", "AA:BB:CC:00:16:01")
        // the user's other watch, paired before
        val other = StandInWatch("W0S0000216", "AA:BB:CC:00:16:02")
        app.setPairedSerial(other.serial, other.mac)
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(other.serial, other.mac, "W0S", "DN1.0.2.3r", 80), false) }

        val screen = open(other.serial)
        waitFor { screen.tvLabelK.text.isNotEmpty() }
        assertEquals(old.serial, app.activeDeviceSerial)
        screen.tvValue.performClick()
        // SwitchActiveDeviceSession runs on the other watch, which is linked on the cloud stand-in on its way
        runFor(90) { app.activeDeviceSerial == other.serial }
        assertEquals(other.serial, app.activeDeviceSerial)
    }

    /** The watch settings screen of that watch, started as its callers start it. */
    private fun open(serial: String): AbstractCardBinding {
        var intent: Intent? = null
        WatchSettingActivity.companion.start(object : ContextWrapper(PortfolioApp.instance) {
            override fun startActivity(started: Intent) { intent = started }
        }, serial)
        val activity = Robolectric.buildActivity(WatchSettingActivity::class.java, intent).setup().get()
        return DataBindingUtil.getBinding<AbstractCardBinding>(
            activity.supportFragmentManager.findFragmentByTag(WatchSettingFragment.TAG)!!.requireView())!!
    }
}

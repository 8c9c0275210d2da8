package com.portfolio.platform.uirenew.watchsetting

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.AbstractCardBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.WatchSettingFragment
import com.solrerio.blesdk.obfuscated.activeWatch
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
 * SetVibrationStrengthSession on the stand-in watch, and once it succeeds the screen shows it as the chosen one.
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

        var intent: Intent? = null
        WatchSettingActivity.companion.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, watch.serial)
        val activity = Robolectric.buildActivity(WatchSettingActivity::class.java, intent).setup().get()
        val screen = DataBindingUtil.getBinding<AbstractCardBinding>(
            activity.supportFragmentManager.findFragmentByTag(WatchSettingFragment.TAG)!!.requireView())!!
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
    }
}

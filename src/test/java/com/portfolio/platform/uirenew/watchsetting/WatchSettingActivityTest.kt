package com.portfolio.platform.uirenew.watchsetting

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.portfolio.platform.data.source.remote.CloudApiClient
import cloudapi.CloudApiServer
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
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Watch settings: opened for the signed-in user's active, connected watch, the screen shows
 * its serial and the default strength; a tap on the strongest vibration runs the button service's
 * SetVibrationStrengthSession on the stand-in watch, which gets the high strength (the low one for
 * 25), and once it succeeds the screen shows it as the chosen one, also after its refresh. Removing
 * the watch, confirmed in its dialog (or, when the cloud
 * could not be reached, retried from the sync-failed dialog), unlinks it from the account on the cloud
 * and the phone, and the screen closes. Opened for another paired watch, connect switches to it.
 */
@RunWith(RobolectricTestRunner::class)
class WatchSettingActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private val app = PortfolioApp.instance

    /** The screen opened for the signed-in user's active, connected [watch], linked to the account. */
    private fun watchSettings(watch: StandInWatch): Pair<WatchSettingActivity, AbstractCardBinding> {
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.forceLinkDevice(Device(watch.serial, watch.mac, "W0S", "DN1.0.2.3r", 80)) }
        return open(watch.serial)
    }

    /** The watch settings screen of that watch, started as its callers start it, once it shows the watch. */
    private fun open(serial: String): Pair<WatchSettingActivity, AbstractCardBinding> {
        var intent: Intent? = null
        WatchSettingActivity.companion.start(object : ContextWrapper(app) {
            override fun startActivity(started: Intent) { intent = started }
        }, serial)
        val activity = Robolectric.buildActivity(WatchSettingActivity::class.java, intent).setup().get()
        val screen = DataBindingUtil.getBinding<AbstractCardBinding>(
            activity.supportFragmentManager.findFragmentByTag(WatchSettingFragment.TAG)!!.requireView())!!
        waitFor { screen.tvLabelK.text.isNotEmpty() }
        return activity to screen
    }

    /** The button of the screen's dialog [tag] that shows [words], once the dialog is up. */
    private fun buttonOf(activity: WatchSettingActivity, tag: String, words: String): View {
        val fragments = activity.supportFragmentManager.findFragmentByTag(WatchSettingFragment.TAG)!!.childFragmentManager
        runFor(30) { fragments.findFragmentByTag(tag)?.view != null }
        return ArrayList<View>().also { fragments.findFragmentByTag(tag)!!.requireView().findViewsWithText(it, words, View.FIND_VIEWS_WITH_TEXT) }
            .single { it.hasOnClickListeners() }
    }

    @Test
    fun aWatchRemovedOnItsConfirmationLeavesTheAccount() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val (activity, screen) = watchSettings(activeWatch("W0S0001617", "AA:BB:CC:16:16:17"))

        screen.tvLabelI.performClick()
        buttonOf(activity, "CONFIRM_REMOVE_DEVICE", "Remove").performClick()
        runFor(30) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertNull(runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial("W0S0001617") })
        assertTrue(CloudApiClient.apiServiceV2(users).getDevices().execute().body()!!.get_items().isEmpty())
    }

    @Test
    fun aRemovalThatFailedIsDoneOnItsRetry() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val (activity, screen) = watchSettings(activeWatch("W0S0001618", "AA:BB:CC:16:16:18"))
        server.stop()

        screen.tvLabelI.performClick()
        buttonOf(activity, "CONFIRM_REMOVE_DEVICE", "Remove").performClick()
        val retry = buttonOf(activity, "REMOVE_DEVICE_SYNC_FAIL", "Try again")
        server.start(CloudApiServer.portOf(CloudApiClient.PROPERTIES))
        retry.performClick()
        runFor(30) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertNull(runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial("W0S0001618") })
        assertTrue(CloudApiClient.apiServiceV2(users).getDevices().execute().body()!!.get_items().isEmpty())
    }

    @Test
    fun aChosenVibrationStrengthReachesTheWatchAndIsShown() {
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("W0S0000016", "AA:BB:CC:00:16:16", firmware = "4.0")
        val (_, screen) = watchSettings(watch)
        assertEquals("W0S0000016", screen.tvLabelK.text.toString())
        assertEquals(View.VISIBLE, screen.btnPrimary.visibility)

        val chosen = ContextCompat.getColor(app, 2131100339)
        assertNotEquals(chosen, screen.btnPrimary.currentTextColor)

        screen.btnPrimary.performClick()
        runFor(30) { screen.btnPrimary.currentTextColor == chosen }
        // the watch's SetVibrationStrengthSession succeeded, and the screen shows 100 as the chosen strength
        assertEquals(chosen, screen.btnPrimary.currentTextColor)
        assertNotEquals(chosen, screen.btnSecondary.currentTextColor)
        assertEquals(100, vibrationOn(watch))
        // the phone keeps it: the screen's refresh (every 30 s) reads it back from the device repository
        runFor(31)
        assertEquals(100, runBlocking(Dispatchers.IO) { app.mDeviceRepository.getDeviceBySerial("W0S0000016") }!!.vibrationStrength)
        assertEquals(chosen, screen.btnPrimary.currentTextColor)

        // 25 is the watch's low strength, 50
        screen.btnSecondary.performClick()
        runFor(30) { screen.btnSecondary.currentTextColor == chosen }
        assertEquals(50, vibrationOn(watch))
    }

    @Test
    fun aWatchThatIsNoLongerActiveOffersItsConnectButton() {
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val (_, screen) = watchSettings(activeWatch("W0S0000316", "AA:BB:CC:00:16:03"))
        assertEquals(View.GONE, screen.tvValue.visibility)
        assertTrue(screen.btnPrimary.isEnabled)

        // another watch became the active one; the screen's refresh (every 30 s) shows this one as not active
        app.setActiveDeviceSerial("W0S0000416")
        runFor(31)
        assertEquals(View.VISIBLE, screen.tvValue.visibility)
        assertFalse(screen.btnPrimary.isEnabled)
    }

    /** The vibration strength (item 10, the only one that its session sends) of the settings file (0800) the watch holds. */
    private fun vibrationOn(watch: StandInWatch): Int {
        val items = ByteBuffer.wrap(watch.file(0x0800.toShort()) ?: ByteArray(16)).order(ByteOrder.LITTLE_ENDIAN)
        return if (items.getShort(12).toInt() == 10) items.get(15).toInt() and 0xFF else -1
    }

    @Test
    fun connectOnAnotherPairedWatchSwitchesToIt() {
        readyToPair("switch16@example.com")
        val old = activeWatch("W0S0000116", "AA:BB:CC:00:16:01")
        // the user's other watch, paired before
        val other = StandInWatch("W0S0000216", "AA:BB:CC:00:16:02")
        app.setPairedSerial(other.serial, other.mac)
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(other.serial, other.mac, "W0S", "DN1.0.2.3r", 80), false) }

        val (_, screen) = open(other.serial)
        assertEquals(old.serial, app.activeDeviceSerial)
        screen.tvValue.performClick()
        // SwitchActiveDeviceSession runs on the other watch, which is linked on the cloud stand-in on its way
        runFor(90) { app.activeDeviceSerial == other.serial }
        assertEquals(other.serial, app.activeDeviceSerial)
    }
}

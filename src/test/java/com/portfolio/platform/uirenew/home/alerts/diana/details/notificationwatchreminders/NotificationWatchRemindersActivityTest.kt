package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders

import androidx.databinding.DataBindingUtil
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.FragmentNotificationWatchRemindersBinding
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Watch reminders: the inactivity nudge switched on and the screen left stores the switch
 * and sends the nudge to the settings of the signed-in user's active watch (one whose firmware
 * exchanges keys and lists the device configs that it takes).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationWatchRemindersActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSwitchedOnNudgeIsStoredAndGoesToTheWatch() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val watch = activeWatch("D0W0000043", "AA:BB:CC:00:43:43", exchangesKeys = true)
        val activity = Robolectric.buildActivity(NotificationWatchRemindersActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<FragmentNotificationWatchRemindersBinding>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        waitFor { screen.detailText12.text.isNotEmpty() }

        screen.switchTwo.performClick()
        screen.statusIcon.performClick()
        // the watch's device config file (handle 0800) gets the nudge (config 9): from 11:00 to 21:00,
        // every 20 minutes, on
        val nudge = { watch.file(0x0800.toShort())?.let { file -> file.copyOfRange(12, file.size - 4).joinToString("") { "%02X".format(it) } } }
        runFor(30) { nudge() == "0900060B0015001401" }

        assertTrue(activity.isFinishing)
        assertTrue(app.sharedPreferencesManager.isInactivityNudgeEnabled())
        assertEquals(watch.writes.toString(), "0900060B0015001401", nudge())
    }
}

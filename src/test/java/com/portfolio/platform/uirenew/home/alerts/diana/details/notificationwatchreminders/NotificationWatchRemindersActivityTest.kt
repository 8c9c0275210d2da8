package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationwatchreminders

import androidx.databinding.DataBindingUtil
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.SettingsBinding2
import com.solrerio.blesdk.obfuscated.activeWatch
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Watch reminders (job 43): the inactivity nudge switched on and the screen left stores the switch
 * and sends the nudge to the active watch's settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationWatchRemindersActivityTest {

    @Test
    fun theSwitchedOnNudgeIsStoredAndGoesToTheWatch() {
        val app = PortfolioApp.instance
        val watch = activeWatch("D0W0000043", "AA:BB:CC:00:43:43")
        val activity = Robolectric.buildActivity(NotificationWatchRemindersActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<SettingsBinding2>(activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        waitFor { screen.detailText12.text.isNotEmpty() }

        screen.switchTwo.performClick()
        screen.statusIcon.performClick()
        // the nudge is a change of the watch's settings, which starts with the list of its settings file (08FF)
        val settingsListed = "FTC 02FF08"
        for (i in 0 until 30) { if (!watch.writes.contains(settingsListed)) runFor(1) }

        assertTrue(activity.isFinishing)
        assertTrue(app.sharedPreferencesManager.isInactivityNudgeEnabled())
        assertTrue(watch.writes.toString(), watch.writes.contains(settingsListed))
    }
}

/*
 * Signs in against the cloud API server, makes a Diana serial active and opens HomeActivity on tab
 * index 2. It then polls the content fragment's child pages until a HomeAlertsFragment with a view
 * shows the do-not-disturb switch checked. One test clicks the switch and checks the stored
 * preference and the schedule container. The other opens each schedule row's time dialog, saves it
 * unchanged and compares the shown times. Both tests run the main looper with runFor between
 * steps, since the screen's results arrive later.
 */
package com.solrerio.blesdk.obfuscated

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Alerts tab: on the home screen's alerts tab of a Diana watch, switching do-not-disturb
 * off stores it and hides the schedule; a schedule time reopened and saved unchanged stays.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAlertsFragmentTest {
    /**
     * Started during field initialisation, so each test instance gets its own server, which
     * tearDown stops.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /** The alerts tab of the signed-in user's Diana watch, once it shows do-not-disturb on. */
    private fun openAlertsTab(): HomeAlertsFragment {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        app.setActiveDeviceSerial("D0W0000039")
        // The extra selects the starting tab; index 2 is the page that holds HomeAlertsFragment
        // here.
        val intent = Intent(app, HomeActivity::class.java).putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // A lambda rather than a value, so each poll re-reads the fragments attached at that
        // moment.
        val pages = { home.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.childFragmentManager.fragments }
        var tab: HomeAlertsFragment? = null
        // Up to 20 rounds; the loop breaks only when the view exists and the switch is checked,
        // since the view can be present before its state is loaded.
        for (i in 0 until 20) {
            tab = pages().firstOrNull { it is HomeAlertsFragment && it.view != null } as HomeAlertsFragment?
            if (tab != null && DataBindingUtil.getBinding<SettingsDetailBinding>(tab.requireView())!!.switchToggle.isChecked) break
            runFor(1)
        }
        // The fragment list becomes the failure message, so a missing tab reports what was
        // attached instead.
        assertNotNull(pages().toString(), tab)
        return tab!!
    }

    @Test
    fun theSwitchedOffScheduleIsStoredAndHidden() {
        val app = PortfolioApp.instance
        val screen = DataBindingUtil.getBinding<SettingsDetailBinding>(openAlertsTab().requireView())!!
        // The container is visible while the switch is on; this is the precondition for the click
        // below.
        assertEquals(View.VISIBLE, screen.containerLayout.visibility)

        screen.switchToggle.performClick()

        assertFalse(app.sharedPreferencesManager.isNotificationEnabled())
        assertEquals(View.GONE, screen.containerLayout.visibility)
    }

    @Test
    fun aScheduleTimeSavedUnchangedStays() {
        val tab = openAlertsTab()
        val screen = DataBindingUtil.getBinding<SettingsDetailBinding>(tab.requireView())!!
        // Waits until both labels hold text, so start and end are not captured as empty strings.
        runFor(5) { screen.textTwelfth.text.isNotEmpty() && screen.textTenth.text.isNotEmpty() }
        val start = screen.textTwelfth.text.toString()
        val end = screen.textTenth.text.toString()
        // the end time opened and saved, then the start time, each without a wheel turned
        for (row in listOf(screen.llThird, screen.llFourth)) {
            row.performClick()
            runFor(1)
            // Looked up by TAG on the tab's child fragment manager, where the row click adds it;
            // the non-null assertion fails if no dialog opened.
            val dialog = tab.childFragmentManager.findFragmentByTag(DoNotDisturbScheduledTimeFragment.TAG)!!
            DataBindingUtil.getBinding<NumberPickerLayoutBinding>(dialog.requireView())!!.saveButton.performClick()
            // Waits for the dialog to be removed before the next row, so the next lookup by tag
            // cannot return this one.
            runFor(2) { !dialog.isAdded }
        }
        assertEquals(end, screen.textTenth.text.toString())
        assertEquals(start, screen.textTwelfth.text.toString())
    }
}

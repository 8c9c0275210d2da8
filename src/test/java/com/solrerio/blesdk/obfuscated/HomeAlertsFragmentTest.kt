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
 * Alerts tab (job 39): on the home screen's alerts tab of a Diana watch, switching do-not-disturb
 * off stores it and hides the schedule.
 */
@RunWith(RobolectricTestRunner::class)
class HomeAlertsFragmentTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSwitchedOffScheduleIsStoredAndHidden() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        app.setActiveDeviceSerial("D0W0000039")
        val intent = Intent(app, HomeActivity::class.java).putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val pages = { home.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.childFragmentManager.fragments }
        var tab: HomeAlertsFragment? = null
        for (i in 0 until 20) {
            tab = pages().firstOrNull { it is HomeAlertsFragment && it.view != null } as HomeAlertsFragment?
            if (tab != null && DataBindingUtil.getBinding<SettingsDetailBinding>(tab.requireView())!!.switchToggle.isChecked) break
            runFor(1)
        }
        assertNotNull(pages().toString(), tab)
        val screen = DataBindingUtil.getBinding<SettingsDetailBinding>(tab!!.requireView())!!
        assertEquals(View.VISIBLE, screen.containerLayout.visibility)

        screen.switchToggle.performClick()

        assertFalse(app.sharedPreferencesManager.isNotificationEnabled())
        assertEquals(View.GONE, screen.containerLayout.visibility)
    }
}

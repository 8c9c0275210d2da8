package com.portfolio.platform.uirenew.home

import android.content.Intent
import android.os.Looper
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.HomeFragment
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home tabs (job 21): for a signed-in user, the home screen shows HomeFragment with the presenter that
 * the application's component injected, and opens on the tab that the launching intent names.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun homeShowsItsFragmentOnTheRequestedTab() {
        val app = PortfolioApp.instance
        runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val intent = Intent(app, HomeActivity::class.java).putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", 2)

        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = home.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)
        assertTrue(fragment is HomeFragment)
        assertEquals(2, home.presenter.getCurrentTab())
    }
}

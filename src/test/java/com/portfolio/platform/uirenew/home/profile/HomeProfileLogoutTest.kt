package com.portfolio.platform.uirenew.home.profile

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.home.HomeActivity
import com.portfolio.platform.uirenew.welcome.WelcomeActivity
import com.solrerio.blesdk.obfuscated.AlertDialogFragment
import com.solrerio.blesdk.obfuscated.HomeProfileFragment
import com.solrerio.blesdk.obfuscated.ScrollableContentBindingBase
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Log out: on the home screen's profile tab, log out and its confirmation run
 * DeleteLogoutUserUseCase, which drops the signed-in user from the phone; the welcome screen follows.
 */
@RunWith(RobolectricTestRunner::class)
class HomeProfileLogoutTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun confirmedLogOutDropsTheUserAndOpensWelcome() {
        val app = PortfolioApp.instance
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }
        val intent = Intent(app, HomeActivity::class.java).putExtra("OUT_STATE_DASHBOARD_CURRENT_TAB", 3)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tabs = home.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.childFragmentManager
        // the tabs' pager lays its pages out on the display's frames
        for (i in 0 until 50) {
            if (tabs.fragments.any { it is HomeProfileFragment && it.view != null }) break
            runFor(1)
        }
        val profile = tabs.fragments.first { it is HomeProfileFragment }
        // the home screen's first loads (the dashboard's statistics) end before the user taps
        runFor(2)

        DataBindingUtil.getBinding<ScrollableContentBindingBase>(profile.requireView())!!.textValueE.performClick()
        waitFor { profile.childFragmentManager.findFragmentByTag("CONFIRM_LOGOUT_ACCOUNT")?.view != null }
        val confirm = profile.childFragmentManager.findFragmentByTag("CONFIRM_LOGOUT_ACCOUNT") as AlertDialogFragment
        confirm.requireView().findViewById<View>(2131362942).performClick()
        waitFor { home.isFinishing }

        assertNull(users.getCurrentUser())
        assertTrue(home.isFinishing)
        // a request that the server refused once the session ended may open the sign-in screen as well
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), WelcomeActivity::class.java.name in started)
    }
}

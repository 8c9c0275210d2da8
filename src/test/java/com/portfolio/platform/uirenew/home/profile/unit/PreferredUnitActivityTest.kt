/*
 * Signs a user in against a local cloud server, opens the units screen and finds its radio buttons
 * by view tag, each tag being a `Unit` enum value. The test first waits for the metric button to
 * become checked, which shows the user has been loaded. It then clicks Fahrenheit and waits on the
 * repository returned by sign-in. The choice is then checked in the repository, in a fresh profile
 * fetch from the server and on the button itself.
 */
package com.portfolio.platform.uirenew.home.profile.unit

import android.widget.RadioButton
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.enums.Unit
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Units: the screen shows the signed-in user's units; a tap on Fahrenheit stores it on the
 * user, on the cloud and in the local copy.
 */
@RunWith(RobolectricTestRunner::class)
class PreferredUnitActivityTest {
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own server, and
     * `tearDown` stops it.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPickedTemperatureUnitIsStoredOnTheUser() {
        // The repository returned here is the one the later checks read the current user from.
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val activity = Robolectric.buildActivity(PreferredUnitActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView()
        // the first metric choice is the distance's: checked once the user is shown
        waitFor { screen.findViewWithTag<RadioButton>(Unit.METRIC).isChecked }
        assertTrue(screen.findViewWithTag<RadioButton>(Unit.METRIC).isChecked)

        screen.findViewWithTag<RadioButton>(Unit.FAHRENHEIT).performClick()
        // Polling instead of asserting at once lets an update that finishes after `performClick`
        // returns still pass.
        waitFor { users.getCurrentUser()!!.temperatureUnit == Unit.FAHRENHEIT }

        assertEquals(Unit.FAHRENHEIT, users.getCurrentUser()!!.temperatureUnit)
        val profile = CloudApiClient.apiServiceV2(users).getUser().execute().body()!!
        // The profile is copied into a new, empty `MFUser`, so the unit read comes only from the
        // server's answer.
        assertEquals(Unit.FAHRENHEIT, profile.toMFUser(MFUser()).temperatureUnit)
        assertTrue(screen.findViewWithTag<RadioButton>(Unit.FAHRENHEIT).isChecked)
    }
}

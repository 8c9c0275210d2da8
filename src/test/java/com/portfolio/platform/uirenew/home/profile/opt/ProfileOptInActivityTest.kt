package com.portfolio.platform.uirenew.home.profile.opt

import androidx.appcompat.widget.SwitchCompat
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Opt-in: a tap that turns the usage-data switch on stores the choice on the signed-in
 * user, on the cloud and in the local copy.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOptInActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTurnedOnSwitchIsStoredOnTheUser() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val activity = Robolectric.buildActivity(ProfileOptInActivity::class.java).setup().get()
        val usageData = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView() as SwitchCompat
        runFor(1) // the presenter reads the user in the background
        assertFalse(usageData.isChecked)

        // a finger's tap: the screen sends only a pressed switch's change
        usageData.isPressed = true
        usageData.performClick()
        usageData.isPressed = false
        waitFor { users.getCurrentUser()!!.diagnosticEnabled }

        assertTrue(users.getCurrentUser()!!.diagnosticEnabled)
        assertTrue(CloudApiClient.apiServiceV2(users).getUser().execute().body()!!.toMFUser(MFUser()).diagnosticEnabled)
        assertTrue(usageData.isChecked)
    }
}

package com.portfolio.platform.uirenew.home.profile.edit

import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.RulerPickerBinding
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
 * Edit profile (job 46): the screen shows the signed-in user's names; an edited last name enables
 * Save, which puts it on the cloud and in the local user, and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun anEditedLastNameIsSaved() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val activity = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<RulerPickerBinding>(
            activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView())!!
        waitFor { screen.emailInput.text.toString() == "Lee" }
        assertEquals("Lee", screen.emailInput.text.toString())

        screen.emailInput.setText("Kim")
        assertTrue(screen.submitButton.isEnabled)
        screen.submitButton.performClick()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("Kim", CloudApiClient.apiServiceV2(users).getUser().execute().body()!!.toMFUser(MFUser()).lastName)
        assertEquals("Kim", users.getCurrentUser()!!.lastName)
    }
}

/*
 * Checks that the commute-time destination screen fills its home row from the signed-in user's
 * profile and returns that address when tapped. The test signs in against a local server and
 * stores a home address on the current user. It then opens the screen with settings whose address
 * is empty and waits until the home row shows the address. Finally it taps the row and reads the
 * CommuteTimeSetting parcel back from the activity's result.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.AbstractDefaultPlaceBinding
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
import org.robolectric.Shadows.shadowOf

/** Commute destination: the screen offers the user's home address, and tapping it makes it the destination it hands back. */
@RunWith(RobolectricTestRunner::class)
class CommuteTimeSettingsActivityTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own server.
     */
    private val server = CloudApiClient.startServer()

    /**
     * Stops that server after each test so none outlives it.
     */
    @After
    fun tearDown() = server.stop()

    @Test
    fun theTappedHomeAddressIsTheReturnedDestination() {
        runBlocking {
            val users = CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance))
            // The home address is stored before the activity is built, so the user the screen
            // loads already has it.
            users.updateUser(users.getCurrentUser()!!.apply { home = "1 Main Street" }, false)
        }
        // The incoming settings carry an empty address, so the returned address can only come from
        // the tapped home row.
        val activity = Robolectric.buildActivity(CommuteTimeSettingsActivity::class.java,
            Intent().putExtra("settings", "{\"address\":\"\",\"format\":\"travel\",\"avoidTolls\":false}")).setup().get()
        val screen = DataBindingUtil.getBinding<AbstractDefaultPlaceBinding>(
            activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView())!!
        // Waits until the home row shows the stored address before tapping it.
        waitFor { screen.commuteTimeHome.data.text.toString() == "1 Main Street" }

        // Tapping the home row's action button picks it; the result is checked right after, with
        // no wait.
        screen.commuteTimeHome.actionButton.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the chosen setting as a parcelable under COMMUTE_TIME_SETTING, and !!
        // fails the test if it is absent.
        val setting = shadowOf(activity).resultIntent.getParcelableExtra<CommuteTimeSetting>("COMMUTE_TIME_SETTING")!!
        assertEquals("1 Main Street", setting.address)
        assertTrue(activity.isFinishing)
    }
}

/*
 * Tests the default-address screen under Robolectric, against a server started by CloudApiClient
 * for each test instance. The test signs a user in, stores one recent address in shared
 * preferences, opens the activity with the Home address type and an empty current place, and taps
 * the first row of the place-search list. It then checks three things: the activity finishes with
 * RESULT_OK, it returns the tapped address under KEY_DEFAULT_PLACE, and the current user's home
 * field now holds that address.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.commutetime.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.AbstractPlaceSearchBinding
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

/** Default addresses: a recent address tapped on the home address screen becomes the user's home, kept and handed back. */
@RunWith(RobolectricTestRunner::class)
class CommuteTimeSettingsDefaultAddressActivityTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and
     * tearDown stops it.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theTappedRecentAddressBecomesTheHomeAddress() {
        val app = PortfolioApp.instance
        val preferences = SharedPreferencesManager(app)
        // Signing in first gives the user repository a current user, whose home field the last
        // assertion reads.
        runBlocking { CloudApiClient.signedInWithProfile(preferences) }
        // This is the only recent entry, so it is the row at adapter position 0 that the test
        // taps.
        preferences.addressSearchedRecent = listOf("9 Mill Road")
        // Both the address type and the empty existing place travel inside one Bundle, nested
        // under KEY_BUNDLE_SETTING_DEFAULT_ADDRESS.
        val activity = Robolectric.buildActivity(CommuteTimeSettingsDefaultAddressActivity::class.java, Intent()
            .putExtra("KEY_BUNDLE_SETTING_DEFAULT_ADDRESS", Bundle().apply { putString("AddressType", "Home"); putString("KEY_DEFAULT_PLACE", "") }))
            .setup().get()
        val screen = DataBindingUtil.getBinding<AbstractPlaceSearchBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        waitFor { screen.recyclerView.findViewHolderForAdapterPosition(0) != null }

        screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The result code, the result extra and the saved home are read only after the activity
        // reports that it is finishing.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("9 Mill Road", shadowOf(activity).resultIntent.getStringExtra("KEY_DEFAULT_PLACE"))
        assertEquals("9 Mill Road", app.mUserRepository.getCurrentUser()!!.home)
    }
}

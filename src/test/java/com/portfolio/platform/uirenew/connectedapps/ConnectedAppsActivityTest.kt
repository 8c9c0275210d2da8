package com.portfolio.platform.uirenew.connectedapps

import androidx.databinding.DataBindingUtil
import com.solrerio.blesdk.obfuscated.NotificationSettingsBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Connected apps: the screen shows Google Fit unlinked; a tap on its switch connects to
 * Google Fit, whose stand-in refuses (API_UNAVAILABLE, with no sign-in to resolve it): the screen
 * shows the error and the switch goes back to unlinked. (Under Armour's sign-in needs the keys of
 * the native res-c library, which are not decoded.)
 */
@RunWith(RobolectricTestRunner::class)
class ConnectedAppsActivityTest {

    @Test
    fun googleFitSwitchShowsItsRefusal() {
        val activity = Robolectric.buildActivity(ConnectedAppsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!
        val screen = DataBindingUtil.getBinding<NotificationSettingsBinding>(fragment.requireView())!!
        assertFalse(screen.switchFirst.isChecked)

        // a finger's tap: the screen sends only a pressed switch's change
        screen.switchFirst.isPressed = true
        screen.switchFirst.performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("NETWORK_ERROR") != null }

        assertNotNull(fragment.childFragmentManager.findFragmentByTag("NETWORK_ERROR"))
        assertFalse(screen.switchFirst.isChecked)
    }
}

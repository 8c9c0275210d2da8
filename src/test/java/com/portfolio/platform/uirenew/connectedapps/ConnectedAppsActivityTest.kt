package com.portfolio.platform.uirenew.connectedapps

import androidx.databinding.DataBindingUtil
import com.solrerio.blesdk.obfuscated.NotificationSettingsBinding
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Connected apps (job 51): the screen shows Google Fit unlinked; a tap on its switch goes to the
 * presenter, and as GoogleFitHelper links none, the switch goes back to the helper's state.
 * (Under Armour's sign-in needs the keys of the native res-c library, which are not decoded.)
 */
@RunWith(RobolectricTestRunner::class)
class ConnectedAppsActivityTest {

    @Test
    fun googleFitSwitchShowsTheHelpersState() {
        val activity = Robolectric.buildActivity(ConnectedAppsActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<NotificationSettingsBinding>(
            activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content)!!.requireView())!!
        assertFalse(screen.switchFirst.isChecked)

        // a finger's tap: the screen sends only a pressed switch's change
        screen.switchFirst.isPressed = true
        screen.switchFirst.performClick()

        assertFalse(screen.switchFirst.isChecked)
    }
}

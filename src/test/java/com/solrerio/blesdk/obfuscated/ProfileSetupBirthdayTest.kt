/*
 * Builds ProfileSetupActivity with Robolectric and drives its ProfileSetupFragment through the
 * views under the fragment's root. The first test checks that the birthday button's text ends up
 * containing the year 32 years before the current one. The second test starts the activity from
 * the intent that startWithSocialAuth would launch. It then fills in the birthday, ticks the check
 * box and submits, and finally reads the auth type of the stored user. saveBirthday is shared by
 * both tests and returns the birthday button so its new text can be checked.
 */
package com.solrerio.blesdk.obfuscated

import android.content.ContextWrapper
import android.content.Intent
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpSocialAuth
import com.portfolio.platform.data.source.local.UserLocalDataSource
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity
import com.portfolio.platform.view.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * Complete profile, the birthday: the profile screen's birthday button opens the birthday
 * dialog on the date that the presenter seeds (32 years back), and the dialog's Save hands that
 * date back to the profile screen. A sign-up through another service keeps that service as the
 * stored user's sign-in kind.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupBirthdayTest {

    @Test
    fun theBirthdaySavedInTheDialogComesBackToTheProfileScreen() {
        val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get()
        // single() fails the test unless exactly one ProfileSetupFragment is attached to the
        // activity.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ProfileSetupFragment>().single()
        val birthdayButton = saveBirthday(screen)
        val year = Calendar.getInstance().get(Calendar.YEAR) - 32
        // The button text doubles as the failure message, so a miss shows what was actually
        // written.
        assertTrue(birthdayButton.text.toString(), birthdayButton.text.contains(year.toString()))
    }

    @Test
    fun aSocialSignUpStoresTheUserUnderItsService() {
        val server = CloudApiClient.startServer()
        try {
            var intent: Intent? = null
            // The wrapper records the intent instead of launching anything, so Robolectric can
            // build the activity from that same intent with its extras.
            ProfileSetupActivity.startWithSocialAuth(object : ContextWrapper(PortfolioApp.instance) {
                override fun startActivity(started: Intent) { intent = started }
            }, SignUpSocialAuth().apply {
                service = "google"; token = "google-token-ann"; firstName = "Ann"; lastName = "Lee"; email = "ann.lee@example.com"
            })
            val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java, intent).setup().get()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<ProfileSetupFragment>().single()
            saveBirthday(screen)
            val root = screen.requireView() as ViewGroup
            val views = (0 until root.childCount).map { root.getChildAt(it) }
            views.filterIsInstance<CheckBox>().single().performClick()
            views.filterIsInstance<Button>().first { it.text == activity.getString(R.string.profile_setup_submit) }.performClick()

            // The activity finishing is taken as the sign that sign-up has completed before the
            // stored user is read.
            waitFor { activity.isFinishing }
            // The stored auth type must be the service name given in the sign-up, not a default
            // kind.
            assertEquals("google", UserLocalDataSource().currentUser!!.authType)
        } finally {
            server.stop()
        }
    }

    /** Opens the birthday dialog from the profile screen's birthday button and saves its date. */
    private fun saveBirthday(screen: ProfileSetupFragment): Button {
        val label = screen.getString(R.string.profile_setup_birthday)
        val root = screen.requireView() as ViewGroup
        // Only direct children of the root are searched, so first() throws if the button sits
        // inside a nested group.
        val birthdayButton = (0 until root.childCount).map { root.getChildAt(it) }
            .filterIsInstance<Button>().first { it.text == label }

        birthdayButton.performClick()
        var dialog: BirthdayFragment? = null
        // The lookup is repeated because the dialog fragment is added by a transaction, and its
        // Dialog exists only once the fragment has been created.
        waitFor {
            dialog = screen.childFragmentManager.findFragmentByTag(BirthdayFragment.companion.tag) as BirthdayFragment?
            dialog?.dialog != null
        }
        val year = Calendar.getInstance().get(Calendar.YEAR) - 32
        val window = dialog!!.requireDialog()
        // The year picker must open on the current year minus 32, the date the presenter seeds.
        assertEquals(year, window.findViewById<NumberPicker>(R.id.np_year).value)

        window.findViewById<Button>(R.id.btn_save).performClick()
        // Save has taken effect once the button no longer shows the bare label.
        waitFor { birthdayButton.text != label }
        return birthdayButton
    }
}

package com.solrerio.blesdk.obfuscated

import android.view.ViewGroup
import android.widget.Button
import com.portfolio.platform.R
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
 * date back to the profile screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupBirthdayTest {

    @Test
    fun theBirthdaySavedInTheDialogComesBackToTheProfileScreen() {
        val activity = Robolectric.buildActivity(ProfileSetupActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<ProfileSetupFragment>().single()
        val label = activity.getString(R.string.profile_setup_birthday)
        val root = screen.requireView() as ViewGroup
        val birthdayButton = (0 until root.childCount).map { root.getChildAt(it) }
            .filterIsInstance<Button>().first { it.text == label }

        birthdayButton.performClick()
        var dialog: BirthdayFragment? = null
        waitFor {
            dialog = screen.childFragmentManager.findFragmentByTag(BirthdayFragment.companion.tag) as BirthdayFragment?
            dialog?.dialog != null
        }
        val year = Calendar.getInstance().get(Calendar.YEAR) - 32
        val window = dialog!!.requireDialog()
        assertEquals(year, window.findViewById<NumberPicker>(R.id.np_year).value)

        window.findViewById<Button>(R.id.btn_save).performClick()
        waitFor { birthdayButton.text != label }
        assertTrue(birthdayButton.text.toString(), birthdayButton.text.contains(year.toString()))
    }
}

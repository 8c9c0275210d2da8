package com.portfolio.platform.uirenew.home.alerts.diana.details.notificationcallsandmessages

import android.view.View
import androidx.databinding.DataBindingUtil
import com.jawbone.upplatformsdk.R
import com.portfolio.platform.PortfolioApp
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.LinearListBaseBinding
import com.solrerio.blesdk.obfuscated.NotificationSettingsFragment
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.ThreeLabelBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Calls and messages (job 41): on the screen, the "allow calls from" choice tapped in its dialog is
 * stored, marked in the dialog and shown as the screen's calls setting.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCallsAndMessagesActivityTest {

    @Test
    fun aTappedCallsChoiceIsStoredAndShown() {
        val app = PortfolioApp.instance
        // the stores of an earlier test's application are not this one's
        ProviderManager.getInstance().reset()
        shadowOf(app).grantPermissions(
            "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.READ_CALL_LOG",
            "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.RECEIVE_MMS"
        )
        // as NotificationCallsAndMessagesActivity.start makes it
        val activity = Robolectric.buildActivity(NotificationCallsAndMessagesActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        val screen = DataBindingUtil.getBinding<LinearListBaseBinding>(fragment.requireView())!!
        // everyone (the first choice) until the user picks another
        val everyone = LanguageHelper.getString(app, 2131820553)
        waitFor { screen.labelSecond.text.toString() == everyone }
        assertEquals(everyone, screen.labelSecond.text.toString())

        screen.sectionFirst.performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag(NotificationSettingsFragment.COMPANION.getTAG())?.view != null }
        val dialog = DataBindingUtil.getBinding<ThreeLabelBinding>(
            fragment.childFragmentManager.findFragmentByTag(NotificationSettingsFragment.COMPANION.getTAG())!!.requireView())!!
        dialog.valueTwo.performClick()
        waitFor { dialog.iconTwo.visibility == View.VISIBLE }

        assertEquals(View.INVISIBLE, dialog.iconOne.visibility)
        assertEquals(View.VISIBLE, dialog.iconTwo.visibility)
        assertEquals(LanguageHelper.getString(app, 2131820554), screen.labelSecond.text.toString())
    }
}

/*
 * Three tests of the sign-up screen share `form`, which reads the data binding of the fragment in
 * the content container. The first types a valid address and password and presses submit, then
 * waits for a started activity. It checks the code-screen intent and that the server recorded a
 * code for the address. The second shows that the button's enabled state follows address edits
 * made after the password. The third reads three private colour fields of `DashBar` by reflection.
 */
package com.portfolio.platform.uirenew.signup

import androidx.databinding.DataBindingUtil
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.ui.view.DashBar
import com.portfolio.platform.uirenew.signup.verification.EmailOtpVerificationActivity
import com.solrerio.blesdk.obfuscated.BaseDashFormBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sign up by e-mail: a new address and a password typed on the sign-up screen, then Continue:
 * the cloud stand-in sends the address its one-time code and the screen moves on to the code screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {
    /**
     * JUnit 4 creates a new instance per test method, so each test starts its own server, and
     * `tearDown` stops it.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * The `!!` fails the test if the fragment's view was not inflated through data binding.
     */
    private fun form(activity: SignUpActivity) = DataBindingUtil.getBinding<BaseDashFormBinding>(
        activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!

    @Test
    fun aNewAddressIsSentItsCodeAndTheCodeScreenOpens() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        val form = form(activity)

        form.inputEdit.setText("new.user@example.com")
        form.secondInputEdit.setText("secret12")
        // Checked before the click, since a click on a disabled button would start nothing and
        // leave the wait below to run out.
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()
        // `peekNextStartedActivity` leaves the intent on the queue, so `nextStartedActivity` below
        // still receives it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EmailOtpVerificationActivity::class.java.name, next.component!!.className)
        assertEquals("new.user@example.com", next.getParcelableExtra<SignUpEmailAuth>("EMAIL_AUTH")!!.email)
        // A non-null value shows the server received a send-code request for this exact address.
        assertNotNull(server.sentOtp("new.user@example.com"))
    }

    @Test
    fun continueFollowsTheAddressTypedAfterThePassword() {
        val form = form(Robolectric.buildActivity(SignUpActivity::class.java).setup().get())

        form.secondInputEdit.setText("secret12")
        form.inputEdit.setText("new.user@example.com")
        assertTrue(form.submitButton.isEnabled)
        // The password stays set; only the address changes, and cutting it to "new.user@" must
        // switch the button off again.
        form.inputEdit.setText("new.user@")
        assertFalse(form.submitButton.isEnabled)
    }

    @Test
    fun theStepBarHasATrackAndAProgressGradientInColour() {
        val bar = form(Robolectric.buildActivity(SignUpActivity::class.java).setup().get()).dashBar
        // the colours that the bar read from its layout and paints its dashes with
        val colours = listOf("trackColor", "startColor", "endColor").map {
            // The field names must match `DashBar` exactly: renaming a field throws
            // `NoSuchFieldException`, and `getInt` requires an `int` field.
            DashBar::class.java.getDeclaredField(it).apply { isAccessible = true }.getInt(bar)
        }
        // A set size of 3 means all three colours differ from each other.
        assertEquals(3, colours.toSet().size)
        // `ushr 24` keeps the alpha byte of an ARGB int. For example, 0x00FF0000 gives 0, which is
        // fully transparent and fails the test, while 0xFFFF0000 gives 0xFF and passes.
        assertFalse(colours.any { it ushr 24 == 0 })
    }
}

package com.portfolio.platform.uirenew.signup.verification

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.SignUpEmailAuth
import com.portfolio.platform.data.source.remote.AuthApiGuestService
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.onboarding.profilesetup.ProfileSetupActivity
import com.solrerio.blesdk.obfuscated.CreateAccountLayoutBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Verify the e-mail by its one-time code: the code from the mail, typed one digit a box on the
 * screen that sign-up opens, then Continue: the cloud stand-in takes the code, the screen says so, and
 * the Continue of its dialog leads on to the profile screen with the sign-up's e-mail; a wrong code
 * shows the screen's wrong-code message, and no error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class EmailOtpVerificationActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /** The code screen as sign-up opens it for the address, with the code typed and Continue tapped. */
    private fun typeCode(address: String, code: (String) -> String): Triple<EmailOtpVerificationActivity, Fragment, CreateAccountLayoutBinding> {
        CloudApiClient.retrofit().create(AuthApiGuestService::class.java)
            .requestEmailOtp(JsonObject().apply { addProperty("email", address) }).execute()
        var intent: Intent? = null
        EmailOtpVerificationActivity.start(object : ContextWrapper(PortfolioApp.instance) {
            override fun startActivity(started: Intent) { intent = started }
        }, SignUpEmailAuth().apply { email = address; password = "secret12" })
        val activity = Robolectric.buildActivity(EmailOtpVerificationActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        val screen = DataBindingUtil.getBinding<CreateAccountLayoutBinding>(fragment.requireView())!!

        val boxes = listOf(screen.inputFirstName, screen.inputEmail, screen.inputPassword, screen.inputLastName)
        // the user taps each box and types its digit (Robolectric's activity reports the focus it is given)
        for ((box, digit) in boxes.zip(code(server.sentOtp(address)!!).toList())) {
            shadowOf(activity).setCurrentFocus(box)
            box.setText(digit.toString())
        }
        assertTrue(screen.nextButton.isEnabled)
        screen.nextButton.performClick()
        return Triple(activity, fragment, screen)
    }

    @Test
    fun theMailedCodeVerifiesTheAddress() {
        val address = "code.user@example.com"
        val (activity, fragment, screen) = typeCode(address) { it }
        waitFor { screen.root.visibility == View.GONE }

        val dialog = fragment.childFragmentManager.findFragmentByTag("EMAIL_OTP_VERIFICATION") as DialogFragment
        assertNull(server.sentOtp(address))
        ArrayList<View>().also { dialog.requireView().findViewsWithText(it, "Continue", View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ProfileSetupActivity::class.java.name, next.component!!.className)
        assertEquals(address, next.getParcelableExtra<SignUpEmailAuth>("EMAIL_AUTH")!!.email)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongCodeShowsTheWrongCodeMessage() {
        val address = "wrong.code@example.com"
        var sent = ""
        val (_, fragment, screen) = typeCode(address) { sent = it; ((it[0] - '0' + 1) % 10).toString() + it.substring(1) }
        waitFor { screen.labelFour!!.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.labelFour!!.visibility)
        assertNull(fragment.childFragmentManager.findFragmentByTag("SERVER_ERROR"))
        assertEquals(sent, server.sentOtp(address))
    }
}

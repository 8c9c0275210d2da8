package com.portfolio.platform.uirenew.onboarding.forgotPassword

import android.view.View
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.R
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.ScrollFormLayoutBinding
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Reset password: a registered address typed on the screen, then Send: the cloud stand-in
 * takes the reset request (it refuses addresses it has no account for) and the screen turns to the
 * sent message.
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRegisteredAddressIsSentTheResetMail() {
        runBlocking { CloudApiClient.signUp("forgot.me@example.com") }
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val screen = DataBindingUtil.getBinding<ScrollFormLayoutBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        assertEquals(View.GONE, screen.contentLayout.visibility)

        screen.inputField.setText("forgot.me@example.com")
        screen.secondaryButton.performClick()
        waitFor { screen.contentLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, screen.contentLayout.visibility)
        assertEquals(View.GONE, screen.rootLayout.visibility)
    }
}

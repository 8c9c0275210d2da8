/*
 * Changes the signed-in user's password through the change-password form and checks the result on
 * the server. The old password goes in secondInput, and the new one in both firstInput and
 * thirdInput. Submitting must close the activity, after which a guest email login with the new
 * password must succeed.
 */
package com.portfolio.platform.uirenew.home.profile.password

import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.AuthApiGuestService
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.solrerio.blesdk.obfuscated.ChangePasswordFragment
import com.solrerio.blesdk.obfuscated.FormInputBinding
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Change password: the signed-in user types the old password and a new one twice, Save
 * changes it on the cloud, where the new password signs in, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileChangePasswordActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun savedNewPasswordSignsInOnTheCloud() {
        // Only the email is kept, since the final login needs nothing else about the user.
        val email = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }.getCurrentUser()!!.email
        val activity = Robolectric.buildActivity(ProfileChangePasswordActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content) as ChangePasswordFragment
        val form = androidx.databinding.DataBindingUtil.getBinding<FormInputBinding>(fragment.requireView())!!

        // secondInput takes the current password that the signed-in account uses, and the two
        // other fields take the same new password, so any check that they match passes.
        form.secondInput.setText("s3cret!")
        form.firstInput.setText("n3wpass")
        form.thirdInput.setText("n3wpass")
        form.submitButton.performClick()
        // The activity finishes only after the change is accepted, so the server is not queried
        // before then.
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val credentials = JsonObject().apply { addProperty("email", email); addProperty("password", "n3wpass") }
        // The login goes through AuthApiGuestService without the session's token, so it succeeds
        // only if the server now holds the new password.
        assertTrue(CloudApiClient.retrofit().create(AuthApiGuestService::class.java).loginWithEmail(credentials).execute().isSuccessful)
    }
}

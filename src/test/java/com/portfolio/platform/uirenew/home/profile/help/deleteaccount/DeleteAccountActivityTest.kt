/*
 * Runs account deletion end to end against a local server. The test signs a user in and proves
 * that the email login works. It then taps the delete button and confirms in the
 * CONFIRM_DELETE_ACCOUNT dialog. It expects WelcomeActivity to start, the activity to finish and
 * the repository to hold no current user. Afterwards the old access token must get 401 and the
 * same login must fail, which shows the account is gone from the server, not just signed out
 * locally.
 */
package com.portfolio.platform.uirenew.home.profile.help.deleteaccount

import android.view.View
import com.google.gson.JsonObject
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.AuthApiGuestService
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.welcome.WelcomeActivity
import com.solrerio.blesdk.obfuscated.AlertDialogFragment
import com.solrerio.blesdk.obfuscated.DeleteAccountFragment
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.waitFor
import kotlinx.coroutines.runBlocking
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
 * Delete account: on the screen that the application's component injects, the delete button
 * and the confirm button of the dialog it opens remove the signed-in account from the cloud API
 * stand-in (its token and its login are then refused), drop the local user and go to the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun confirmedDeletionRemovesTheAccountAndLeavesForWelcome() {
        val app = PortfolioApp.instance
        val user = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(app)) }.getCurrentUser()!!
        val login = JsonObject()
        login.addProperty("email", user.email)
        login.addProperty("password", "s3cret!")
        val guest = CloudApiClient.retrofit().create(AuthApiGuestService::class.java)
        // This login must succeed first, so the failed login at the end shows the deletion and not
        // wrong credentials.
        assertTrue(guest.loginWithEmail(login).execute().isSuccessful)
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(com.jawbone.upplatformsdk.R.id.content) as DeleteAccountFragment

        fragment.mBinding.get()!!.btnDeleteAccount.performClick()
        // Idling the main looper runs the posted work that attaches the dialog fragment; without
        // it the tag lookup returns null and the non-null cast fails.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("CONFIRM_DELETE_ACCOUNT") as AlertDialogFragment
        dialog.requireView().findViewById<View>(2131362942).performClick()
        // peekNextStartedActivity leaves the intent in the queue, so nextStartedActivity below
        // still returns it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(WelcomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // The check reads app.mUserRepository, the repository that the rest of the application
        // sees.
        assertNull(app.mUserRepository.getCurrentUser())
        // This client carries the token saved before the deletion, and a 401 means the server no
        // longer accepts it.
        val oldSession = CloudApiClient.retrofit(user.userAccessToken).create(ApiServiceV2::class.java)
        assertEquals(401, oldSession.getUser().execute().code())
        assertEquals(false, guest.loginWithEmail(login).execute().isSuccessful)
    }
}

package com.portfolio.platform.uirenew.login

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.uirenew.home.HomeActivity
import com.solrerio.blesdk.obfuscated.BaseFormBinding
import com.solrerio.blesdk.obfuscated.LoginFragment
import com.solrerio.blesdk.obfuscated.runFor
import com.solrerio.blesdk.obfuscated.SdkManager
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Log in by e-mail in a freshly started app: an account on the cloud stand-in, its address
 * and password typed on the login screen, then the login button: the user's data is fetched with the
 * new session, the watch SDK is told the user and the home screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aFirstLogInReachesTheHomeScreen() {
        val auth = runBlocking { CloudApiClient.signUp("first.login@example.com") }
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content) as LoginFragment
        val form = DataBindingUtil.getBinding<BaseFormBinding>(fragment.requireView())!!

        form.inputEdit.setText("first.login@example.com")
        form.secondInputEdit.setText("s3cret!")
        form.submitButton.performClick()
        runFor(20) { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(auth.uid, PortfolioApp.instance.mUserRepository.getCurrentUser()?.userId)
        assertEquals(auth.uid, SdkManager.INSTANCE.userId)
    }
}

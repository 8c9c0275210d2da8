/*
 * Drives ProfileOptInPresenter against a live cloud server and a signed-in user. Starting the
 * presenter shows the stored usage-data choice, which is off at first. Switching it on must reach
 * both the server's user record and the local current user. After the server is stopped, switching
 * it off must end in an error dialog with the switch set back on. RecordingView keeps the last
 * switch value, whether the progress dialog is showing and the last error code.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.remote.CloudApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Opt-in: the usage-data switch shows the signed-in user's choice and a toggle is saved to
 * the profile on the cloud API stand-in; when the server can't be reached the switch goes back.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileOptInPresenterTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private class RecordingView : ProfileOptInContract.ProfileOptInView {
        var checked: Boolean? = null
        var dialog = false
        var error: Int? = null
        override fun setAnonymouslySendUsageData(enabled: Boolean) { checked = enabled }
        override fun showDialog() { dialog = true }
        override fun hideDialog() { dialog = false }
        override fun showErrorDialog(errorCode: Int, message: String) { error = errorCode }
        override fun setPresenter(presenter: ProfileOptInContract.Presenter) {}
        override fun isActive() = true
    }


    @Test
    fun theToggleIsSavedAndGoesBackWhenTheServerCannotBeReached() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val view = RecordingView()
        val presenter = ProfileOptInPresenter(view, UpdateUserUseCase(users), users)
        presenter.start()
        waitFor { view.checked != null }
        assertEquals(false, view.checked)

        presenter.setAnonymouslySendUsageData(true)
        waitFor { !view.dialog }
        assertTrue(CloudApiClient.apiServiceV2(users).getUser().execute().body()!!.toMFUser(MFUser()).diagnosticEnabled)
        assertTrue(users.getCurrentUser()!!.diagnosticEnabled)

        // Stopping the server here makes the next update fail; tearDown stops it again after the
        // test.
        server.stop()
        presenter.setAnonymouslySendUsageData(false)
        waitFor { view.error != null }
        // The switch reads true again, the value held before the failed toggle, and the progress
        // dialog has been closed.
        assertEquals(true, view.checked)
        assertFalse(view.dialog)
    }
}

/*
 * Signs a user in on a server started for each test, and builds the view model on use cases that
 * share that user repository. The test loads the profile, edits the first name and saves, then
 * checks the name both on the server and in the repository's current user.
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

/** Edit profile: an edited name enables saving, and the save puts it on the profile on the cloud API stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()


    @Test
    fun anEditedNameIsSavedToTheProfile() {
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val model = EditProfileViewModel(UpdateUserUseCase(users), GetUserUseCase(users))
        model.start()
        waitFor { model.getUiState().value?.user != null }
        // Saving stays off while the loaded profile is unchanged, and turns on as soon as the name
        // differs.
        assertEquals(false, model.getUiState().value!!.saveEnabled)

        model.setFirstName("Bea")
        assertEquals(true, model.getUiState().value!!.saveEnabled)
        model.saveProfile()
        waitFor { model.getUiState().value?.finishEvent != null }
        assertFalse(model.getUiState().value!!.isLoading)
        // The profile is read straight from the server, which shows the save reached it and did
        // not only change the local user.
        assertEquals("Bea", CloudApiClient.apiServiceV2(users).getUser().execute().body()!!.toMFUser(MFUser()).firstName)
        assertTrue(users.getCurrentUser()!!.firstName == "Bea")
    }
}

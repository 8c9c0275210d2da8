/*
 * Signs a user in, stores home and work addresses on that user, then drives the presenter with a
 * recording view. start reports the home address. Saving with a car direction, tolls avoided and
 * the eta format updates the setting and the preferences' recent addresses.
 */
package com.solrerio.blesdk.obfuscated

import com.google.android.libraries.places.api.net.PlacesClient
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.enums.DirectionBy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Commute destination: the user's home address becomes the commute setting's destination,
 * and saving keeps it among the recent addresses.
 */
@RunWith(RobolectricTestRunner::class)
class CommuteTimeSettingsPresenterTest {
    /**
     * Built per test instance, so each test gets its own server, which tearDown stops.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    /**
     * Only the loading state, the direction flag and the string given to showAddressError (kept as
     * home) are recorded; the other callbacks do nothing.
     */
    private class RecordingView : CommuteTimeSettingsContract.View {
        var home: String? = null
        var loading = false
        var direction = false
        override fun setPlacesClient(client: PlacesClient?) {}
        override fun showCommuteTimeSetting(setting: CommuteTimeSetting?) {}
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
        override fun showAddress(address: String, name: String) {}
        override fun showPredictions(predictions: List<String>) {}
        override fun setAvoidTolls(isAvoid: Boolean) {}
        override fun setDirectionVisible(isShow: Boolean) { direction = isShow }
        override fun showAddressError(string: String) { home = string }
        override fun showTitleError(string: String) {}
        override fun showDurationError(string: String) {}
        override fun setPresenter(presenter: CommuteTimeSettingsContract.Presenter) {}
        override fun isActive() = true
    }


    @Test
    fun theHomeAddressIsTheDestinationAndIsKeptAsRecent() {
        val preferences = SharedPreferencesManager(PortfolioApp.instance)
        val users = runBlocking {
            // also hands back the repository after the user's addresses are saved.
            CloudApiClient.signedIn(preferences).also { users ->
                users.updateUser(users.getCurrentUser()!!.apply { home = "1 Main Street"; work = "9 Mill Road" }, false)
            }
        }
        val view = RecordingView()
        val presenter = CommuteTimeSettingsPresenter(view, preferences, users)
        // The setting starts with an empty address, so the address that start shows comes from the
        // user.
        presenter.loadSettingFromJson("{\"address\":\"\",\"format\":\"travel\",\"avoidTolls\":false}")
        presenter.start()
        waitFor { view.home != null }
        assertEquals("1 Main Street", view.home)

        presenter.loadCommuteSetting()
        assertEquals("1 Main Street", presenter.getCommuteTimeSetting()!!.address)
        presenter.saveCommuteSetting("Home", "1 Main Street", DirectionBy.CAR, true, "eta")
        // Waiting for loading to clear means the save has finished before its results are read.
        waitFor { !view.loading }
        assertTrue(view.direction)
        assertEquals("eta", presenter.getCommuteTimeSetting()!!.format)
        assertTrue(presenter.getCommuteTimeSetting()!!.avoidTolls)
        // The same preferences object was given to the presenter, so the recent list it saved is
        // read here.
        assertEquals(listOf("1 Main Street"), preferences.addressSearchedRecent)
    }
}

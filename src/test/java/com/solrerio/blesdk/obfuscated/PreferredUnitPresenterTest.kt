/*
 * Drives PreferredUnitPresenter against a live cloud server and a user signed in with a profile.
 * Starting the presenter shows the stored distance unit, METRIC at first. A change made through
 * changeDistanceUnit must then show on the view and also be read back from the server's user
 * record. RecordingView keeps only the last distance unit and the loading state, and it ignores
 * the other show calls.
 */
package com.solrerio.blesdk.obfuscated

import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.MFUser
import com.portfolio.platform.data.source.remote.CloudApiClient
import com.portfolio.platform.enums.Unit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Units: the presenter shows the signed-in user's units and a changed one is saved to the profile on the cloud API stand-in. */
@RunWith(RobolectricTestRunner::class)
class PreferredUnitPresenterTest {
    /**
     * JUnit builds one instance per test, so each test gets its own server, which tearDown stops.
     */
    private val server = CloudApiClient.startServer()

    @After
    fun tearDown() = server.stop()

    private class RecordingView : PreferredUnitContract.View {
        var distance: Unit? = null
        var loading = false
        override fun showDistanceUnit(unit: Unit) { distance = unit }
        override fun showHeightUnit(unit: Unit) {}
        override fun showTemperatureUnit(unit: Unit) {}
        override fun showWeightUnit(unit: Unit) {}
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
        override fun showError(i: Int, str: String) {}
        override fun setPresenter(presenter: PreferredUnitContract.Presenter) {}
        override fun isActive() = true
    }


    @Test
    fun aChangedDistanceUnitIsSavedToTheProfile() {
        // runBlocking makes the test wait for the sign-in before the presenter is built; the
        // returned object feeds both use cases and the API service below.
        val users = runBlocking { CloudApiClient.signedInWithProfile(SharedPreferencesManager(PortfolioApp.instance)) }
        val view = RecordingView()
        val presenter = PreferredUnitPresenter(view, UpdateUserUseCase(users), GetUserUseCase(users))
        presenter.start()
        waitFor { view.distance != null }
        assertEquals(Unit.METRIC, view.distance)

        presenter.changeDistanceUnit(Unit.IMPERIAL)
        // Waiting for the new unit and for loading to be off keeps the server read below from
        // racing the update.
        waitFor { view.distance == Unit.IMPERIAL && !view.loading }
        assertEquals(Unit.IMPERIAL, view.distance)
        val profile = CloudApiClient.apiServiceV2(users).getUser().execute().body()!!
        // The server's answer is turned into an MFUser so that its distanceUnit can be compared.
        assertEquals(Unit.IMPERIAL, profile.toMFUser(MFUser()).distanceUnit)
    }
}

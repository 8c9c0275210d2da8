/*
 * Fills an in-memory micro-app database with two apps for the active serial and builds the
 * repository over it, with a Retrofit service aimed at localhost. It then drives
 * SearchMicroAppPresenter through a RecordingView that keeps the last results and the last
 * selection. The test starts the presenter and waits for the full list. It then searches, selects
 * the match and reads the recent-search ids back from preferences.
 */
package com.solrerio.blesdk.obfuscated

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.room.microapp.MicroApp
import com.portfolio.platform.data.source.MicroAppRepository
import com.portfolio.platform.data.source.local.hybrid.microapp.HybridCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.MicroAppRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Micro-app search: the active watch's micro apps are listed with the button each one is on,
 * a query narrows them by name, and the pick is remembered as a recent search.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMicroAppPresenterTest {
    private val app = PortfolioApp.instance
    /**
     * allowMainThreadQueries lets the DAO calls run on the test thread. The database is in memory
     * and is closed after each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, HybridCustomizeDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() = database.close()

    /**
     * Only showSearchResults and onMicroAppSelected record anything; the other callbacks are
     * ignored and isActive always answers true.
     */
    private class RecordingView : SearchMicroAppContract.View {
        var results: List<Pair<MicroApp, String>>? = null
        var selected: MicroApp? = null
        override fun showSearchResults(results: List<Pair<MicroApp, String>>) { this.results = results }
        override fun showRecentSearchResults(recentSearchResult: List<Pair<MicroApp, String>>) {}
        override fun filterSearch(query: String) {}
        override fun clearSearchResults() {}
        override fun onMicroAppSelected(selectedMicroApp: MicroApp) { selected = selectedMicroApp }
        override fun setPresenter(presenter: SearchMicroAppContract.Presenter) {}
        override fun isActive() = true
    }


    @Test
    fun appsShowTheirButtonAQueryNarrowsThemAndThePickIsRemembered() {
        app.setActiveDeviceSerial("HW00000001")
        fun microApp(id: String, name: String) = MicroApp(id, name, "", "HW00000001", listOf(), "", "", "")
        database.microAppDao().upsertListMicroApp(listOf(microApp("commute-time", "Commute time"), microApp("stopwatch", "Stopwatch")))
        val repository = MicroAppRepository(database.microAppDao(),
            MicroAppRemoteDataSource(Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiServiceV2::class.java)), app)
        val preferences = SharedPreferencesManager(app)
        val view = RecordingView()
        val presenter = SearchMicroAppPresenter(view, repository, preferences, app)
        // The first argument matches the stopwatch id and the other two are "empty". So the
        // expected list pairs stopwatch with "top" and commute-time with an empty string.
        presenter.setWatchApps("stopwatch", "empty", "empty")
        presenter.start()
        // Results arrive after start returns, so the test polls until the view has recorded them.
        waitFor { view.results != null }
        assertEquals(setOf("commute-time" to "", "stopwatch" to "top"), view.results!!.map { it.first.id to it.second }.toSet())

        // Clearing the recorded results first makes the next wait end only on the search's answer,
        // not on the earlier full list.
        view.results = null
        // The query "COMMUTE" in capitals still matches "Commute time", so the name match ignores
        // case.
        presenter.searchMicroApps("COMMUTE")
        waitFor { view.results != null }
        assertEquals(listOf("commute-time"), view.results!!.map { it.first.id })

        presenter.selectMicroApp(view.results!![0].first)
        assertEquals("commute-time", view.selected!!.id)
        // Selecting stores the picked id as a recent search; the list holds just that one id.
        assertEquals(listOf("commute-time"), preferences.microAppSearchedIdsRecent)
    }
}

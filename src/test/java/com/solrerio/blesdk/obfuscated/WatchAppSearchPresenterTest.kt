/*
 * Drives WatchAppSearchPresenter against watch apps put straight into an in-memory Room database
 * and records what it shows through a stub view. Each test fills the DAO, builds the presenter
 * with the repository and the app's SharedPreferencesManager, calls one presenter method, then
 * uses waitFor to idle the main looper until the matching view field is set. The preferences
 * belong to the app, so the pick that the first presenter saves is what the second presenter reads
 * as its recent list.
 */
package com.solrerio.blesdk.obfuscated

import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.source.WatchAppRepository
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.WatchAppRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** Watch app search: the presenter lists the stored watch apps, filters them by name and remembers the pick. */
@RunWith(RobolectricTestRunner::class)
class WatchAppSearchPresenterTest {
    private val app = RuntimeEnvironment.getApplication() as PortfolioApp
    /**
     * Main-thread queries are allowed because the tests call the DAO directly on the test thread,
     * and Room rejects that otherwise.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, DianaCustomizeDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = SharedPreferencesManager(app)
    private val repository = WatchAppRepository(database.getWatchAppDao(),
        WatchAppRemoteDataSource(Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiServiceV2::class.java)), app)

    @After
    fun tearDown() = database.close()

    /**
     * Only the id and the name vary; the filter and the assertions read nothing else.
     */
    private fun watchApp(id: String, name: String) =
        WatchApp(id, name, "", "", "", arrayListOf(), "", "", "")


    /**
     * Each field keeps the last list or pick shown, and null means nothing was shown yet, which is
     * what the waits test for.
     */
    private class RecordingView : WatchAppSearchContract.View2 {
        var results: List<Pair<WatchApp, String>>? = null
        var recent: List<Pair<WatchApp, String>>? = null
        var selected: WatchApp? = null
        override fun showEmptyState() {}
        override fun showSearchResults(list: List<Pair<WatchApp, String>>) { results = list }
        override fun showRecentSearchResults(list: List<Pair<WatchApp, String>>) { recent = list }
        override fun showWatchAppSelected(watchApp: WatchApp) { selected = watchApp }
        override fun showSearchQuery(str: String) {}
        override fun setPresenter(presenter: WatchAppSearchContract.Presenter) {}
        override fun isActive() = true
    }

    @Test
    fun searchFiltersByNameAndThePickBecomesRecent() {
        database.getWatchAppDao().upsertWatchAppList(listOf(watchApp("stopwatch", "Stopwatch"), watchApp("weather", "Weather")))
        val view = RecordingView()
        val presenter = WatchAppSearchPresenter(view, repository, preferences)
        presenter.start()
        waitFor { view.results != null }
        assertEquals(2, view.results!!.size)

        // Clearing the start list makes the next wait end only on the filtered list.
        view.results = null
        // "STOP" still matches "Stopwatch", so the filter ignores case.
        presenter.onSearchQuery("STOP")
        waitFor { view.results != null }
        assertEquals(listOf("stopwatch"), view.results!!.map { it.first.watchappId })

        presenter.onWatchAppSelected(view.results!![0].first)
        assertEquals("stopwatch", view.selected!!.watchappId)
        assertEquals(listOf("stopwatch"), preferences.watchAppSearchedIdsRecent)

        // the next search screen offers the recent pick instead of the whole catalogue
        val next = RecordingView()
        WatchAppSearchPresenter(next, repository, preferences).start()
        // The wait ends on either list, so a presenter that shows the whole catalogue makes
        // next.recent null and fails the assertion.
        waitFor { next.recent != null || next.results != null }
        assertEquals(listOf("stopwatch"), next.recent!!.map { it.first.watchappId })
    }

    @Test
    fun anEmptyQueryShowsNoResults() {
        database.getWatchAppDao().upsertWatchAppList(listOf(watchApp("weather", "Weather")))
        val view = RecordingView()
        val presenter = WatchAppSearchPresenter(view, repository, preferences)
        // start() is never called here, and the empty query alone gives an empty list even though
        // "weather" is stored.
        presenter.onSearchQuery("")
        waitFor { view.results != null }
        assertEquals(0, view.results!!.size)
    }
}

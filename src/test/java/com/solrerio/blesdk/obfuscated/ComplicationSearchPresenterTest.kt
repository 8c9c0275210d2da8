/*
 * Stores two complications in an in-memory Room database, builds the repository and presenter over
 * it, and drives the presenter through a recording view that keeps the last list shown and the
 * picked complication. The presenter answers asynchronously, so each call that lists something is
 * followed by waitFor. The recorded list is cleared before the next call, so the wait catches the
 * new answer and not the old one.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Looper
import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Complication search: the stored complications are listed with the slot each fills, searched and picked. */
@RunWith(RobolectricTestRunner::class)
class ComplicationSearchPresenterTest {
    private val app = RuntimeEnvironment.getApplication() as PortfolioApp
    /**
     * JUnit makes a new instance of the class for each test, so each test gets a fresh, empty
     * database; main-thread queries are allowed because the test thread inserts rows directly
     * through the DAO.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, DianaCustomizeDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = SharedPreferencesManager(app)

    @After
    fun tearDown() = database.close()

    /**
     * Both listing methods write to shown, so waitFor ends on either the full list or a search
     * result; detail keeps whatever showComplicationDetail was given.
     */
    private class RecordingView : ComplicationSearchContract.View2 {
        var shown: List<Pair<Complication, String>>? = null
        var detail: Complication? = null
        override fun showComplicationDetail(complication: Complication) { detail = complication }
        override fun showComplications(list: List<Pair<Complication, String>>) { shown = list }
        override fun showEmptyState() {}
        override fun showSearchKeyword(str: String) {}
        override fun showSearchResults(list: List<Pair<Complication, String>>) { shown = list }
        override fun setPresenter(presenter: ComplicationSearchContract.Presenter) {}
        override fun isActive() = true
    }

    /**
     * Gives the presenter up to 500 rounds, about five seconds, of draining the main looper and
     * sleeping 10 ms. It returns silently on time-out, so a missing answer shows up as the null
     * check of shown failing in the caller.
     */
    private fun waitFor(view: RecordingView) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.shown != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun complicationsShowTheirSlotAndThePickIsRemembered() {
        fun complication(id: String, name: String) = Complication(id, name, "", arrayListOf(), "", "", "", "", "")
        database.getComplicationDao().upsertComplicationList(listOf(complication("date", "Date"), complication("weather", "Weather")))
        val repository = ComplicationRepository(database.getComplicationDao(),
            ComplicationRemoteDataSource(Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiServiceV2::class.java)), app)
        val view = RecordingView()
        val presenter = ComplicationSearchPresenter(view, repository, preferences)
        // Going by the assert below, the first id fills the slot named top; date is in none of the
        // four, so it is paired with an empty slot name.
        presenter.setComplicationIds("weather", "empty", "empty", "empty")

        presenter.start()
        waitFor(view)
        assertEquals(mapOf("date" to "", "weather" to "top"), view.shown!!.associate { it.first.complicationId to it.second })

        view.shown = null
        // The query matches Date but not Weather, so exactly one result comes back.
        presenter.searchComplications("dat")
        waitFor(view)
        assertEquals(listOf("date"), view.shown!!.map { it.first.complicationId })

        // Picking shows the detail at once, with no wait, and stores the id in the recent searches
        // kept in shared preferences.
        presenter.addComplication(view.shown!![0].first)
        assertEquals("date", view.detail!!.complicationId)
        assertEquals(listOf("date"), preferences.complicationSearchedIdsRecent)
    }

    @Test
    fun comingBackToTheSearchListsEachComplicationOnce() {
        database.getComplicationDao().upsertComplicationList(listOf(Complication("date", "Date", "", arrayListOf(), "", "", "", "", "")))
        val repository = ComplicationRepository(database.getComplicationDao(),
            ComplicationRemoteDataSource(Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiServiceV2::class.java)), app)
        val view = RecordingView()
        val presenter = ComplicationSearchPresenter(view, repository, preferences)

        presenter.start()
        waitFor(view)
        view.shown = null
        // A second start on the same presenter must replace the list, not add to what the first
        // start found, so the one stored complication appears once.
        presenter.start()
        waitFor(view)
        assertEquals(listOf("date"), view.shown!!.map { it.first.complicationId })
    }
}

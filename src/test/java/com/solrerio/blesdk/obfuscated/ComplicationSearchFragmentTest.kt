/*
 * Seeds an in-memory Room database with two complications, builds the repository over it, and
 * hosts the search fragment with its presenter in a plain activity. After typing a query, it polls
 * the list until exactly one row, the date complication, is shown. It then taps that row and
 * checks the activity's result and that the activity is finishing.
 */
package com.solrerio.blesdk.obfuscated

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.Complication
import com.portfolio.platform.data.source.ComplicationRepository
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.ComplicationRemoteDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Complication search screen: typing narrows the list, and the tapped complication goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class ComplicationSearchFragmentTest {

    @Test
    fun typedSearchNarrowsTheListAndTheTappedComplicationIsReturned() {
        val app = RuntimeEnvironment.getApplication() as PortfolioApp
        // Without allowMainThreadQueries, Room throws when the test seeds or reads the database on
        // the main thread.
        val database = Room.inMemoryDatabaseBuilder(app, DianaCustomizeDatabase::class.java).allowMainThreadQueries().build()
        fun complication(id: String, name: String) = Complication(id, name, "", arrayListOf(), "", "", "", "", "")
        database.getComplicationDao().upsertComplicationList(listOf(complication("date", "Date"), complication("weather", "Weather")))
        val repository = ComplicationRepository(database.getComplicationDao(),
            ComplicationRemoteDataSource(Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiServiceV2::class.java)), app)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ComplicationSearchFragment()
        val presenter = ComplicationSearchPresenter(fragment, repository, SharedPreferencesManager(app))
        presenter.setComplicationIds("weather", "empty", "empty", "empty")
        // The presenter is set before commitNow, which creates the fragment's view synchronously.
        fragment.setPresenter(presenter)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding.get()!!

        // "dat" appears in Date but not in Weather, so the date row is the one match the loop
        // waits for.
        binding.editInput.setText("dat")

        val list = binding.recyclerList
        var found: ComplicationsAdapter.ComplicationViewHolder? = null
        // Runs up to 500 rounds of 10 ms, each idling the main looper so posted results arrive;
        // measuring and laying out the list each round makes it bind holders for its current
        // items.
        for (i in 0 until 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 1600)
            // findViewHolderForAdapterPosition gives null for a position with no holder laid out,
            // and mapNotNull drops those.
            val shown = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) as? ComplicationsAdapter.ComplicationViewHolder }
            if (shown.size == 1 && shown[0].getComplication()?.complicationId == "date") {
                found = shown[0]
                break
            }
        }
        // If no round found the single date row, found is still null and the !! throws.
        found!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("date", shadowOf(activity).resultIntent.getStringExtra("SEARCH_COMPLICATION_RESULT_ID"))
        assertTrue(activity.isFinishing)
        database.close()
    }
}

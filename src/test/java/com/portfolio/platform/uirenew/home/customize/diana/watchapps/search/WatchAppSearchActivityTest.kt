/*
 * Seeds the watch-app catalogue Room database with two apps and opens the watch-app search screen
 * with weather on top and empty on the other two buttons. The test then types a prefix and taps
 * the one matching result. The activity must finish with RESULT_OK and the stopwatch id under
 * SEARCH_WATCH_APP_RESULT_ID. The screen's views come from the fragment found by
 * WatchAppSearchFragment.TAG, through its binding.get().
 */
package com.portfolio.platform.uirenew.home.customize.diana.watchapps.search

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.diana.WatchApp
import com.portfolio.platform.data.source.local.diana.DianaCustomizeDatabase
import com.solrerio.blesdk.obfuscated.WatchAppResultAdapter
import com.solrerio.blesdk.obfuscated.WatchAppSearchFragment
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Watch app search: a typed query lists the matching watch app, and the tapped one goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class WatchAppSearchActivityTest {

    @Test
    fun typedQueryListsTheMatchingWatchAppAndTheTappedOneIsReturned() {
        val app = PortfolioApp.instance
        // the app's own catalogue file, as the download at app start fills it
        val catalogue = Room.databaseBuilder(app, DianaCustomizeDatabase::class.java, "dianaCustomize.db").allowMainThreadQueries().build()
        // Of the two entries only Stopwatch contains sto, which is why the filtered list is
        // expected to hold exactly one row.
        catalogue.getWatchAppDao().upsertWatchAppList(listOf(WatchApp("stopwatch", "Stopwatch", "", "", "", arrayListOf(), "", "", ""),
            WatchApp("weather", "Weather", "", "", "", arrayListOf(), "", "", "")))
        // Each slot extra names the app id on that button, and empty is passed as an id like any
        // other.
        val activity = Robolectric.buildActivity(WatchAppSearchActivity::class.java,
            Intent().putExtra("top", "weather").putExtra("middle", "empty").putExtra("bottom", "empty")).setup().get()
        val screen = (activity.supportFragmentManager.findFragmentByTag(WatchAppSearchFragment.TAG) as WatchAppSearchFragment).binding.get()!!

        screen.searchInput.setText("sto")

        val list: RecyclerView = screen.resultList
        fun row() = list.findViewHolderForAdapterPosition(0) as? WatchAppResultAdapter.ResultViewHolder
        // Checking the holder's watchApp id as well as the count stops the wait from passing on a
        // row that was bound before the filter applied.
        waitFor { list.adapter!!.itemCount == 1 && row() != null && row()!!.watchApp?.watchappId == "stopwatch" }
        assertEquals("Stopwatch", row()!!.nameView.text.toString())
        row()!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("stopwatch", shadowOf(activity).resultIntent.getStringExtra("SEARCH_WATCH_APP_RESULT_ID"))
        assertTrue(activity.isFinishing)
        // This closes the test's own handle on the database file.
        catalogue.close()
    }
}

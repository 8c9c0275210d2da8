/*
 * Starts SearchSecondTimezonePresenter with a saved setting and idles the main looper until a
 * RecordingView receives the zone list. The first test checks that the list is sorted by city
 * name, contains the saved zone, and shows the saved city as the search keyword. A malformed
 * setting must still produce a list, with no keyword. A start, stop, start sequence must deliver
 * two lists of the same size.
 */
package com.solrerio.blesdk.obfuscated

import android.os.Looper
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Second time zone: the presenter lists the zones by city and shows the saved choice. */
@RunWith(RobolectricTestRunner::class)
class SearchSecondTimezonePresenterTest {

    private class RecordingView : SearchSecondTimezoneContract.View2 {
        var zones: List<SecondTimezoneSetting>? = null
        var keyword: String? = null
        /**
         * Copying the list keeps the recorded zones fixed even if the presenter later changes the
         * list it passed.
         */
        override fun showTimezoneList(list: List<SecondTimezoneSetting>) { zones = ArrayList(list) }
        override fun showSearchKeyword(str: String) { keyword = str }
        override fun setPresenter(presenter: SearchSecondTimezoneContract.Presenter) {}
        override fun isActive() = true
    }

    /**
     * Returns the view once a list arrives, or after at most 500 looper idles spaced 10 ms apart.
     */
    private fun startWith(setting: String): RecordingView {
        val view = RecordingView()
        val presenter = SearchSecondTimezonePresenter(view)
        presenter.loadSetting(setting)
        presenter.start()
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.zones != null) break
            Thread.sleep(10)
        }
        return view
    }

    @Test
    fun zonesAreSortedByCityAndTheSavedOneIsShown() {
        val view = startWith("{\"timezoneCityName\":\"Berlin\",\"timezoneId\":\"Europe/Berlin\"}")
        val zones = view.zones!!
        assertTrue(zones.any { it.timeZoneId == "Europe/Berlin" && it.timeZoneName == "Berlin" })
        // Comparing the names with a sorted copy of themselves proves the list already came in
        // ascending city order.
        assertEquals(zones.map { it.timeZoneName }.sorted(), zones.map { it.timeZoneName })
        assertEquals("Berlin", view.keyword)
    }

    @Test
    fun aBrokenSavedSettingShowsNoKeyword() {
        // Broken JSON must not stop the load: zones still arrive, and showSearchKeyword is never
        // called.
        val view = startWith("{not json")
        assertTrue(view.zones!!.isNotEmpty())
        assertNull(view.keyword)
    }

    @Test
    fun aScreenResumedBeforeTheListArrivesListsEachZoneOnce() {
        val shown = mutableListOf<List<SecondTimezoneSetting>>()
        val presenter = SearchSecondTimezonePresenter(object : SearchSecondTimezoneContract.View2 {
            override fun showTimezoneList(list: List<SecondTimezoneSetting>) { shown.add(ArrayList(list)) }
            override fun showSearchKeyword(str: String) {}
            override fun setPresenter(presenter: SearchSecondTimezoneContract.Presenter) {}
            override fun isActive() = true
        })
        // the fragment's onResume, onPause and onResume again, before the first load is back
        presenter.start()
        presenter.stop()
        presenter.start()
        // One list is expected per start. Equal sizes show that the second load did not add its
        // zones to the first.
        waitFor { shown.size == 2 }

        assertEquals(2, shown.size)
        assertEquals(shown[0].size, shown[1].size)
    }
}

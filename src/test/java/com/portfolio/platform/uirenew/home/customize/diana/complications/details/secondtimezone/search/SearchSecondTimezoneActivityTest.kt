/*
 * Opens the second-time-zone search screen under Robolectric, passing the current setting as JSON
 * (Tokyo, Asia/Tokyo) in the settings extra. The test waits for the full zone list, types a city
 * into the search field, and taps the single row that remains. The result intent must carry a
 * SecondTimezoneSetting under SECOND_TIMEZONE with Berlin's id and name, the result code must be
 * RESULT_OK, and the activity must be finishing.
 */
package com.portfolio.platform.uirenew.home.customize.diana.complications.details.secondtimezone.search

import android.app.Activity
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.portfolio.platform.R
import com.portfolio.platform.data.model.setting.SecondTimezoneSetting
import com.solrerio.blesdk.obfuscated.BaseAlphabetIndexBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Second time zone: a typed city narrows the zone list, and the tapped zone goes back to the caller. */
@RunWith(RobolectricTestRunner::class)
class SearchSecondTimezoneActivityTest {

    @Test
    fun theTappedZoneOfTheSearchedCityIsReturned() {
        val activity = Robolectric.buildActivity(SearchSecondTimezoneActivity::class.java,
            Intent().putExtra("settings", "{\"timezoneCityName\":\"Tokyo\",\"timezoneId\":\"Asia/Tokyo\"}")).setup().get()
        val screen = DataBindingUtil.getBinding<BaseAlphabetIndexBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!
        // More than 100 rows means the full list has loaded before filtering starts, so the later
        // count of 1 comes from the filter and not from a partial load.
        waitFor { screen.recyclerView.adapter!!.itemCount > 100 }

        // The query is lowercase while the expected name is capitalised, so the test expects
        // matching to ignore case.
        screen.searchEdit.setText("berlin")
        // The count and a bound holder are both checked, because RecyclerView updates the adapter
        // count before it lays out and binds row 0.
        waitFor { screen.recyclerView.adapter!!.itemCount == 1 && screen.recyclerView.findViewHolderForAdapterPosition(0) != null }
        screen.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val zone = shadowOf(activity).resultIntent.getParcelableExtra<SecondTimezoneSetting>("SECOND_TIMEZONE")!!
        assertEquals("Europe/Berlin", zone.timeZoneId)
        assertEquals("Berlin", zone.timeZoneName)
        assertTrue(activity.isFinishing)
    }
}

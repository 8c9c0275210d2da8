/*
 * Opens the weather watch-app settings screen with a WeatherWatchAppSetting, serialised by Gson
 * under the settings extra, that holds one location. The test finds that location at adapter
 * position 1 and checks its address text and its ticked checkbox. It then clicks the row's click
 * area and waits until the checkbox reads unchecked.
 */
package com.portfolio.platform.uirenew.home.customize.diana.watchapps.detail.weather

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.portfolio.platform.R
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.solrerio.blesdk.obfuscated.AbstractPickerBinding
import com.solrerio.blesdk.obfuscated.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Weather locations: tapping a checked location of the setting takes it off the watch app's locations. */
@RunWith(RobolectricTestRunner::class)
class WeatherSettingActivityTest {

    @Test
    fun aTappedLocationIsUnchecked() {
        // With these constructor arguments, the test expects the location's checkbox to start out
        // checked.
        val setting = WeatherWatchAppSetting().apply { locations.add(WeatherLocationWrapper("Berlin", LatLng(52.52, 13.41), true, false)) }
        val activity = Robolectric.buildActivity(WeatherSettingActivity::class.java,
            Intent().putExtra("settings", Gson().toJson(setting))).setup().get()
        val list = DataBindingUtil.getBinding<AbstractPickerBinding>(
            activity.supportFragmentManager.findFragmentById(R.id.content)!!.requireView())!!.recyclerView
        // The only location sits at adapter position 1, not 0, so some other row occupies position
        // 0.
        fun row() = list.findViewHolderForAdapterPosition(1)?.itemView
        waitFor { row() != null }
        assertEquals("Berlin", row()!!.findViewById<TextView>(R.id.location_address).text.toString())
        assertTrue(row()!!.findViewById<CheckBox>(R.id.location_checkbox).isChecked)

        // The click goes to click_area, not to the checkbox itself.
        row()!!.findViewById<android.view.View>(R.id.click_area).performClick()

        // The null-tolerant chain keeps waiting, instead of throwing, while the row has no bound
        // holder after the click.
        waitFor { row()?.findViewById<CheckBox>(R.id.location_checkbox)?.isChecked == false }
        assertFalse(row()!!.findViewById<CheckBox>(R.id.location_checkbox).isChecked)
    }
}

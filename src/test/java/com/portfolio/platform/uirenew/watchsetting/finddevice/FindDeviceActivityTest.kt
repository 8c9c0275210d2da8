/*
 * Both tests go through open(), which stores the watch, makes it active, writes a saved place for
 * its serial into the location provider's database, grants fine location and turns location on,
 * all before the activity is built. The tests then read the fragment's views by child index: 0
 * name, 1 connection, 3 the locate switch, 4 the place.
 */
package com.portfolio.platform.uirenew.watchsetting.finddevice

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.location.LocationManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.dao.DaoManager
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.model.Device
import com.solrerio.blesdk.obfuscated.ProviderManager
import com.solrerio.blesdk.obfuscated.waitFor
import com.solrerio.wearables.fsl.location.DeviceLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Find my watch: the screen shows the active watch and its connection state; switching
 * locating on shows the place where the phone last saw the watch, as does opening it with locating
 * left on.
 */
@RunWith(RobolectricTestRunner::class)
class FindDeviceActivityTest {

    /**
     * The same serial keys the device row, the active serial, the stored place and the SERIAL
     * extra, so all of them meet on one watch.
     */
    private val serial = "D0F0654321"

    @Test
    fun showsTheWatchAndItsLastKnownPlace() {
        val app = PortfolioApp.instance
        val screen = open()
        val connection = screen.getChildAt(1) as TextView
        waitFor { connection.text.isNotEmpty() }
        // The expected name comes from the repository's own lookup for the serial, so the test
        // fixes no display name.
        assertEquals(app.mDeviceRepository.getDeviceNameBySerial(serial), (screen.getChildAt(0) as TextView).text.toString())
        assertEquals("Disconnected", connection.text.toString())

        val locate = screen.getChildAt(3) as SwitchCompat
        // The switch is marked pressed before the click, as a touch would leave it.
        locate.isPressed = true
        locate.performClick()
        val place = screen.getChildAt(4) as TextView
        waitFor { place.text.isNotEmpty() }
        // The stored 48.85 and 2.35 come back with five decimals each, joined by a comma and a
        // space.
        assertEquals("48.85000, 2.35000", place.text.toString())
    }

    @Test
    fun withLocatingLeftOnThePlaceShowsOnOpening() {
        // Set before open(), so the screen starts with locating on and shows the place without any
        // click on the switch.
        PortfolioApp.instance.sharedPreferencesManager.setLocateEnabled(true)
        val screen = open()
        val place = screen.getChildAt(4) as TextView
        waitFor { place.text.isNotEmpty() }
        assertTrue((screen.getChildAt(3) as SwitchCompat).isChecked)
        assertEquals("48.85000, 2.35000", place.text.toString())
    }

    /** The active watch, with a place where the phone saw it, and the screen opened for it. */
    private fun open(): ViewGroup {
        val app = PortfolioApp.instance
        // The device row comes first, so the repository knows the serial once it is made active
        // and when the test asks for its name.
        runBlocking(Dispatchers.IO) { app.mDeviceRepository.updateDevice(Device(serial, "00:11:22:33:44:56", "DN1.0", "DN1.0.2.3r.v4", 80), false) }
        app.setActiveDeviceSerial(serial)
        val locations = ProviderManager.getInstance().getLocationProvider()
        locations.getDeviceLocation("none") // opens the store and creates its table
        // The place row goes in through an OrmLite DAO on the provider's own database file at
        // dbPath, opened read-write, under the same serial the screen is opened for.
        DaoManager.createDao(AndroidConnectionSource(SQLiteDatabase.openDatabase(locations.dbPath, null, SQLiteDatabase.OPEN_READWRITE)),
            DeviceLocation::class.java).createOrUpdate(DeviceLocation(serial, 48.85, 2.35, 1700000000000L))
        // Fine location granted and the location service switched on, so the screen is able to
        // locate.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)

        val activity = Robolectric.buildActivity(FindDeviceActivity::class.java,
            Intent(app, FindDeviceActivity::class.java).putExtra("SERIAL", serial)).setup().get()
        // The fragment's root is returned as a ViewGroup so the tests can pick its views by child
        // index.
        return activity.supportFragmentManager.findFragmentByTag("FindDeviceFragment")!!.requireView() as ViewGroup
    }
}

package com.portfolio.platform.data

import android.Manifest
import android.location.LocationManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Why the phone's location (weather and commute time for the watch, jobs 66 and 67) can't be had:
 * no location permission, or the location service switched off.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSourceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutPermissionNoLocationIsLookedUp() = runBlocking {
        val result = LocationSource().getLocation(app, true)
        assertEquals(LocationSource.ErrorState.LOCATION_PERMISSION_OFF, result.errorState)
        assertNull(result.location)
    }

    @Test
    fun locationServiceOffIsReported() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val result = LocationSource().getLocation(app, true)
        assertEquals(LocationSource.ErrorState.LOCATION_SERVICE_OFF, result.errorState)
    }
}

package com.portfolio.platform.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The phone's location (weather and commute time for the watch) is not looked up
 * without the location permission.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSourceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun withoutPermissionNoLocationIsLookedUp() = runBlocking {
        val result = LocationSource().getLocation(app, true)
        assertEquals(LocationSource.ErrorState.LOCATION_PERMISSION_OFF, result.errorState)
        assertNull(result.location)
        // The Play Services clients made above connect on their own handler thread, which reads the
        // gms.version meta-data once per process: let it do so inside this test, not between tests.
        ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() }
    }
}

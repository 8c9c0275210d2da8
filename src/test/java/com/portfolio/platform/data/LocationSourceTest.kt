package com.portfolio.platform.data

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The phone's location (weather and commute time for the watch, jobs 66 and 67) is not looked up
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
    }
}

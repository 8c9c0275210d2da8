package com.solrerio.blesdk.obfuscated

import android.content.Context
import com.portfolio.platform.data.LocationSource

/**
 * The app's location service (one per process): where the phone is now, through LocationSource.
 */
class DeviceCategoryStore private constructor(private val context: Context) {

    private val locationSource = LocationSource()

    /** A fresh fix of the phone's location, or the error state that kept it from one. */
    suspend fun getLocation(): LocationSource.Result = locationSource.getLocation(context, true)

    companion object {
        @Volatile
        private var instance: DeviceCategoryStore? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceCategoryStore =
            instance ?: synchronized(this) {
                instance ?: DeviceCategoryStore(context.applicationContext).also { instance = it }
            }
    }
}

/*
 * Answers the two checks a BLE scan needs, location turned on and a location permission held,
 * without requesting either.
 */
package com.evlaria.frameworks.buttonservice.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

/** A BLE scan needs the location service on and the location permission granted. */
object LocationUtils {
    @JvmStatic
    fun isLocationEnable(context: Context): Boolean {
        // No location service gives false. Either the GPS or the network provider being on counts
        // as enabled.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Either fine or coarse location counts as granted.
     */
    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean =
        context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

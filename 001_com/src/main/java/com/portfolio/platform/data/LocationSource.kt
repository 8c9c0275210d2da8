/*
 * Supplies one device location to callers, preferring a recent in-memory fix and otherwise asking
 * the fused location provider for a fresh high-accuracy reading. getLocation checks the cache,
 * then runs getLocationFromFuseLocationManager on the IO dispatcher. That method checks
 * permissions and location settings, waits up to five seconds for a single update through
 * requestLocationUpdates, and falls back to the provider's last known location. isBetterLocation
 * then weighs the new reading against the cached one, and the winner is stored with a new
 * timestamp in fields shared by every call on the same instance.
 */
package com.portfolio.platform.data

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.utils.LocationUtils
import java.util.Calendar
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * LocationSource is using to get location using fused location provider
 * High accuracy
 */
class LocationSource {
    /**
     * SUCCESS is also reported for cached fixes. LOCATION_PERMISSION_OFF means at least one of the
     * fine or coarse permissions is missing. UNKNOWN means no fix could be produced.
     */
    enum class ErrorState {
        SUCCESS,
        LOCATION_PERMISSION_OFF,
        LOCATION_SERVICE_OFF,
        UNKNOWN
    }

    /**
     * fromCache is true only when getLocation returns the stored fix without querying the
     * provider.
     */
    class Result(val location: Location?, val errorState: ErrorState, val fromCache: Boolean = false)

    /**
     * Stays -1 until the first fix is stored, and is only read while locationCache is non-null, so
     * the -1 never enters a gap calculation.
     */
    private var lastRetrievedTime: Long = -1
    private var locationCache: Location? = null

    /**
     * Setting needRealtimeLocation to true always skips the cache. For example, with a fix cached
     * at time 0, a call at 30s gives gap 30000, which is below 60000, so the cached fix is
     * returned. A call at 90s queries the provider.
     */
    suspend fun getLocation(context: Context, needRealtimeLocation: Boolean): Result {
        // Return the cached location while it is still fresh
        if (locationCache != null) {
            val now = Calendar.getInstance()
            val gap = now.timeInMillis - lastRetrievedTime
            if (gap < CACHE_THRESHOLD_TIME && !needRealtimeLocation) {
                return Result(locationCache, ErrorState.SUCCESS, true)
            }
        }
        // The provider path blocks on Tasks.await, so it runs on the IO dispatcher rather than the
        // caller's thread.
        val result = withContext(Dispatchers.IO) {
            getLocationFromFuseLocationManager(context)
        }
        // A failure is passed through unchanged only when nothing is cached. When a fix is cached,
        // a failed query falls through. isBetterLocation then returns the cached fix, which is
        // re-stamped as fresh and reported as SUCCESS with fromCache false.
        if (result.errorState != ErrorState.SUCCESS && locationCache == null) {
            return result
        }
        val bestLocation = isBetterLocation(result.location, locationCache)
        if (bestLocation != null) {
            val now = Calendar.getInstance()
            lastRetrievedTime = now.timeInMillis
            locationCache = bestLocation
            return Result(locationCache, ErrorState.SUCCESS, false)
        }
        return Result(null, ErrorState.UNKNOWN, false)
    }

    /**
     * Checks run in a fixed order: permissions, then whether location is enabled, then the
     * settings check, then one live update with a timeout, and finally the last known location.
     * The first two checks return early with their own error states.
     */
    suspend fun getLocationFromFuseLocationManager(context: Context): Result {
        var location: Location? = null
        val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        val settingsClient: SettingsClient = LocationServices.getSettingsClient(context)
        val locationRequest = LocationRequest().apply {
            this.setInterval((1 * 1000).toLong())
            this.setFastestInterval((1 * 1000).toLong())
            this.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            this.setSmallestDisplacement(SMALLEST_DISPLACEMENT)
        }
        val builder = LocationSettingsRequest.Builder().apply { addLocationRequest(locationRequest) }
        val locationSettingsRequest = builder.build()

        // Both permissions must be granted. Missing either one fails the whole request.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return Result(null, ErrorState.LOCATION_PERMISSION_OFF)
        }

        if (!LocationUtils.isLocationEnable(context)) {
            return Result(null, ErrorState.LOCATION_SERVICE_OFF)
        }

        // Tasks.await blocks the current thread until the settings check completes. If the
        // settings are not satisfied, the failure arrives as an ExecutionException. In that case
        // location stays null and the method returns UNKNOWN.
        val task = settingsClient.checkLocationSettings(locationSettingsRequest)
        try {
            val locationSettingResponse = Tasks.await(task)
            FLogger.local.d(TAG, "All location settings are satisfied, locationSettingResponse:$locationSettingResponse")
            // Add timeout for request location update
            location = withTimeoutOrNull(LOCATION_WAITING_THRESHOLD_TIME) {
                requestLocationUpdates(fusedLocationClient, locationRequest)
            }
            if (location == null) {
                // Falls back to the provider's last known fix, which can itself be null. In that
                // case the method reports UNKNOWN.
                location = Tasks.await(fusedLocationClient.lastLocation)
            }
        } catch (e: ExecutionException) {
            FLogger.local.e(TAG, ".getLocationFromFuseLocationManager(), e1=$e")
        } catch (e: InterruptedException) {
            FLogger.local.e(TAG, ".getLocationFromFuseLocationManager(), e2=$e")
        }
        return if (location != null) Result(location, ErrorState.SUCCESS)
        else Result(null, ErrorState.UNKNOWN)
    }

    @SuppressLint("MissingPermission")
    suspend fun requestLocationUpdates(fusedLocationClient: FusedLocationProviderClient, locationRequest: LocationRequest): Location? {
        // Acts as a one-shot request. The callback unregisters itself on the first result, so at
        // most one location is delivered. Callbacks run on the main looper.
        return suspendCancellableCoroutine { continuation ->
            val callback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    val lastLocation = locationResult.lastLocation
                    if (lastLocation != null) {
                        FLogger.local.d(TAG, "onLocationResult lastLocation=$lastLocation")
                    } else {
                        FLogger.local.d(TAG, "onLocationResult lastLocation is null")
                    }
                    fusedLocationClient.removeLocationUpdates(this)
                    // Guards against resuming a continuation that was already cancelled by the
                    // timeout.
                    if (continuation.isActive) {
                        continuation.resume(lastLocation)
                    }
                }
            }
            fusedLocationClient.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
            // Without this, a timed-out request would keep receiving updates on the main looper.
            continuation.invokeOnCancellation {
                fusedLocationClient.removeLocationUpdates(callback)
            }
        }
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     * @return  The better Location object based on recency and accuracy.
     */
    private fun isBetterLocation(location: Location?, currentBestLocation: Location?): Location? {
        // A reading more than two minutes newer always wins, and one more than two minutes older
        // always loses. Otherwise accuracy decides. Accuracy is a radius in metres, so a smaller
        // value is better.
        if (location == null && currentBestLocation == null) {
            FLogger.local.d(TAG, "isBetterLocation both newLocation null and currentBestLocation null")
            return null
        } else if (location == null && currentBestLocation != null) {
            FLogger.local.d(TAG, "isBetterLocation bestLocation long=" + currentBestLocation.longitude + " lat=" + currentBestLocation.latitude + " time=" + currentBestLocation.time)
            return currentBestLocation
        } else if (location != null && currentBestLocation == null) {
            FLogger.local.d(TAG, "isBetterLocation bestLocation long=" + location.longitude + " lat=" + location.latitude + " time=" + location.time)
            return location
        } else {
            // Check whether the new location fix is newer or older
            FLogger.local.d(TAG, "isBetterLocation newLocation long=" + location!!.longitude + " lat=" + location.latitude + " time=" + location.time)
            FLogger.local.d(TAG, "isBetterLocation currentBestLocation long=" + currentBestLocation!!.longitude + " lat=" + currentBestLocation.latitude + " time=" + currentBestLocation.time)
            val timeDelta: Long = location.time - currentBestLocation.time
            val isSignificantlyNewer = timeDelta > TWO_MINUTES
            val isSignificantlyOlder = timeDelta < -TWO_MINUTES
            val isNewer = timeDelta > 0
            // If it's been more than two minutes since the current location, use the new location
            // because the user has likely moved.
            if (isSignificantlyNewer) {
                FLogger.local.d(TAG, "isBetterLocation isSignificantlyNewer")
                return location
                // If the new location is more than two minutes older, it must be worse.
            } else if (isSignificantlyOlder) {
                FLogger.local.d(TAG, "isBetterLocation isSignificantlyOlder")
                return currentBestLocation
            }
            FLogger.local.d(TAG, "isBetterLocation accuracy location=${location.accuracy} currentBestLocation=${currentBestLocation.accuracy}")
            // Check whether the new location fix is more or less accurate
            val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
            val isLessAccurate = accuracyDelta > 0
            val isMoreAccurate = accuracyDelta < 0
            val isSignificantlyLessAccurate = accuracyDelta > 200
            // Check if the old and new location are from the same provider
            val isFromSameProvider = isSameProvider(location.provider,
                                                    currentBestLocation.provider)
            // Determine location quality using a combination of timeliness and accuracy
            return when {
                isMoreAccurate -> {
                    FLogger.local.d(TAG, "isBetterLocation isMoreAccurate")
                    location
                }
                // For example, a new fix 30s newer with accuracy 12.4 against a cached 12.0 gives
                // delta 0. The new fix is not less accurate, so it wins here.
                isNewer && !isLessAccurate -> {
                    FLogger.local.d(TAG, "isBetterLocation isNewer && isLessAccurate=false")
                    location
                }
                // For example, a new fix 30s newer with accuracy 150 against a cached 20 gives
                // delta 130. That is not above 200, so the new fix wins only if both readings come
                // from the same provider.
                isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> {
                    FLogger.local.d(TAG, "isBetterLocation isNewer && isSignificantlyLessAccurate=false && isFromSameProvider")
                    location
                }
                else -> currentBestLocation
            }
        }
    }

    /** Checks whether two providers are the same */
    private fun isSameProvider(provider1: String?, provider2: String?): Boolean {
        FLogger.local.d(TAG, "isSameProvider")
        return if (provider1 == null) {
            provider2 == null
        } else provider1 == provider2
    }

    companion object {
        internal val TAG: String = LocationSource::class.java.simpleName
        /**
         * Milliseconds passed to withTimeoutOrNull for the live update.
         */
        private const val LOCATION_WAITING_THRESHOLD_TIME = 5 * 1000L // 5s
        /**
         * Milliseconds. This is compared with the gap since the last stored fix, and a gap equal
         * to the threshold is treated as stale.
         */
        private const val CACHE_THRESHOLD_TIME = 60 * 1000 // 1 mins
        /**
         * Milliseconds, compared against the difference between the two fixes' time values.
         */
        private const val TWO_MINUTES = 1000 * 60 * 2
        /**
         * Metres, set as the request's smallest displacement.
         */
        private const val SMALLEST_DISPLACEMENT = 50f // 50 meter
    }
}

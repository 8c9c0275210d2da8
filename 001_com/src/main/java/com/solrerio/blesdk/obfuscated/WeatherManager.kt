/*
 * Fetches weather for the watch app and its complications, either for the phone's location or for
 * locations saved in the active preset's weather watch app settings. Each public entry point
 * launches a coroutine on Dispatchers.Default, picks the user's temperature unit, and gets weather
 * through getWeatherBaseOnLocation or getWeather. A private show method then converts the result,
 * sends it to the device through PortfolioApp and closes the matching analytics trace.
 * Location-based results are kept in currentWeather as a one-minute cache, shared by all entry
 * points and guarded by a mutex; the companion object holds one lazily created instance.
 */
package com.solrerio.blesdk.obfuscated

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.watchapp.response.weather.WeatherInfoWatchAppResponse
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.LocationSource
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.microapp.weather.Weather
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.GoogleApiService
import com.portfolio.platform.enums.SyncErrorCode
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.manager.SoLibraryLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

/**
 * The constructor is private, so callers get the shared object through instance or install one
 * with setInstance.
 */
class WeatherManager private constructor() {
    @Inject
    lateinit var mPortfolioApp: PortfolioApp
    @Inject
    lateinit var mUserRepository: UserRepository

    @Inject
    lateinit var mCustomizeRealDataRepository: CustomizeRealDataRepository

    @Inject
    lateinit var mDianaPresetRepository: DianaPresetRepository
    /**
     * Unlike its neighbours this field is not injected; init builds it.
     */
    private var googleApiService: GoogleApiService

    @Inject
    lateinit var mLocationSource: LocationSource

    @Inject
    lateinit var mApiServiceV2: ApiServiceV2
    /**
     * The last location-based result, whose updatedAt is stamped after each fetch and read by the
     * cache check. A failed forecast request stores null here, which also empties the cache.
     */
    private var currentWeather: Weather? = null
    /**
     * Replaced by every getWeatherForWatchApp run that has non-empty settings, and read again when
     * addresses are assigned per slot.
     */
    private var weatherWatchAppSetting: WeatherWatchAppSetting? = null

    // Serializes location based weather requests
    private val mMutex: Mutex = Mutex()

    /**
     * Maps the two location failures to their sync codes. Any other state gives UNKNOWN, but only
     * the error branch of getWeatherBaseOnLocation calls this.
     */
    private fun toErrorCode(errorState: LocationSource.ErrorState): String {
        return when (errorState) {
            LocationSource.ErrorState.LOCATION_PERMISSION_OFF -> SyncErrorCode.LOCATION_ACCESS_DISABLED.code
            LocationSource.ErrorState.LOCATION_SERVICE_OFF -> SyncErrorCode.LOCATION_SERVICE_DISABLED.code
            else -> SyncErrorCode.UNKNOWN.code
        }
    }

    /**
     * Injection fills the lateinit fields before any method can use them. The base URL and
     * interceptor are set before createService is called.
     */
    init {
        PortfolioApp.instance.applicationComponent.inject(this)
        // Google Maps API service used for the address lookup
        ApiServiceManager.INSTANCE.setBaseUrl("https://maps.googleapis.com/maps/api/")
        ApiServiceManager.INSTANCE.setInterceptor(null)
        googleApiService = ApiServiceManager.INSTANCE.createService(GoogleApiService::class.java)
    }

    /**
     * Returns the weather (or null) paired with a flag that marks a result served from the
     * one-minute cache.
     */
    suspend fun getWeatherBaseOnLocation(tracingKey: String, tempUnit: String): Pair<Weather?, Boolean> {
        return mMutex.withLock {
            FLogger.local.d(TAG, "getWeatherBaseOnLocation")
            if (currentWeather != null) {
                val now = Calendar.getInstance().timeInMillis
                // Example: updatedAt 10:00:00.000 and now 10:00:45.000 gives 45000 < 60000, so the
                // cached object is returned with true. At exactly 60 s or later, a new fetch runs.
                if (now - currentWeather!!.updatedAt < 60000) {
                    return@withLock Pair(currentWeather, true)
                }
            }

            val locationResult = mLocationSource.getLocation(mPortfolioApp, false)
            if (locationResult.errorState == LocationSource.ErrorState.SUCCESS) {
                // The !! relies on getLocation supplying a location whenever the state is SUCCESS.
                val location = locationResult.location!!
                val latLng = LatLng(location.latitude, location.longitude)
                var isFromCaches = false
                // The forecast and reverse-geocoding requests run as concurrent children.
                // withContext returns only after both finish, even when the weather turns out null
                // and the address is never read.
                withContext(Dispatchers.Default) {
                    val weatherDeferred = async {
                        getWeather(latLng, tempUnit)
                    }
                    val addressDeferred = async {
                        getCityName(latLng)
                    }

                    val (result, fromCache) = weatherDeferred.await()
                    // Overwritten even when the result is null, so a failed request drops the
                    // cached value.
                    currentWeather = result
                    isFromCaches = fromCache
                    currentWeather?.apply {
                        address = addressDeferred.await()
                    }
                    // Stamped after the address arrives, so the 60 s window starts when both
                    // requests have completed.
                    currentWeather?.updatedAt = Calendar.getInstance().timeInMillis
                }
                // isFromCaches comes from getWeather, which returns false in every branch shown,
                // so only the early cache return reports true.
                return@withLock Pair(currentWeather, isFromCaches)
            } else {
                FLogger.local.d(TAG, "getWeatherBaseOnLocation getLocation error=" + locationResult.errorState)
                // tracingKey only chooses which trace session gets the event. The event name is
                // always built from "weather".
                AnalyticsHelper.getTrace(tracingKey)?.let { session ->
                    val format = AnalyticsHelper.sanitizeTraceName("weather")
                    val event = String.format("update_%s_optional_error", format)
                    session.addEvent(
                        AnalyticsHelper.newNamedTrace(event)
                            .putProperty("error_code", toErrorCode(locationResult.errorState))
                    )
                }
                return@withLock Pair(null, false)
            }
        }
    }

    /**
     * Has no mutex and no cache. Latitude and longitude go out as decimal strings, and the weather
     * is null when the body is null or the call fails.
     */
    suspend fun getWeather(latLng: LatLng, tempUnit: String): Pair<Weather?, Boolean> {
        val response = mApiServiceV2.getWeather(latLng.latitude.toString(), latLng.longitude.toString(), tempUnit)
            .await()

        FLogger.local.d(TAG, "getWeather onResponse: response = $response")
        return when (response) {
            is ApiSuccessResponse -> {
                val responseValue = response.response
                if (responseValue != null) {
                    val weatherResponseMapper = WeatherResponseMapper()
                    weatherResponseMapper.parse(responseValue)
                    Pair(weatherResponseMapper.weather, false)
                } else {
                    Pair(null, false)
                }
            }
            is ApiErrorResponse -> {
                Pair(null, false)
            }
        }
    }

    /**
     * Fire-and-forget: it returns at once. The coroutine ends silently if there is no current
     * user, no active preset for the serial, no watch app with id "weather", or an empty settings
     * JSON.
     */
    fun getWeatherForWatchApp(serial: String) {
        FLogger.local.d(TAG, "getWeatherForWatchApp")
        CoroutineScope(Dispatchers.Default).launch {
            val user = mUserRepository.currentUser ?: return@launch

            // Any unit other than IMPERIAL, including null, falls back to Celsius.
            val tempUnit = when (user.temperatureUnit) {
                Unit.IMPERIAL -> Weather.TEMP_UNIT.FAHRENHEIT.value
                Unit.METRIC -> Weather.TEMP_UNIT.CELSIUS.value
                else -> Weather.TEMP_UNIT.CELSIUS.value
            }
            val currentPreset = mDianaPresetRepository.getActivePresetBySerial(serial) ?: return@launch
            FLogger.local.d(TAG, "getWeatherForWatchApp activePreset $currentPreset")
            val weatherSetting = currentPreset.watchapps.find { it.id == "weather" } ?: return@launch
            FLogger.local.d(TAG, "getWeatherForWatchApp settings=${weatherSetting.settings}")
            if (CustomizeSettingExtension.isEmptySettingJson(weatherSetting.settings).not()) {
                weatherWatchAppSetting =
                    Gson().fromJson(weatherSetting.settings, WeatherWatchAppSetting::class.java)
                // One async is started per saved location before any is awaited, so the
                // fixed-location requests overlap. Current-location entries queue on the mutex,
                // and the second one usually gets the cached result.
                val weatherLocationResults = weatherWatchAppSetting!!.locations.map {
                    async {
                        if (it.isUseCurrentLocation)
                            getWeatherBaseOnLocation("weather", tempUnit)
                        else
                            getWeather(it.latlng, tempUnit)
                    }
                }
                var weatherInfoFirst: Pair<Weather?, Boolean>? = null
                var weatherInfoSecond: Pair<Weather?, Boolean>? = null
                var weatherInfoThird: Pair<Weather?, Boolean>? = null

                // add address
                for (index in 0 until weatherLocationResults.size) {
                    when (index) {
                        // Slot 0 prefers the geocoded name and falls back to the saved address
                        // when that name is null or empty. When this entry used the current
                        // location, weatherInfo.first may be the same object as currentWeather, so
                        // the formatted name also lands in the cache.
                        0 -> {
                            val weatherInfo = weatherLocationResults[index].await()
                            weatherInfoFirst = weatherInfo
                            var name = weatherInfo.first?.address
                            if (TextUtils.isEmpty(name)) {
                                name = weatherWatchAppSetting!!.locations[index].address
                            }
                            weatherInfo.first?.address = Utils.formatLocationName(name)
                        }
                        // Slots 1 and 2 always use the saved address, replacing any geocoded name.
                        1 -> {
                            val weatherInfo = weatherLocationResults[index].await()
                            weatherInfoSecond = weatherInfo
                            val name = Utils.formatLocationName(weatherWatchAppSetting!!.locations[index].address)
                            weatherInfo.first?.address = name
                        }
                        2 -> {
                            val weatherInfo = weatherLocationResults[index].await()
                            weatherInfoThird = weatherInfo
                            val name = Utils.formatLocationName(weatherWatchAppSetting!!.locations[index].address)
                            weatherInfo.first?.address = name
                        }
                        else -> {
                        }
                    }
                }
                // Slots with no saved location reach here as null.
                showWeatherWatchApp(weatherInfoFirst, weatherInfoSecond, weatherInfoThird)
            }
        }

    }

    private fun showWeatherWatchApp(
        firstWeather: Pair<Weather?, Boolean>?,
        secondWeather: Pair<Weather?, Boolean>?,
        thirdWeather: Pair<Weather?, Boolean>?
    ) {
        FLogger.local
            .d(TAG, "showWeatherWatchApp - firstWeather=$firstWeather, secondWeather=$secondWeather, thirdWeather=$thirdWeather")

        // The toWeatherWatchAppInfo conversion runs only for slots whose weather is present.
        val weatherInfoFirst = firstWeather?.first?.toWeatherWatchAppInfo()
        val weatherInfoSecond = secondWeather?.first?.toWeatherWatchAppInfo()
        val weatherInfoThird = thirdWeather?.first?.toWeatherWatchAppInfo()

        // If slot 0 has no weather, nothing is sent and the "weather" trace stays open.
        if (weatherInfoFirst != null) {
            val response = WeatherInfoWatchAppResponse(weatherInfoFirst, weatherInfoSecond, weatherInfoThird)
            // The response goes to the active device serial, not to the serial passed to
            // getWeatherForWatchApp.
            PortfolioApp.instance.sendDeviceAppResponse(
                response,
                PortfolioApp.instance.getActiveDeviceSerial()
            )
            AnalyticsHelper.getTrace(
                "weather"
            )?.apply {
                // The trace outcome comes from slot 0's cache flag only.
                end(firstWeather?.second!!, "")
            }
            AnalyticsHelper.removeTrace(
                "weather"
            )
        }
    }

    fun getWeatherForChanceOfRain(serial: String) {
        FLogger.local.d(TAG, "getWeatherForChanceOfRain")
        CoroutineScope(Dispatchers.Default).launch {
            val user = mUserRepository.currentUser ?: return@launch
            val tempUnit = when (user.temperatureUnit) {
                Unit.IMPERIAL -> Weather.TEMP_UNIT.FAHRENHEIT.value
                Unit.METRIC -> Weather.TEMP_UNIT.CELSIUS.value
                else -> Weather.TEMP_UNIT.CELSIUS.value
            }
            // "chance-of-rain" is both the key for location-error events and the trace ended in
            // showChanceOfRain.
            val (currentWeather, isRetrieveFromCache) = getWeatherBaseOnLocation("chance-of-rain", tempUnit)
            currentWeather?.let {
                showChanceOfRain(it, isRetrieveFromCache, serial)
            }
        }
    }

    private fun showChanceOfRain(weather: Weather, isRetrieveFromCache: Boolean, serial: String) {
        FLogger.local.d(TAG, "showChanceOfRain - probability=${weather.currently.rainProbability}")
        // A probability fraction is scaled to a whole percent, truncated: 0.37 gives 37, and 0.999
        // gives 99.
        val probabilityPercent = (weather.currently.rainProbability * 100).toInt()
        val response = weather.toChanceOfRainComplicationAppInfo()
        PortfolioApp.instance.sendDeviceAppResponse(response, serial)
        // Storage runs in its own coroutine, so the device response and trace handling do not wait
        // for it.
        CoroutineScope(Dispatchers.Default).launch {
            mCustomizeRealDataRepository.upsertCustomizeRealData(
                CustomizeRealData(
                    "chance_of_rain",
                    probabilityPercent.toString()
                )
            )
        }
        AnalyticsHelper.getTrace(
            "chance-of-rain"
        )?.apply {
            end(isRetrieveFromCache, "")
        }
        AnalyticsHelper.removeTrace(
            "chance-of-rain"
        )
    }

    fun getWeatherForTemperature(serial: String) {
        FLogger.local.d(TAG, "getWeatherForTemperature")
        CoroutineScope(Dispatchers.Default).launch {
            val user = mUserRepository.currentUser ?: return@launch
            val tempUnit = when (user.temperatureUnit) {
                Unit.IMPERIAL -> Weather.TEMP_UNIT.FAHRENHEIT.value
                Unit.METRIC -> Weather.TEMP_UNIT.CELSIUS.value
                else -> Weather.TEMP_UNIT.CELSIUS.value
            }
            // Uses the same "weather" trace key as the watch app path, so whichever flow finishes
            // first ends and removes that trace.
            val (currentWeather, isRetrieveFromCache) = getWeatherBaseOnLocation("weather", tempUnit)
            currentWeather?.let {
                showTemperature(it, isRetrieveFromCache, serial)
            }
        }

    }

    private fun showTemperature(weather: Weather, isRetrieveFromCache: Boolean, serial: String) {
        // The !! requires the current conditions to carry a temperature.
        val temperature = weather.currently.temperature!!
        FLogger.local.d(
            TAG,
            "showTemperature - forecast=${weather.currently.forecast}, temperature=${temperature.currently}" +
                    ", temperatureUnit=${temperature.unit}"
        )
        // The stored value is always in Celsius. A Fahrenheit reading is converted by
        // UnitConverter.fahrenheitToCelsius, and any other unit is stored as is. The device
        // response is built from the weather itself.
        val tempInCelsius =
            if (Weather.TEMP_UNIT.getTempUnit(temperature.unit) == Weather.TEMP_UNIT.FAHRENHEIT) {
                UnitConverter.fahrenheitToCelsius(temperature.currently)
            } else {
                temperature.currently
            }
        val response = weather.toWeatherComplicationAppInfo()
        PortfolioApp.instance.sendDeviceAppResponse(response, serial)
        CoroutineScope(Dispatchers.Default).launch {
            mCustomizeRealDataRepository.upsertCustomizeRealData(
                CustomizeRealData(
                    "temperature",
                    tempInCelsius.toString()
                )
            )
        }
        AnalyticsHelper.getTrace(
            "weather"
        )?.apply {
            end(isRetrieveFromCache, "")
        }
        AnalyticsHelper.removeTrace(
            "weather"
        )
    }

    fun injectDependencies() {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * Reverse-geocodes a coordinate to the long name of its first level-1 administrative area. It
     * returns "" when the request fails or nothing matches.
     */
    suspend fun getCityName(
        latLng: LatLng
    ): String {
        FLogger.local.d(TAG, "getAddressBaseOnLocation latLng=$latLng")
        val type = "administrative_area_level_1"
        // Coordinates are sent as "lat,lng", for example 37.42 and -122.08 become "37.42,-122.08".
        // The second argument asks the service to return that area type only.
        val response = googleApiService.getAddressWithType(
            "${latLng.latitude},${latLng.longitude}",
            type,
            SoLibraryLoader()
                .loadAccess(
                    PortfolioApp.instance
                )?.n.orEmpty()
        ).await()

        return when (response) {
            is ApiSuccessResponse -> {
                // forEach is inline, so the return inside it exits getCityName at the first match,
                // across all results and their components.
                response.response?.getAsJsonArray("results")?.forEach { result ->
                    result.asJsonObject
                        ?.getAsJsonArray("address_components")
                        ?.forEach { addressComponent ->
                            val typesArray = addressComponent.asJsonObject
                                ?.getAsJsonArray("types")
                            // Only the first entry of types is compared.
                            // ["administrative_area_level_1","political"] matches, but
                            // ["political","administrative_area_level_1"] does not.
                            if (typesArray != null && typesArray.size() > 0 &&
                                typesArray.get(0).asString == type
                            ) {
                                val cityName = addressComponent.asJsonObject.get("long_name").asString
                                FLogger.local.d(TAG, "cityName=$cityName")
                                return cityName
                            }
                        }
                }
                ""
            }
            is ApiErrorResponse -> {
                ""
            }
        }
    }

    companion object {
        private val TAG = WeatherManager::class.java.simpleName
        private var sInstance: WeatherManager? = null

        val instanceOrNull: WeatherManager?
            get() = sInstance

        /**
         * Creation happens under the companion's lock, so concurrent first calls build only one
         * manager and later calls get the same one.
         */
        val instance: WeatherManager
            get() {
                synchronized(this) {
                    if (instanceOrNull == null) {
                        setInstance(WeatherManager())
                    }
                    return instanceOrNull!!
                }
            }

        /**
         * Replaces the shared instance unconditionally, without taking the lock used by instance.
         */
        fun setInstance(weatherManager: WeatherManager) {
            sInstance = weatherManager
        }
    }
}

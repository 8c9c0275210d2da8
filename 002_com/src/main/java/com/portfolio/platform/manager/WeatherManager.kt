/*
 * Fetches weather for the phone's current location or for saved locations, and pushes it to a
 * paired watch as complication data or as a weather watch-app response. The three public
 * getWeatherFor* entry points first resolve the user's temperature unit. They then go through
 * getWeatherBaseOnLocation, which runs the weather and address lookups in parallel and keeps the
 * result as a one-minute cache behind a mutex. The show* methods convert the Weather, send it out,
 * upsert a CustomizeRealData record and close the named analytics trace.
 */
package com.portfolio.platform.manager

import android.text.TextUtils
import com.solrerio.blesdk.obfuscated.pj2
import com.solrerio.blesdk.obfuscated.qk2
import com.solrerio.blesdk.obfuscated.so2
import com.solrerio.blesdk.obfuscated.tm2
import com.solrerio.blesdk.obfuscated.us3
import com.solrerio.blesdk.obfuscated.wo2
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.watchapp.response.weather.WeatherInfoWatchAppResponse
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.LocationSource
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.diana.weather.WeatherLocationWrapper
import com.portfolio.platform.data.model.microapp.weather.Weather
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.data.source.remote.GoogleApiService
import com.portfolio.platform.enums.SyncErrorCode
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.helper.AnalyticsHelper
import com.portfolio.platform.response.safeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

/**
 * Lazily created singleton whose dependencies are field-injected in init, so the application
 * component must exist before the first getInstance call.
 */
class WeatherManager {
    @Inject
    lateinit var mPortfolioApp: PortfolioApp

    @Inject
    lateinit var mUserRepository: UserRepository

    @Inject
    lateinit var mApiServiceV2: ApiServiceV2

    @Inject
    lateinit var mGoogleApiService: GoogleApiService

    @Inject
    lateinit var mLocationSource: LocationSource

    @Inject
    lateinit var mCustomizeRealDataRepository: CustomizeRealDataRepository

    @Inject
    lateinit var mDianaPresetRepository: DianaPresetRepository
    /**
     * Overwritten by every watch-app request, so it reflects only the most recent preset's
     * settings.
     */
    private var weatherWatchAppSetting: WeatherWatchAppSetting? = null
    private var serial: String? = null
    /**
     * One-minute cache of the last location-based result, read and written only while mutexByLat
     * is held.
     */
    private var weather: Weather? = null
    /**
     * Serialises whole location lookups, so concurrent callers wait and then usually hit the cache
     * instead of fetching twice.
     */
    private val mutexByLat = Mutex()

    companion object {
        val TAG: String = WeatherManager::class.java.simpleName
        private var INSTANCE: WeatherManager? = null

        // Synchronized so that concurrent first calls still create only one instance.
        @Synchronized
        fun getInstance(): WeatherManager {
            if (INSTANCE == null) {
                INSTANCE = WeatherManager()
            }
            return INSTANCE!!
        }

        // Replaces whatever getInstance returns from then on, with no synchronisation.
        fun setInstance(weatherManager: WeatherManager) {
            INSTANCE = weatherManager
        }

        fun peekInstance(): WeatherManager? {
            return INSTANCE
        }
    }

    /**
     * Injection runs in the constructor, so the lateinit fields are set before any method can be
     * called.
     */
    init {
        register()
    }

    fun register() {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * Returns the long_name of the first address component whose first type is
     * administrative_area_level_1. A component typed ["political", "administrative_area_level_1"]
     * is skipped, because only types[0] is compared. A failed request, missing results or no match
     * all yield an empty string.
     */
    suspend fun getAddressBaseOnLocation(lat: Double, lng: Double): String {
        FLogger.local.d(TAG, "getAddressBaseOnLocation latLng=$lat,$lng")
        var cityName = ""

        // Get address
        val type = "administrative_area_level_1"
        val response = safeRequest {
            mGoogleApiService.getAddressWithType("$lat,$lng", type)
        }
        // Any other response shape falls through to the empty result.
        if (response is so2) {
            val responseValue = response.a() ?: return cityName
            val results = responseValue.b("results") ?: return cityName
            for (result in results) {
                val addressComponents = result.asJsonObject?.b("address_components") ?: continue
                for (addressComponent in addressComponents) {
                    val types = addressComponent.asJsonObject?.b("types")
                        ?: continue
                    if (types.size() > 0 && types[0].asString == type) {
                        val name = addressComponent.asJsonObject.a("long_name").asString
                        cityName = name
                        FLogger.local.d(TAG, "cityName=$cityName")
                        return cityName
                    }
                }
            }
        }
        return cityName
    }

    /**
     * The Boolean is always false on this path, because only the cache hit in
     * getWeatherBaseOnLocation reports true. The weather is null when the request fails or has no
     * body.
     */
    suspend fun getWeather(lat: Double, lng: Double, tempUnit: String): Pair<Weather?, Boolean> {
        var weather: Weather? = null
        val response = safeRequest {
            mApiServiceV2.getWeather(lat.toString(), lng.toString(), tempUnit)
        }
        FLogger.local.d(TAG, "getWeather onResponse: response = $response")
        if (response is so2) {
            response.a()?.let {
                val wo: wo2 = wo2()
                wo.a(it)
                weather = wo.a()
            }
        }
        return Pair(weather, false)
    }

    suspend fun getWeatherBaseOnLocation(
        tracingKey: String,
        tempUnit: String
    ): Pair<Weather?, Boolean> {
        // The lock covers the network calls too, so a second caller blocks until the first result
        // is cached.
        mutexByLat.withLock {
            FLogger.local.d(TAG, "getWeatherBaseOnLocation")
            weather?.let {
                val calendar = Calendar.getInstance()
                // Example: with updatedAt at 12:00:00.000, a call at 12:00:45 gives 45,000 <
                // 60,000 and returns the cached value with true. At 12:01:00 the difference is
                // 60,000, which is not less, so the data is fetched again.
                if (calendar.timeInMillis - it.updatedAt < 1 * 60 * 1000) {
                    return Pair(it, true)
                }
            }
            val result = mLocationSource.getLocation(mPortfolioApp, false)
            if (result.errorState == LocationSource.ErrorState.SUCCESS) {
                val currentLocation = result.location
                var isFromCaches = false
                // withContext returns only after both async children finish, so the address is
                // attached before the lock is released.
                withContext(Dispatchers.Main) {
                    val weatherDef = async { getWeather(currentLocation!!.latitude, currentLocation.longitude, tempUnit) }
                    val addressDef = async {
                        getAddressBaseOnLocation(
                            currentLocation!!.latitude,
                            currentLocation.longitude
                        )
                    }
                    weatherDef.await().let {
                        // A failed fetch stores null here, clearing the cache so the next call
                        // fetches again.
                        weather = it.first
                        isFromCaches = it.second
                    }
                    weather?.address = addressDef.await()
                    // The safe calls mean updatedAt, and so the cache window, is only set when
                    // weather was obtained.
                    weather?.updatedAt = Calendar.getInstance().timeInMillis
                }
                return Pair(weather, isFromCaches)
            } else {
                FLogger.local.d(TAG, "getWeatherBaseOnLocation getLocation error=${result.errorState}")
                // A location failure is reported to analytics with the mapped error code, and the
                // caller gets (null, false).
                AnalyticsHelper.f
                    .c(tracingKey)?.let { trace ->
                    AnalyticsHelper.f.apply {
                        val event = String.format("update_%s_optional_error", d("weather"))
                        a(event).apply {
                            a("error_code", result.errorState.toSyncErrorCode())
                            trace.a(this)
                        }
                    }
                }
            }
            return Pair(null, false)
        }
    }

    /**
     * Maps the three permission and service states to their SyncErrorCode codes; every other
     * state, SUCCESS included, becomes UNKNOWN.
     */
    fun LocationSource.ErrorState.toSyncErrorCode() =
        when (this) {
            LocationSource.ErrorState.LOCATION_ACCESS_DISABLED -> SyncErrorCode.LOCATION_ACCESS_DISABLED.code
            LocationSource.ErrorState.BACKGROUND_LOCATION_ACCESS_DISABLED -> SyncErrorCode.BACKGROUND_LOCATION_ACCESS_DISABLED.code
            LocationSource.ErrorState.LOCATION_SERVICE_DISABLED -> SyncErrorCode.LOCATION_SERVICE_DISABLED.code
            else -> SyncErrorCode.UNKNOWN.code
        }

    /**
     * Sends the chance-of-rain complication for the stored serial, persists the percentage and
     * ends the chance-of-rain trace.
     */
    private fun showChanceOfRain(
        weather: Weather,
        isFromCaches: Boolean
    ) {
        FLogger.local.d(
            TAG,
            "showChanceOfRain - probability=${weather.currently.rainProbability}"
        )
        // Converts a fraction to a whole percentage by truncation: 0.37 gives 37 and 0.999 gives
        // 99.
        val probability = (weather.currently.rainProbability * 100).toInt()
        val weatherComplicationAppInfo = weather.toChanceOfRainComplicationAppInfo()
        // Nothing is sent to a device if no serial has been set.
        serial?.let { serialCode ->
            PortfolioApp.instance.a(weatherComplicationAppInfo, serialCode)
        }

        // The upsert is launched without being awaited, so the trace below may end before the
        // record is written.
        CoroutineScope(Dispatchers.Main).launch {
            val data = CustomizeRealData("chance_of_rain", probability.toString())
            mCustomizeRealDataRepository.upsertCustomizeRealData(data)
        }

        AnalyticsHelper.getTrace("chance-of-rain")?.let {
            it.end(isFromCaches, "")
        }
        AnalyticsHelper.removeTrace("chance-of-rain")
    }

    fun getWeatherForChanceOfRain(serial: String) {
        FLogger.local.d(TAG, "getWeatherForChanceOfRain")
        // The serial is a single shared field, so it is set again right before each push to
        // target the device that made this request.
        this.serial = serial
        // If there is no current user, the request silently does nothing.
        CoroutineScope(Dispatchers.Main).launch {
            mUserRepository.getCurrentUser()?.apply {
                // Any unit other than FAHRENHEIT falls back to Celsius.
                val tempUnit = when (temperatureUnit) {
                    Unit.CELSIUS -> Weather.TEMP_UNIT.CELSIUS.value
                    Unit.FAHRENHEIT -> Weather.TEMP_UNIT.FAHRENHEIT.value
                    else -> Weather.TEMP_UNIT.CELSIUS.value
                }
                val traceUp = "chance-of-rain"
                val (weather, isFromCaches) = getWeatherBaseOnLocation(traceUp, tempUnit)
                weather?.let {
                    this@WeatherManager.serial = serial
                    showChanceOfRain(it, isFromCaches)
                }
            }
        }
    }

    /**
     * A response is sent only when the first (current-location) slot has weather; the second and
     * third may be null. The target comes from PortfolioApp.instance.e() rather than the serial
     * field.
     */
    private fun showWeatherWatchApp(
        firstWeather: Pair<Weather?, Boolean>?,
        secondWeather: Pair<Weather?, Boolean>?,
        thirdWeather: Pair<Weather?, Boolean>?
    ) {
        FLogger.local.d(
            TAG,
            "showWeatherWatchApp - firstWeather=$firstWeather, secondWeather=$secondWeather, thirdWeather=$thirdWeather"
        )
        val firstInfo = firstWeather?.first?.toWeatherWatchAppInfo()
        val secondInfo = secondWeather?.first?.toWeatherWatchAppInfo()
        val thirdInfo = thirdWeather?.first?.toWeatherWatchAppInfo()
        if (firstInfo != null) {
            WeatherInfoWatchAppResponse(firstInfo, secondInfo, thirdInfo).apply {
                PortfolioApp.instance.a(
                    this, PortfolioApp.instance.e()
                )
            }
            AnalyticsHelper.getTrace("weather")?.let {
                // firstWeather cannot be null here, because firstInfo was derived from it.
                it.end(firstWeather?.second!!, "")
            }
            AnalyticsHelper.removeTrace("weather")
        }
    }

    /**
     * Sends the temperature complication for the stored serial, persists the temperature and ends
     * the weather trace.
     */
    private fun showTemperature(
        weather: Weather,
        isFromCaches: Boolean
    ) {
        // A Weather without a current temperature throws here.
        val currently = weather.currently.temperature!!
        FLogger.local.d(
            TAG,
            "showTemperature - forecast=${weather.currently.forecast}, temperature=${currently.currently}, temperatureUnit=${currently.unit}"
        )
        val unit = currently.unit
        // A Fahrenheit reading is stored after passing through qk2.c; any other unit is stored
        // unchanged.
        val temperature = if (Weather.TEMP_UNIT.getTempUnit(unit) == Weather.TEMP_UNIT.FAHRENHEIT) qk2.c(currently.currently) else currently.currently
        val weatherComplicationAppInfo = weather.toWeatherComplicationAppInfo()
        serial?.let { serialCode ->
            PortfolioApp.instance.a(weatherComplicationAppInfo, serialCode)
        }

        CoroutineScope(Dispatchers.Main).launch {
            val data = CustomizeRealData("temperature", temperature.toString())
            mCustomizeRealDataRepository.upsertCustomizeRealData(data)
        }

        AnalyticsHelper.getTrace("weather")?.let {
            it.end(isFromCaches, "")
        }
        AnalyticsHelper.removeTrace("weather")
    }

    fun getWeatherForTemperature(serial: String) {
        FLogger.local.d(TAG, "getWeatherForTemperature")
        this.serial = serial
        // Same flow as getWeatherForChanceOfRain, but with the weather trace and showTemperature.
        CoroutineScope(Dispatchers.Main).launch {
            mUserRepository.getCurrentUser()?.apply {
                val tempUnit = when (temperatureUnit) {
                    Unit.CELSIUS -> Weather.TEMP_UNIT.CELSIUS.value
                    Unit.FAHRENHEIT -> Weather.TEMP_UNIT.FAHRENHEIT.value
                    else -> Weather.TEMP_UNIT.CELSIUS.value
                }
                val traceUp = "weather"
                val (weather, isFromCaches) = getWeatherBaseOnLocation(traceUp, tempUnit)
                weather?.let {
                    this@WeatherManager.serial = serial
                    showTemperature(it, isFromCaches)
                }
            }
        }
    }

    fun getWeatherForWatchApp(serial: String) {
        FLogger.local.d(TAG, "getWeatherForWatchApp")
        this.serial = serial
        CoroutineScope(Dispatchers.Main).launch {
            mUserRepository.getCurrentUser()?.apply {
                val tempUnit = when (temperatureUnit) {
                    Unit.CELSIUS -> Weather.TEMP_UNIT.CELSIUS.value
                    Unit.FAHRENHEIT -> Weather.TEMP_UNIT.FAHRENHEIT.value
                    else -> Weather.TEMP_UNIT.CELSIUS.value
                }
                // Uses the serial passed to this call, not the shared field.
                val activePreset = mDianaPresetRepository.getActivePresetBySerial(serial) ?: return@launch
                FLogger.local.d(TAG, "getWeatherForWatchApp activePreset $activePreset")
                val watchApp = activePreset.watchapps.firstOrNull {
                    it.id == "weather"
                } ?: return@launch
                FLogger.local.d(TAG, "getWeatherForWatchApp settings=${watchApp.settings}")
                // The request stops when there is no active preset, no app with id "weather", or
                // when pj2.a(settings) is true.
                if (pj2.a(watchApp.settings)) {
                    return@launch
                }
                weatherWatchAppSetting = Gson().fromJson(
                    watchApp.settings, WeatherWatchAppSetting::class.java
                )
                // The current location is inserted at index 0, so saved locations [A, B] become
                // [current, A, B]. Slot 0 is always the current location, and saved ones fill
                // slots 1 and 2.
                val locations = WeatherLocationWrapper("", isUseCurrentLocation = true)
                weatherWatchAppSetting!!.let {
                    it.locations.add(0, locations)
                    val listTasks = arrayListOf<Deferred<Pair<Weather?, Boolean>>>()
                    val traceUp = "weather"
                    // A task is started for every location, but only the first three are awaited;
                    // later ones run but their results are ignored.
                    for (item in it.locations) {
                        listTasks.add(
                            async {
                                // The current-location entry goes through the locked, cached path,
                                // while saved coordinates are fetched directly.
                                if (item.isUseCurrentLocation) {
                                    getWeatherBaseOnLocation(traceUp, tempUnit)
                                } else {
                                    getWeather(item.lat, item.lng, tempUnit)
                                }
                            }
                        )
                    }
                    var firstWeather: Pair<Weather?, Boolean>? = null
                    var secondWeather: Pair<Weather?, Boolean>? = null
                    var thirdWeather: Pair<Weather?, Boolean>? = null
                    for (index in listTasks.indices) {
                        if (index > 2) {
                            break
                        } else {
                            val weather = listTasks[index].await()
                            val weatherValue = weather.first
                            when (index) {
                                0 -> {
                                    firstWeather = weather
                                    val address = weatherValue?.address
                                    // An empty geocoded address is replaced by the localised
                                    // current_location string, and either value is then passed
                                    // through us3.a.
                                    weatherValue?.address = us3.a(if (TextUtils.isEmpty(address)) {
                                        tm2.a(PortfolioApp.instance, R.string.current_location)
                                    } else {
                                        address!!
                                    })
                                }
                                1 -> {
                                    secondWeather = weather
                                    // Saved locations show their configured name instead of any
                                    // geocoded address.
                                    weatherValue?.address = weatherWatchAppSetting!!.locations[index].name
                                }
                                2 -> {
                                    thirdWeather = weather
                                    weatherValue?.address = weatherWatchAppSetting!!.locations[index].name
                                }
                            }
                        }
                    }
                    showWeatherWatchApp(firstWeather, secondWeather, thirdWeather)
                }
            }
        }
    }
}

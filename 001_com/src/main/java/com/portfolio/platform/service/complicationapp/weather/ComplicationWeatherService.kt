/*
 * Answers weather complication requests for the active device's serial. Each start command names
 * an action, such as TEMPERATURE or RAIN_CHANCE, which joins a set-backed task queue. The first
 * request of a batch loads the cached WeatherSettings, or builds them from the active preset. It
 * then fetches weather at the settings' stored position, fetches at a fresh device location once
 * the cached reading is at least 30 minutes old, or replays the cached reading. Requests arriving
 * meanwhile only join the queue and are answered by the same result; each outcome of a fetch or
 * cache check ends in finish, which stops the service.
 */
package com.portfolio.platform.service.complicationapp.weather

import android.content.Intent
import android.os.IBinder
import com.solrerio.blesdk.obfuscated.AnalyticsHelper
import com.solrerio.blesdk.obfuscated.BaseLocationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.solrerio.blesdk.obfuscated.FetchWeatherUseCase
import kotlinx.coroutines.Job
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.UseCase
import com.solrerio.blesdk.obfuscated.UseCaseHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.solrerio.blesdk.obfuscated.CustomizeSettingExtension
import com.portfolio.platform.data.model.setting.WeatherWatchAppSetting
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.complicationapp.ChanceOfRainComplicationAppInfo
import com.evlaria.frameworks.buttonservice.model.complicationapp.WeatherComplicationAppInfo
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.LocationSource
import com.portfolio.platform.data.model.CustomizeRealData
import com.portfolio.platform.data.model.microapp.weather.Weather
import com.portfolio.platform.data.model.microapp.weather.WeatherSettings
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.interfaces.CustomizeRealDataRepository
import com.portfolio.platform.enums.SyncErrorCode
import com.portfolio.platform.enums.Unit
import com.portfolio.platform.enums.WeatherCondition
import java.util.Calendar
import javax.inject.Inject

/**
 * Every injected field below is filled in onCreate, so all of them must be set before
 * onStartCommand or any fetch touches them.
 */
class ComplicationWeatherService : BaseLocationService() {
    @Inject
    lateinit var customizeRealDataRepository: CustomizeRealDataRepository
    @Inject
    lateinit var mPortfolioApp: PortfolioApp
    @Inject
    lateinit var useCaseHandler: UseCaseHandler
    @Inject
    lateinit var getWeatherUseCase: FetchWeatherUseCase
    @Inject
    lateinit var mSharedPreferencesManager: SharedPreferencesManager
    @Inject
    lateinit var mUserRepository: UserRepository

    /**
     * Read once in onCreate; every device response and preset lookup in this service targets this
     * serial.
     */
    private lateinit var mSerial: String
    /**
     * Holds the actions still waiting for a weather result; being a set, two TEMPERATURE requests
     * in one batch produce a single send.
     */
    private lateinit var mWeatherTasks: WeatherTaskQueue<String>

    /**
     * Set either from the cached JSON in onStartCommand or from firstWeatherSettings, then mutated
     * in place by the fetch callback and the location step.
     */
    var weatherSettings: WeatherSettings? = null
        private set

    /**
     * Compared with now minus updatedAt: at 1,800,000 ms, a reading taken at 10:00 is reused at
     * 10:20 (1,200,000 ms elapsed) but refetched at 10:30.
     */
    private val refreshIntervalMs: Int = 30 * 60 * 1000 //30minutes
    var weather: Weather? = null


    /**
     * Sends the current latLng and tempUnit to the use case; both callbacks end in finish, so a
     * fetch is always the last step of a batch.
     */
    private fun fetchWeather() {
        useCaseHandler.execute(
            getWeatherUseCase,
            FetchWeatherUseCase.FetchWeatherRequestValues(weatherSettings!!.latLng, weatherSettings!!.tempUnit),
            object :
                UseCase.UseCaseCallback<FetchWeatherUseCase.FetchWeatherResponseValue, FetchWeatherUseCase.FetchWeatherErrorValue> {
                override fun onSuccess(successResponse: FetchWeatherUseCase.FetchWeatherResponseValue) {
                    FLogger.local.d(TAG, "getWeather - onSuccess")
                    // Kept public on the service even when the result is null, which overwrites
                    // any earlier reading.
                    weather = successResponse.weather
                    // Settings are cached only after a non-null result, with the reading fetched; the
                    // tasks then run on the same settings object.
                    weather?.currently?.let {
                        weatherSettings!!.temperature = it.temperature!!.currently
                        weatherSettings!!.forecast = it.forecast
                        weatherSettings!!.rainProbability = it.rainProbability
                        weatherSettings!!.updatedAt = Calendar.getInstance().timeInMillis
                    }
                    // With a null result nothing is cached or sent, the queued tasks stay
                    // unanswered, and the service still stops below.
                    if (weather != null) {
                        //cache weatherSetting
                        mSharedPreferencesManager.setWeatherSettingsJson(
                            Gson().toJson(weatherSettings, WeatherSettings::class.java)
                        )

                        //sync data
                        runPendingTasks(weatherSettings!!)
                    }
                    //finish
                    finish()
                }

                override fun onError(errorResponse: FetchWeatherUseCase.FetchWeatherErrorValue) {
                    FLogger.local.d(TAG, "getWeather - onError")
                    // Records the error against one queued action, picked arbitrarily from the
                    // set; poll does not remove it, so the queue is left unchanged.
                    sendErrorMessageForTask(errorResponse.errorMessage)
                    finish()
                }
            })
    }

    /**
     * Only logs; no setup happens here, all of it is in onCreate.
     */
    override fun initService() {
        FLogger.local.d(TAG, "forceStop")
    }

    /**
     * Runs on a new Main-thread scope while the settings lookup runs on IO; onStartCommand ignores
     * the returned Job.
     */
    private fun getWeatherBaseOnLocation(): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            if (weatherSettings == null) {
                // Reached on first use, when no settings JSON was cached or it parsed to null.
                weatherSettings = withContext(Dispatchers.IO) { firstWeatherSettings() }
            }
            if (weatherSettings != null) {
                FLogger.local.d(TAG, "getWeatherBaseOnLocation - location=${weatherSettings!!.location}")
                // A fixed location is fetched on every request with no age check, unlike the
                // current-location branch below.
                if (!weatherSettings!!.isUseCurrentLocation) {
                    // no need get current user location, load weather with current location of settings
                    fetchWeather()
                } else {
                    val current = Calendar.getInstance().timeInMillis
                    if (current - weatherSettings!!.updatedAt >= refreshIntervalMs) {
                        // get new weather
                        val latLongResult = locationSource.getLocation(mPortfolioApp, false)
                        if (latLongResult.errorState == LocationSource.ErrorState.SUCCESS) {
                            val location = latLongResult.location
                            // Replaces the stored position so fetchWeather queries the new fix; on
                            // success the new position is cached with the reading.
                            weatherSettings!!.latLng = LatLng(location!!.latitude, location.longitude)
                            fetchWeather()
                        } else {
                            // stop service
                            sendLocationErrorNotification(latLongResult.errorState)
                            // Like the fetch error path, this tags a single queued action with the
                            // mapped location error code.
                            sendLocationErrorForTask(latLongResult.errorState)
                            FLogger.local.d(TAG, "getWeatherBaseOnLocation - using current location but location is null, stop service.")
                            finish()
                        }
                    } else {
                        // no need to get new weather because too soon, show current weather to view
                        runPendingTasks(weatherSettings!!, true)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The settings before any fetch: the first enabled location of the active preset's weather watch
     * app (the locations the user keeps for it), else the phone's location, as that app's default.
     */
    private fun firstWeatherSettings(): WeatherSettings {
        // Yields null when the serial has no active preset, the preset has no watch apps, or none
        // has the id "weather".
        val json = mPortfolioApp.mDianaPresetRepository.getActivePresetBySerial(mSerial)?.watchapps?.find { it.id == "weather" }?.settings
        val default = WeatherWatchAppSetting().locations[0]
        val location = if (CustomizeSettingExtension.isEmptySettingJson(json)) default
        else Gson().fromJson(json, WeatherWatchAppSetting::class.java).locations.firstOrNull { it.isEnableLocation } ?: default
        return WeatherSettings(location.address, location.latlng, location.isUseCurrentLocation)
    }

    /**
     * Sends nothing when there is no current user; otherwise the unit follows the user's profile,
     * not the settings' tempUnit.
     */
    private fun showTemperature(weatherSetting: WeatherSettings, isOptionalErrorExecution: Boolean) {
        val user = mUserRepository.currentUser
        if (user != null) {
            val forecast = weatherSetting.forecast
            val temperatureUnitSetting = when (user.temperatureUnit) {
                Unit.METRIC -> {
                    Pair(WeatherSettings.TEMP_UNIT.CELSIUS, weatherSetting.getTemperatureIn(WeatherSettings.TEMP_UNIT.CELSIUS))
                }
                Unit.IMPERIAL -> {
                    Pair(WeatherSettings.TEMP_UNIT.FAHRENHEIT, weatherSetting.getTemperatureIn(WeatherSettings.TEMP_UNIT.FAHRENHEIT))
                }
                else -> {
                    FLogger.local.e(TAG, "showTemperature - temperature unit is not found, ${user.temperatureUnit}")
                    Pair(weatherSetting.tempUnit, weatherSetting.temperature)
                }
            }
            val (temperatureUnit, temperatureValue) = temperatureUnitSetting
            val temperature = temperatureValue.toFloat()
            FLogger.local.d(TAG, "showTemperature - forecast=$forecast, temperature=$temperature, temperatureUnit=$temperatureUnit")
            val condition = WeatherCondition.getConditionValue(forecast)
            // The when covers both settings units, so every converted pair maps to the device's C
            // or F.
            val sdkAppUnit = when (temperatureUnit) {
                WeatherSettings.TEMP_UNIT.CELSIUS -> WeatherComplicationAppInfo.TemperatureUnit.C
                WeatherSettings.TEMP_UNIT.FAHRENHEIT -> WeatherComplicationAppInfo.TemperatureUnit.F
            }
            // The same 3600 value is passed with the chance-of-rain response.
            val weatherInfo = WeatherComplicationAppInfo(temperature, sdkAppUnit, condition, 60 * 60L)
            PortfolioApp.instance.sendDeviceAppResponse(weatherInfo, mSerial)
            // analytics
            val dataLog = AnalyticsHelper.getTrace("weather")
            // Ends and then drops the trace, so the next weather request starts a new one rather
            // than reusing a finished trace.
            dataLog?.end(isOptionalErrorExecution, "")
            AnalyticsHelper.removeTrace("weather")
            // The stored real data is always in Celsius, whatever unit was sent to the device; it
            // is written off the main thread, as the chance of rain is.
            val sdf = CustomizeRealData(
                "temperature",
                weatherSetting.getTemperatureIn(WeatherSettings.TEMP_UNIT.CELSIUS).toString()
            )
            CoroutineScope(Dispatchers.Default).launch { customizeRealDataRepository.upsertCustomizeRealData(sdf) }
        } else {
            FLogger.local.e(TAG, "showTemperature - do not send temperature, no user info")
        }
    }

    private fun showChanceOfRain(probability: Float, isOptionalErrorExecution: Boolean) {
        FLogger.local.d(TAG, "showChanceOfRain - probability=$probability")
        // The fraction becomes a truncated whole percent: 0.37 gives 37, and 0.999 gives 99, not
        // 100.
        val rainProbabilityPercent = (probability * 100).toInt()
        val weatherInfo = ChanceOfRainComplicationAppInfo(rainProbabilityPercent, 60 * 60L)
        PortfolioApp.instance.sendDeviceAppResponse(weatherInfo, mSerial)

        // analytics
        val dataLog = AnalyticsHelper.getTrace("chance-of-rain")
        dataLog?.end(isOptionalErrorExecution, "")
        AnalyticsHelper.removeTrace("chance-of-rain")
        CoroutineScope(Dispatchers.Default).launch {
            customizeRealDataRepository.upsertCustomizeRealData(
                CustomizeRealData("chance_of_rain", rainProbabilityPercent.toString())
            )
        }
    }

    /**
     * Bundles without an "action" string are ignored and start no fetch or finish.
     */
    override fun onStartCommand(intent: Intent, flag: Int, startId: Int): Int {
        FLogger.local.d(TAG, "onStartCommand")
        serviceId = 3001
        super.notifyRunning()
        val bundle = intent.extras
        if (bundle != null) {
            val actionName = bundle.getString("action")
            actionName?.let {
                // An empty queue means no fetch is in flight, so this request starts the batch;
                // otherwise the action waits for the running one.
                if (mWeatherTasks.isEmpty()) {
                    mWeatherTasks.add(it)
                    // get settings
                    val settings = mSharedPreferencesManager.getWeatherSettingsJson()
                    // With no cached settings JSON the settings stay null and the first-run
                    // settings are used.
                    FLogger.local.d(TAG, "Inside SteamingAction .run - WEATHER_ACTION json $settings")
                    // Settings are reread from the cache on every new batch, replacing whatever an
                    // earlier batch left in memory.
                    weatherSettings = Gson().fromJson(settings, WeatherSettings::class.java)
                    getWeatherBaseOnLocation()
                } else {
                    mWeatherTasks.add(actionName)
                }
            }
        }
        // Not restarted after being killed; a lost request must be sent again by its caller.
        return START_NOT_STICKY
    }

    /**
     * Stops the service after the base class has finished, so later requests create a new instance
     * and a fresh queue.
     */
    override fun finish() {
        FLogger.local.d(TAG, "finish")
        super.finish()
        stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        FLogger.local.d(TAG, "onCreate")
        PortfolioApp.instance.applicationComponent.inject(this)
        mSerial = PortfolioApp.instance.getActiveDeviceSerial()
        mWeatherTasks = WeatherTaskQueue()
    }

    override fun onDestroy() {
        FLogger.local.d(TAG, "onDestroy")
        super.onDestroy()
    }

    /**
     * Sends every queued action with the same settings object; the lock on the service keeps two
     * drains from interleaving.
     */
    fun runPendingTasks(weatherSettings: WeatherSettings, isOptionalErrorExecution: Boolean = false) {
        synchronized(this) {
            while (!mWeatherTasks.isEmpty()) {
                mWeatherTasks.poll()?.let { sAction ->
                    if (sAction == "TEMPERATURE") {
                        showTemperature(weatherSettings, isOptionalErrorExecution)
                    } else if (sAction == "RAIN_CHANCE") {
                        showChanceOfRain(weatherSettings.rainProbability, isOptionalErrorExecution)
                    }
                    // Needed because poll only peeks; without it the same action would be returned
                    // forever.
                    mWeatherTasks.remove(sAction)
                }
            }
        }
    }

    /**
     * Chooses the analytics trace from the action: TEMPERATURE logs to "weather", anything else
     * logs to "chance-of-rain".
     */
    fun sendErrorMessageForTask(errorMessage: String) {
        mWeatherTasks.poll()?.let {
            if (it == "TEMPERATURE") {
                val dataLog = AnalyticsHelper.getTrace("weather")
                dataLog?.addEvent(
                    AnalyticsHelper.newNamedTrace(
                        String.format(
                            "update_%s_optional_error",
                            "weather"
                        )
                    ).putProperty("error_code", errorMessage)
                )
            } else {
                val dataLog = AnalyticsHelper.getTrace("chance-of-rain")
                dataLog?.addEvent(
                    AnalyticsHelper.newNamedTrace(
                        String.format(
                            "update_%s_optional_error",
                            AnalyticsHelper.sanitizeTraceName("chance-of-rain")
                        )
                    ).putProperty(
                        "error_code",
                        errorMessage
                    )
                )
            }
        }
    }

    private fun sendLocationErrorForTask(errorState: LocationSource.ErrorState) {
        mWeatherTasks.poll()?.let {
            if (it == "TEMPERATURE") {
                val dataLog = AnalyticsHelper.getTrace("weather")
                dataLog?.addEvent(
                    AnalyticsHelper.newNamedTrace(
                        String.format(
                            "update_%s_optional_error",
                            "weather"
                        )
                    ).putProperty("error_code", getErrorCode(errorState))
                )
            } else {
                val dataLog = AnalyticsHelper.getTrace("chance-of-rain")
                dataLog?.addEvent(
                    AnalyticsHelper.newNamedTrace(
                        String.format(
                            "update_%s_optional_error",
                            AnalyticsHelper.sanitizeTraceName("chance-of-rain")
                        )
                    ).putProperty(
                        "error_code",
                        getErrorCode(errorState)
                    )
                )
            }
        }
    }

    /**
     * Permission off and location service off get their own codes; every other failed state is
     * reported as UNKNOWN.
     */
    private fun getErrorCode(state: LocationSource.ErrorState): String {
        return when (state) {
            LocationSource.ErrorState.LOCATION_PERMISSION_OFF -> SyncErrorCode.LOCATION_ACCESS_DISABLED
            LocationSource.ErrorState.LOCATION_SERVICE_OFF -> SyncErrorCode.LOCATION_SERVICE_DISABLED
            else -> SyncErrorCode.UNKNOWN
        }.code
    }

    /**
     * A HashSet behind one lock: it keeps no arrival order and drops duplicates.
     */
    class WeatherTaskQueue<T> {
        private val locker = Any()
        private val hashSet = hashSetOf<T>()
        fun add(t: T) {
            synchronized(locker) {
                hashSet.add(t)
            }
        }

        fun isEmpty(): Boolean {
            synchronized(locker) {
                return hashSet.isEmpty()
            }
        }

        /**
         * Returns any element without removing it, or null when empty; callers must call remove to
         * consume it.
         */
        fun poll(): T? {
            synchronized(locker) {
                //arbitrary order
                val iterator = hashSet.iterator()
                return if (iterator.hasNext()) {
                    iterator.next()
                } else {
                    null
                }
            }
        }

        fun remove(t: T) {
            synchronized(locker) {
                hashSet.remove(t)
            }
        }
    }
}

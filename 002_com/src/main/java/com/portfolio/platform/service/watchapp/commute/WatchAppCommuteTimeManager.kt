/*
 * Drives a watch app that shows travel time to a saved address. A start action reads the address
 * from the active preset's settings, gets the phone's location, asks the traffic service for a
 * duration and sends it to the watch. After each answer, the distance to the destination picks the
 * location mode: significant-change updates when far, close monitoring within 2 km, and an arrival
 * message within 100 m. Shared fields (serial, destination, the last traffic response and where it
 * was fetched) tie the calls together, so startCommuteTimeForWatchApp must set serial before any
 * other path reads it. A stop action ends the session and stops both listeners.
 */
package com.portfolio.platform.service.watchapp.commute

import android.location.Location
import android.text.TextUtils
import com.solrerio.blesdk.model.enumerate.CommuteTimeWatchAppAction
import com.solrerio.blesdk.obfuscated.ApiFailure
import com.solrerio.blesdk.obfuscated.ApiSuccess
import com.solrerio.blesdk.obfuscated.DeviceManager
import com.solrerio.blesdk.obfuscated.LanguageHelper
import com.solrerio.blesdk.obfuscated.StringHelper
import com.solrerio.blesdk.obfuscated.WatchAppHelper
import com.solrerio.blesdk.obfuscated.sc
import com.solrerio.blesdk.obfuscated.zh4
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.log.FLogger.Session
import com.evlaria.frameworks.buttonservice.model.watchapp.response.commutetime.CommuteTimeWatchAppInfo
import com.evlaria.frameworks.buttonservice.model.watchapp.response.commutetime.CommuteTimeWatchAppMessage
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.R
import com.portfolio.platform.data.LocationSource
import com.portfolio.platform.data.LocationSource.ErrorState
import com.portfolio.platform.data.LocationSource.LocationListener
import com.portfolio.platform.data.model.diana.commutetime.Address
import com.portfolio.platform.data.model.diana.commutetime.AddressWrapper
import com.portfolio.platform.data.model.diana.commutetime.TrafficRequest
import com.portfolio.platform.data.model.diana.commutetime.TrafficResponse
import com.portfolio.platform.data.model.setting.CommuteTimeWatchAppSetting
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.data.source.UserRepository
import com.portfolio.platform.data.source.remote.ApiServiceV2
import com.portfolio.platform.enums.SyncErrorCode
import com.portfolio.platform.helper.AnalyticsHelper
import com.portfolio.platform.response.executeApiCall
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

/**
 * Kept as one shared instance through getInstance; the private constructor relies on the init
 * block to fill every injected field.
 */
class WatchAppCommuteTimeManager private constructor() {
    @Inject
    lateinit var mPortfolioApp: PortfolioApp
    @Inject
    lateinit var mLocationSource: LocationSource
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var watchAppHelper: WatchAppHelper
    @Inject
    lateinit var analyticsTracker: sc
    @Inject
    lateinit var deviceManager: DeviceManager
    /**
     * Set only by startCommuteTimeForWatchApp and read with !! by the logging and sending paths,
     * so those paths must run after a start.
     */
    private var serial: String? = null
    /**
     * This field, lastLocationAddress and responseAddress form one cache, written together only
     * after a successful traffic call in getDurationTime.
     */
    private var trafficResponse: TrafficResponse? = null
    private var lastLocationAddress: Address? = null
    /**
     * The destination the cached response was fetched for; the cache is reused only while this
     * still equals the current destination.
     */
    private var responseAddress: AddressWrapper? = null
    /**
     * Whether the last location fix came from a cache; it is passed when the analytics trace is
     * ended.
     */
    private var fromCache: Boolean = false
    /**
     * Each update launches a coroutine that reruns updateObserver, which may switch modes or
     * report arrival. Two separate instances are kept so each mode can be unregistered on its own.
     */
    inner class Listener : LocationListener {
        override fun onLocationResult(location: Location) {
            FLogger.INSTANCE.getLocal().d(TAG, "onLocationResult lastLocation=$location")
            CoroutineScope(zh4.a()).launch(zh4.c()) {
                updateObserver(location.latitude, location.longitude)
            }
        }
    }

    /**
     * Null means no active commute. A START replaces it only when the chosen address has a
     * different id, and STOP clears it.
     */
    private var destination: AddressWrapper? = null
    private val significantListener = Listener()
    private val monitoringListener = Listener()
    @Inject
    lateinit var mDianaPresetRepository: DianaPresetRepository
    /**
     * Reset on every start and set when the arrival message is sent; STOP uses it to pick the
     * session summary code.
     */
    private var hasArrived = false
    @Inject
    lateinit var mApiServiceV2: ApiServiceV2

    init {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * Gives the straight-line distance in meters; the result is always non-null even though the
     * type allows null, and swapping the two points gives the same distance.
     */
    fun calculateDistance(from: Address, to: Address): Float? {
        val results = FloatArray(1)
        Location.distanceBetween(to.lat, to.lng, from.lat, from.lng, results)
        return results[0]
    }

    /**
     * Only the two disabled states have their own code; every other state, SUCCESS included, maps
     * to UNKNOWN.
     */
    fun getErrorCode(state: ErrorState): String {
        return when (state) {
            ErrorState.LOCATION_ACCESS_DISABLED -> SyncErrorCode.LOCATION_ACCESS_DISABLED.getCode()
            ErrorState.LOCATION_SERVICE_DISABLED -> SyncErrorCode.LOCATION_SERVICE_DISABLED.getCode()
            else -> SyncErrorCode.UNKNOWN.getCode()
        }
    }

    /**
     * Returns at once when no destination is set. Otherwise it asks for the route from the current
     * position to the destination, honouring avoidTolls. On success it fills the cache, sends the
     * time to the watch and reruns updateObserver. Failures and exceptions are only logged, so the
     * calling coroutine goes on without sending anything.
     */
    suspend fun getDurationTime(location: Location) {
        FLogger.INSTANCE.getLocal()
            .d(TAG, "getDurationTime location lng=${location.longitude} lat=${location.latitude}")
        val currentDestination = destination ?: return
        val trafficRequest = TrafficRequest(
            currentDestination.avoidTolls, Address(
                currentDestination.lat,
                currentDestination.lng
            ), Address(location.latitude, location.longitude)
        )
        val requestBegin = JSONObject()
        requestBegin.put("des", currentDestination.id)
        requestBegin.put("type", "begin_request")
        FLogger.INSTANCE.getRemote().i(
            FLogger.Component.APP,
            Session.DIANA_COMMUTE_TIME,
            serial!!,
            TAG,
            requestBegin.toString()
        )
        try {
            val executeCall =
                executeApiCall {
                    mApiServiceV2.getTrafficStatus(
                        trafficRequest
                    )
                }
            val responseReceive = JSONObject()
            responseReceive.put("des", currentDestination.id)
            responseReceive.put("type", "response_received")
            FLogger.INSTANCE.getRemote().i(
                FLogger.Component.APP,
                Session.DIANA_COMMUTE_TIME,
                serial!!,
                TAG,
                responseReceive.toString()
            )
            if (executeCall is ApiSuccess) {
                // A success with a null body returns without touching the cache or the watch.
                val trafficResponse = executeCall.response as TrafficResponse? ?: return
                // The cache is stored before sending, so a later refresh within 300 m can reuse
                // it.
                responseAddress = currentDestination
                this.trafficResponse = trafficResponse
                lastLocationAddress = Address(location.latitude, location.longitude)
                FLogger.INSTANCE.getLocal().d(TAG, "getDurationTime trafficResponse $trafficResponse")
                sendCommuteTimeAppResponse(
                    currentDestination.name,
                    trafficResponse.durationInTraffic,
                    trafficResponse.trafficStatus
                )
                // Rechecks the distance from this fresh position to pick the location mode.
                updateObserver(location.latitude, location.longitude)
                return
            }
            if (executeCall is ApiFailure) {
                FLogger.INSTANCE.getLocal().d(TAG, "getDurationTime failed")
                return
            }
        } catch (throwable: Exception) {
            FLogger.INSTANCE.getLocal().e(TAG, "getDurationTime exception=$throwable")
            throwable.printStackTrace()
        }
    }

    /**
     * Gets one location fix. When it succeeds it answers from the cache or makes a new traffic
     * request. When it fails it sends nothing to the watch and only records an optional-error
     * event.
     */
    suspend fun getDurationTimeBaseOnLocation() {
        val result = mLocationSource.getLocation(mPortfolioApp, false)
        FLogger.INSTANCE.getLocal().d(TAG, "getDurationTimeBaseOnLocation $result")
        fromCache = result.fromCache
        if (result.errorState == ErrorState.SUCCESS) {
            val location = result.location!!
            // The cache counts only when a response exists and was fetched for the same
            // destination, compared with ==, which calls equals.
            if (lastLocationAddress != null && trafficResponse != null && responseAddress == destination) {
                val current = Address(location.latitude, location.longitude)
                // For example, a fix 250 m from the cached point reuses the old duration, while
                // one 350 m away triggers a new request.
                val distance = calculateDistance(current, lastLocationAddress!!)
                // Reuse the last traffic response while the user stays within 300 m of where it was fetched
                if (distance != null && distance < 300) {
                    FLogger.INSTANCE.getLocal().d(TAG,
                        "getDurationTimeBaseOnLocation fromCache"
                    )
                    sendCommuteTimeAppResponse(
                        destination!!.name,
                        trafficResponse!!.durationInTraffic,
                        trafficResponse!!.trafficStatus
                    )
                    // Uses the point where the cached response was fetched, not the new fix, so
                    // the mode choice is based on that earlier position.
                    updateObserver(lastLocationAddress!!.lat, lastLocationAddress!!.lng)
                    return
                }
            }
            getDurationTime(location)
        } else {
            FLogger.INSTANCE.getLocal().d(TAG, "getDurationTimeBaseOnLocation getLocation error=${result.errorState}")
            // The event is added only when a "commute-time" trace is active; otherwise the error
            // is just logged.
            sendOptionalError(result.errorState)
            FLogger.INSTANCE.getLocal()
                .d(TAG, "getDurationTimeBaseOnLocation - current location is null, stop service.")
        }
    }

    /**
     * Logs the distance remotely, then switches listeners. With no destination the distance is
     * null and significant mode is chosen.
     */
    private fun updateObserver(lat: Double, lng: Double) {
        FLogger.INSTANCE.getLocal().d(TAG, "updateObserver updateObserver=$lat,$lng")
        var distance: Float? = destination?.let {
            calculateDistance(Address(it.lat, it.lng), Address(lat, lng))
        }
        FLogger.INSTANCE.getLocal().d(TAG, "updateObserver distance=$distance")
        val locUpdate = JSONObject()
        locUpdate.put("des", destination?.id)
        locUpdate.put("type", "loc_update")
        // Android's JSONObject.put drops the key when the value is null, so an unset destination
        // or distance is left out of the log entry.
        locUpdate.put("dis_to_des", distance)
        FLogger.INSTANCE.getRemote().i(
            FLogger.Component.APP,
            Session.DIANA_COMMUTE_TIME,
            serial!!,
            TAG,
            locUpdate.toString()
        )
        // Far away: significant changes only; within 2 km: close monitoring; within 100 m: arrived
        if (distance == null || distance >= 2000) {
            stopMonitoringLocationObserver()
            startSignificantLocationObserver()
        } else if (distance < 100) {
            stopMonitoringLocationObserver()
            stopSignificantLocationObserver()
            sendArriveToDestinationResponse()
        } else {
            stopSignificantLocationObserver()
            startMonitoringLocationObserver()
        }
    }

    /**
     * The text sent is the destination parameter, but the guard checks the destination field, so
     * nothing is sent while no destination with a non-empty name is set.
     */
    private fun sendCommuteTimeAppResponse(
        destination: String,
        durationInTraffic: Long,
        trafficStatus: String
    ) {
        FLogger.INSTANCE.getLocal().d(
            TAG,
            "sendCommuteTimeAppResponse destination $destination, durationInTraffic $durationInTraffic, trafficStatus $trafficStatus"
        )
        if (this.destination == null || TextUtils.isEmpty(this.destination!!.name)) {
            return
        }
        // Converts seconds to rounded minutes: 1530 s is 25.5 min, which roundToInt turns into 26.
        val duration = (durationInTraffic / 60f).roundToInt()
        var status = trafficStatus
        // Only these two spellings are replaced by "--"; any other status is passed through
        // unchanged.
        if (trafficStatus == "unknown" || trafficStatus == "Unknown") {
            status = "--"
        }
        try {
            val responseInfo =
                CommuteTimeWatchAppInfo(destination, duration, status)
            PortfolioApp.instance.sendCommuteTimeInfo(responseInfo, serial!!)
            // Ending and removing the trace means the timing is recorded once per start; later
            // sends find no trace.
            val tracking = AnalyticsHelper.getTrace("commute-time")
            tracking?.end(fromCache, "")
            AnalyticsHelper.removeTrace("commute-time")
        } catch (e: IllegalArgumentException) {
            FLogger.INSTANCE.getLocal().d(TAG, "sendCommuteTimeAppResponse exception exception=${e.message}")
        }
    }

    /**
     * Sets serial and resets hasArrived before the coroutine starts. The whole chain, including
     * the location fix and the traffic request, runs under a 4000 ms timeout; when it expires the
     * coroutine is cancelled and nothing is sent.
     */
    fun startCommuteTimeForWatchApp(serial: String, destination: String) {
        FLogger.INSTANCE.getLocal().d(TAG, "getCommuteTimeForWatchApp serial $serial destination $destination")
        this.serial = serial
        this.hasArrived = false
        CoroutineScope(zh4.a()).launch {
            withTimeout(4000L) {
                val activePreset = mDianaPresetRepository.getActivePresetBySerial(this@WatchAppCommuteTimeManager.serial!!)
                if (activePreset != null) {
                    // When the preset has no "commute-time" watch app, or its settings are empty,
                    // nothing further happens and the current destination is kept.
                    val watchApp = activePreset.watchapps.find {
                        it.id == "commute-time"
                    }
                    FLogger.INSTANCE.getLocal()
                        .d(TAG, "getCommuteTimeForWatchApp activePreset $activePreset")
                    if (watchApp != null) {
                        FLogger.INSTANCE.getLocal().d(
                            TAG,
                            "getCommuteTimeForWatchApp json=${watchApp.settings}"
                        )
                        if (!StringHelper.isEmpty(watchApp.settings)) {
                            val setting =
                                Gson().fromJson(
                                    watchApp.settings,
                                    CommuteTimeWatchAppSetting::class.java
                                )
                            // The address is chosen by its name. If no name matches while a
                            // destination is set, the ids differ, so destination becomes null and
                            // the later traffic fetch returns without sending.
                            val address = setting.getAddressByName(destination)
                            val response = JSONObject()
                            // A new id starts a new remote session. The same id keeps the existing
                            // destination object and is logged only as a refresh.
                            if (address?.id != this@WatchAppCommuteTimeManager.destination?.id) {
                                this@WatchAppCommuteTimeManager.destination = address
                                response.put("des", this@WatchAppCommuteTimeManager.destination?.id)
                                response.put("type", "start")
                                FLogger.INSTANCE.getRemote().startSession(
                                    Session.DIANA_COMMUTE_TIME,
                                    serial,
                                    TAG
                                )
                            } else {
                                response.put("des", this@WatchAppCommuteTimeManager.destination?.id)
                                response.put("type", "refresh")
                            }
                            FLogger.INSTANCE.getRemote().i(
                                FLogger.Component.APP,
                                Session.DIANA_COMMUTE_TIME,
                                serial,
                                TAG,
                                response.toString()
                            )
                            getDurationTimeBaseOnLocation()
                        }
                    }
                }
            }
        }
    }

    /**
     * The action is compared with enum ordinals; any value other than START or STOP is ignored.
     */
    fun handleWatchAppAction(serial: String, destination: String, action: Int) {
        if (action == CommuteTimeWatchAppAction.START.ordinal) {
            startCommuteTimeForWatchApp(serial, destination)
        } else if (action == CommuteTimeWatchAppAction.STOP.ordinal) {
            val response = JSONObject()
            response.put("des", this.destination?.id)
            response.put("type", "end")
            response.put("end_type", "user_exit")
            FLogger.INSTANCE.getRemote().i(
                FLogger.Component.APP,
                Session.DIANA_COMMUTE_TIME,
                serial,
                TAG,
                response.toString()
            )
            // The summary result is 0 after an arrival and the fixed non-zero code otherwise.
            FLogger.INSTANCE.getRemote().summary(
                if (hasArrived) 0 else 1603,
                FLogger.Component.APP,
                Session.DIANA_COMMUTE_TIME,
                serial,
                TAG
            )
            // After this, any START that finds an address has a different id, so it opens a new
            // session.
            this.destination = null
            stopMonitoringLocationObserver()
            stopSignificantLocationObserver()
        }
    }

    /**
     * Only adds an event to an active "commute-time" trace and leaves that trace running.
     */
    fun sendOptionalError(state: ErrorState) {
        val tracking = AnalyticsHelper.getTrace("commute-time")
        if (tracking != null) {
            val eventName = String.format(
                "update_%s_optional_error",
                AnalyticsHelper.sanitizeTraceName("commute-time")
            )
            val properties = AnalyticsHelper.newNamedTrace(
                eventName
            )
            properties.putProperty("error_code", getErrorCode(state))
            tracking.addEvent(properties)
        }
    }

    /**
     * Repeats the injection done in init.
     */
    fun inject() {
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * Does nothing without a destination. HOME and WORK use fixed strings, while OTHER puts the
     * destination name into a template.
     */
    fun sendArriveToDestinationResponse() {
        FLogger.INSTANCE.getLocal().d(TAG, "sendArriveToDestinationResponse")
        destination ?: return
        try {
            // Set before the message is built, so the STOP summary reports an arrival even if
            // sending throws the caught IllegalArgumentException.
            hasArrived = true
            val message = when (destination!!.type) {
                AddressWrapper.AddressType.HOME -> LanguageHelper.getString(
                    mPortfolioApp,
                    R.string.commute_time_x_you_have_arrived_home
                )
                AddressWrapper.AddressType.WORK -> LanguageHelper.getString(
                    mPortfolioApp,
                    R.string.commute_time_x_you_have_arrived_work
                )
                AddressWrapper.AddressType.OTHER -> String.format(
                    LanguageHelper.getString(mPortfolioApp, R.string.commute_time_x_you_have_arrived_the_place),
                    destination!!.name
                )
            }
            val messageResponse =
                CommuteTimeWatchAppMessage(
                    message
                )
            PortfolioApp.instance.sendCommuteTimeMessage(messageResponse, serial!!)
            val response = JSONObject()
            response.put("des", destination?.id)
            response.put("type", "end")
            response.put("end_type", "arrived")
            FLogger.INSTANCE.getRemote().i(
                FLogger.Component.APP,
                Session.DIANA_COMMUTE_TIME,
                serial!!,
                TAG,
                response.toString()
            )
        } catch (e: IllegalArgumentException) {
            FLogger.INSTANCE.getLocal()
                .d(TAG, "sendArriveToDestinationResponse exception exception=${e.message}")
        }
    }

    /**
     * Monitoring mode passes false and significant mode passes true. Each stop call must use the
     * same listener and flag as its start so that it removes the right registration.
     */
    fun startMonitoringLocationObserver() {
        FLogger.INSTANCE.getLocal().d(TAG, "startMonitoringLocationObserver")
        mLocationSource.observerLocation(mPortfolioApp, monitoringListener, false)
    }

    fun startSignificantLocationObserver() {
        FLogger.INSTANCE.getLocal().d(TAG, "startSignificantLocationObserver")
        mLocationSource.observerLocation(mPortfolioApp, significantListener, true)
    }

    fun stopMonitoringLocationObserver() {
        FLogger.INSTANCE.getLocal().d(TAG, "stopMonitoringLocationObserver")
        mLocationSource.unObserverLocation(monitoringListener, false)
    }

    fun stopSignificantLocationObserver() {
        FLogger.INSTANCE.getLocal().d(TAG, "stopSignificantLocationObserver")
        mLocationSource.unObserverLocation(significantListener, true)
    }

    companion object {
        private const val TAG = "WatchAppCommuteTimeManager"
        private var instance: WatchAppCommuteTimeManager? = null

        /**
         * Creates the instance on first use inside a lock, so concurrent first calls still share
         * one object and injection runs once for it.
         */
        fun getInstance(): WatchAppCommuteTimeManager {
            synchronized(this) {
                if (instance == null) {
                    instance = WatchAppCommuteTimeManager()
                }
                return instance!!
            }
        }
    }
}

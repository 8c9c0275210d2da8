/*
 * Runs as a short-lived started service that answers a commute-time request. It loads the active
 * preset for the active device serial and parses the commute complication's JSON setting. It then
 * gets the current location, asks TravelTimeUseCase for the car travel time to the saved address
 * and sends the rounded minutes to the device. Control flows onStartCommand, then
 * getDurationTimeBaseOnLocation, then getDurationTime on a fresh main-thread coroutine, then
 * sendCommuteTimeResponse. Data passes between these steps through the fields commuteSetting,
 * mDuration, fromCache and mSerial, and the failure branches call finish(), which also stops the
 * service.
 */
package com.portfolio.platform.service.complicationapp.commute

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.solrerio.blesdk.obfuscated.AnalyticsHelper
import com.solrerio.blesdk.obfuscated.BaseLocationService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solrerio.blesdk.obfuscated.CustomizeSettingExtension
import com.solrerio.blesdk.obfuscated.ManagedService
import com.solrerio.blesdk.obfuscated.ServiceStateListener
import com.solrerio.blesdk.obfuscated.SharedPreferencesManager
import com.solrerio.blesdk.obfuscated.TravelTimeUseCase
import com.google.gson.Gson
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.complicationapp.CommuteTimeComplicationAppInfo
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.LocationSource
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.data.source.DianaPresetRepository
import com.portfolio.platform.enums.DirectionBy
import com.portfolio.platform.enums.SyncErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Listen "Commute Time" action
 */
class ComplicationCommuteTimeService : BaseLocationService() {

    /**
     * Injected in onCreate through the application component; its result is treated as seconds,
     * with -1 meaning no route.
     */
    lateinit var mDurationUtils: TravelTimeUseCase
    lateinit var mPortfolioApp: PortfolioApp

    /**
     * Travel time in seconds, raised to at least 60 before sending so the device never receives
     * zero minutes.
     */
    private var mDuration: Long = 0
    private var mSerial: String? = null
    private var commuteSetting: CommuteTimeSetting? = null
    /**
     * Whether the last location came from a cache; it is passed to the analytics trace when it
     * ends on success.
     */
    private var fromCache: Boolean = false

    lateinit var mSharedPreferencesManager: SharedPreferencesManager
    lateinit var complicationCache: LocalBroadcastManager
    lateinit var mDianaPresetRepository: DianaPresetRepository

    override fun onBind(intent: Intent): IBinder? {
        return null
    }
    override fun onCreate() {
        super.onCreate()
        FLogger.local.d(TAG, "onCreate")
        PortfolioApp.instance.applicationComponent.inject(this)
        // The serial is read once per service instance, so every command handled by this instance
        // targets the device that was active at creation.
        mSerial = PortfolioApp.instance.activeDeviceSerial
    }

    override fun onDestroy() {
        FLogger.local.d(TAG, "onDestroy")
        super.onDestroy()
    }

    override fun initService() {
        FLogger.local.d(TAG, "forceStop")
        finish()
    }

    override fun finish() {
        FLogger.local.d(TAG, "finish")
        super.finish()
        // stopSelf runs after the base finish so the service is removed once its work or failure
        // handling is done.
        stopSelf()
    }
    /**
     * Reads the commute time setting of the active preset,
     * then gets the duration time from the current location of the user
     * and sends it to the device
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        FLogger.local.d(TAG, "onStartCommand mCommuteTimeSetting $commuteSetting serial $mSerial")
        serviceId = START_COMMUTE_TIME_SERVICE
        super.notifyRunning()
        CoroutineScope(Dispatchers.Main).launch {
            // Needs onCreate to have found an active device serial; a null serial throws here
            // inside the coroutine. The database is read off the main thread.
            val activePreset = withContext(Dispatchers.IO) { mDianaPresetRepository.getActivePresetBySerial(mSerial!!) }
            if (activePreset != null) {
                val activeSetting = activePreset.complications.find { complication -> complication.id == COMMUTE_TIME }
                FLogger.local.d(TAG, "onStartCommand activePreset $activePreset")
                if (activeSetting != null) {
                    FLogger.local.d(TAG, "onStartCommand json=${activeSetting.settings}")
                    // A missing preset, a preset without the commute complication or an empty
                    // setting JSON all fall through to finish().
                    if (!CustomizeSettingExtension.isEmptySettingJson(activeSetting.settings)) {
                        commuteSetting = Gson().fromJson(activeSetting.settings, CommuteTimeSetting::class.java)
                        getDurationTimeBaseOnLocation()
                        // Returning here skips the finish() below, because the location and
                        // travel-time steps call finish themselves.
                        return@launch
                    }
                }
            }
            finish()
        }
        // START_NOT_STICKY means Android will not recreate the service with a null intent if it is
        // killed.
        return START_NOT_STICKY
    }

    suspend fun getDurationTimeBaseOnLocation() {
        val result = locationSource.getLocation(mPortfolioApp, false)
        FLogger.local.d(TAG, "getDurationTimeBaseOnLocation $result")
        fromCache = result.fromCache
        // Only SUCCESS carries a usable location. Any other state notifies the user, records an
        // analytics event and stops.
        if (result.errorState == LocationSource.ErrorState.SUCCESS) {
            getDurationTime(result.location!!)
        } else {
            sendLocationErrorNotification(result.errorState)
            reportOptionalError(result.errorState)
            FLogger.local.d(TAG, "getDurationTimeBaseOnLocation - current location is null, stop service.")
            finish()
        }
    }

    /**
     * @param location start point of the trip to the saved address
     */
    private fun getDurationTime(location: Location) {
        FLogger.local.d(TAG, "getDurationTime location long=${location.longitude} lat=${location.latitude}")

        // Travel time by car to the saved address; -1 means no result
        CoroutineScope(Dispatchers.Main).launch {
            commuteSetting?.let {
                if (it.address.isNotEmpty()) {
                    val duration = mDurationUtils.calculateTravelTime(
                        it.address,
                        DirectionBy.getTravelModeFromType(DirectionBy.CAR.type),
                        it.avoidTolls,
                        location.latitude,
                        location.longitude
                    )
                    if (duration != -1L) {
                        FLogger.local.d(TAG, "getDurationTime duration $duration")
                        mDuration = duration
                        // For example, 45 s becomes 60 (one minute), while 89 s stays 89.
                        mDuration = if (mDuration < 60) 60 else mDuration
                        sendCommuteTimeResponse()
                    } else {
                        FLogger.local.d(TAG, "getDurationTime duration = -1")
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Sends the duration time in minutes to the device
     */
    private fun sendCommuteTimeResponse() {
        FLogger.local.d(TAG, "sendCommuteTimeComplicationAppResponse")
        val address = commuteSetting!!.address
        // The seconds are converted to the nearest minute. For example, 150 s gives 2.5, which
        // rounds to 3, and 89 s gives 1.48, which rounds to 1.
        val minute = (Math.round(mDuration.toFloat() / 60)).toInt()
        try {
            val commuteTimeGoalTrackingData = CommuteTimeComplicationAppInfo(address, minute)
            // Only IllegalArgumentException is caught here; a null mSerial would throw a
            // NullPointerException past this block.
            PortfolioApp.instance.sendDeviceAppResponse(commuteTimeGoalTrackingData, mSerial!!)
            AnalyticsHelper.getTrace(COMMUTE_TIME)
                ?.end(fromCache, "")
            AnalyticsHelper.removeTrace(COMMUTE_TIME)
        } catch (e: IllegalArgumentException) {
            FLogger.local.d(TAG, "playHandsMinute exception exception=${e.message}")
        }

        // finish() runs whether or not sending threw the caught exception.
        finish()
    }

    /**
     * Fire analytics event for medium errors
     * @param errorState the error that was encountered
     */
    private fun reportOptionalError(errorState: LocationSource.ErrorState) {
        val tracker = AnalyticsHelper.getTrace(COMMUTE_TIME)
        // The event is named update_<sanitized name>_optional_error and carries an error_code
        // property. Nothing is recorded when no trace is open for the commute-time name.
        tracker?.addEvent(AnalyticsHelper.newNamedTrace(String.format("update_%s_optional_error", AnalyticsHelper.sanitizeTraceName(COMMUTE_TIME))).putProperty(
            "error_code", errorCodeFor(errorState)))
    }

    private fun errorCodeFor(errorState: LocationSource.ErrorState): String {
        // Only the two location-disabled states get specific codes; every other error state
        // reports UNKNOWN.
        return when (errorState) {
            LocationSource.ErrorState.LOCATION_PERMISSION_OFF -> SyncErrorCode.LOCATION_ACCESS_DISABLED.code
            LocationSource.ErrorState.LOCATION_SERVICE_OFF -> SyncErrorCode.LOCATION_SERVICE_DISABLED.code
            else -> SyncErrorCode.UNKNOWN.code
        }
    }

    companion object {

        private const val TAG = "ComplicationCommuteTimeService"
        private const val COMMUTE_TIME = "commute-time"
        /**
         * Assigned to serviceId in onStartCommand before notifyRunning is called.
         */
        private val START_COMMUTE_TIME_SERVICE = 3002

        fun startService(context: Context, complicationRequest: ServiceStateListener) {
            FLogger.local.d(TAG, "onStartService")
            val startIntent = Intent(context, ComplicationCommuteTimeService::class.java)
            context.startService(startIntent)
            // Because startService only queues the start, the listener is registered before
            // onStartCommand normally runs on the main thread.
            ManagedService.setStateListener(complicationRequest)
        }

    }
}

/*
 * A short-lived started service that MFDeviceService starts through start with a serial, an event
 * id and the commute setting as JSON. onStartCommand checks these, then on the main dispatcher
 * asks the inherited location source for a position and, on success, asks TravelTimeUseCase for
 * the car travel time. Each normal path ends in finish, which also stops the service, and binding
 * returns no binder. If the location cannot be found, the base class's error notification is shown
 * and no answer goes to the watch.
 */
package com.portfolio.platform.service.microapp

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.IBinder
import com.evlaria.frameworks.buttonservice.log.FLogger
import com.evlaria.frameworks.buttonservice.model.microapp.CommuteTimeETAMicroAppResponse
import com.evlaria.frameworks.buttonservice.model.microapp.CommuteTimeTravelMicroAppResponse
import com.google.gson.Gson
import com.portfolio.platform.PortfolioApp
import com.portfolio.platform.data.LocationSource
import com.portfolio.platform.data.model.setting.CommuteTimeSetting
import com.portfolio.platform.enums.DirectionBy
import com.solrerio.blesdk.device.event.DeviceEventId
import com.solrerio.blesdk.obfuscated.BaseLocationService
import com.solrerio.blesdk.obfuscated.TravelTimeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Answers the commute micro app of a hybrid watch button: from the phone's location it asks the
 * travel time by car to the saved destination and sends either the minutes (travel) or the
 * arrival hour and minute (ETA) to the watch.
 */
class CommuteTimeService : BaseLocationService() {
    lateinit var durationUtils: TravelTimeUseCase

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        PortfolioApp.instance.applicationComponent.inject(this)
    }

    /**
     * Here initService only finishes; the work is driven by onStartCommand.
     */
    override fun initService() {
        finish()
    }

    /**
     * Runs the base class's cleanup first, then stopSelf stops this service.
     */
    override fun finish() {
        super.finish()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The id is set before notifyRunning so the run is reported under the commute micro app's
        // id.
        serviceId = START_COMMUTE_TIME_MICRO_APP_SERVICE
        super.notifyRunning()
        val serial = intent.getStringExtra(EXTRA_SERIAL)
        // A missing event id defaults to the travel variant, so minutes are sent.
        val eventId = intent.getIntExtra(EXTRA_DEVICE_EVENT, DeviceEventId.COMMUTE_TIME_TRAVEL_MICRO_APP.ordinal)
        val setting = intent.getStringExtra(EXTRA_SETTING)?.let { Gson().fromJson(it, CommuteTimeSetting::class.java) }
        FLogger.local.d(TAG, "onStartCommand serial=$serial event=$eventId setting=$setting")
        // Without a serial, a setting or a destination address there is nothing to ask, so the
        // service stops at once.
        if (serial == null || setting == null || setting.address.isEmpty()) {
            finish()
            return START_NOT_STICKY
        }
        CoroutineScope(Dispatchers.Main).launch {
            val result = locationSource.getLocation(this@CommuteTimeService, false)
            if (result.errorState == LocationSource.ErrorState.SUCCESS) {
                // A SUCCESS result is taken to carry a location, hence the non-null assertion.
                sendTravelTime(serial, eventId, setting, result.location!!)
            } else {
                sendLocationErrorNotification(result.errorState)
                finish()
            }
        }
        return START_NOT_STICKY
    }

    private suspend fun sendTravelTime(serial: String, eventId: Int, setting: CommuteTimeSetting, location: Location) {
        // The travel mode is always car, whatever the setting holds; tolls are avoided only when
        // the setting asks for it.
        val seconds = durationUtils.calculateTravelTime(setting.address, DirectionBy.getTravelModeFromType(DirectionBy.CAR.type),
                setting.avoidTolls, location.latitude, location.longitude)
        // -1 means no travel time was found: nothing is sent.
        if (seconds != -1L) {
            // ETA adds the travel seconds to the phone's current time: 1,500 seconds from 17:40
            // give 18:05, sent as hour 18 and minute 5.
            val response = if (eventId == DeviceEventId.COMMUTE_TIME_ETA_MICRO_APP.ordinal) {
                val arrival = Calendar.getInstance()
                arrival.add(Calendar.SECOND, seconds.toInt())
                CommuteTimeETAMicroAppResponse(arrival.get(Calendar.HOUR_OF_DAY), arrival.get(Calendar.MINUTE))
            } else {
                // Travel sends whole minutes rounded down, so 1,530 seconds give 25.
                CommuteTimeTravelMicroAppResponse((seconds / 60).toInt())
            }
            PortfolioApp.instance.sendDeviceAppResponse(response, serial)
        }
        finish()
    }

    companion object {
        private const val TAG = "CommuteTimeService"
        private const val START_COMMUTE_TIME_MICRO_APP_SERVICE = 3003
        private const val EXTRA_SERIAL = "SERIAL"
        private const val EXTRA_DEVICE_EVENT = "DEVICE_EVENT"
        private const val EXTRA_SETTING = "SETTING"

        /**
         * Builds the explicit intent that onStartCommand reads back. A null setting is stored as a
         * null extra, and the run then ends right after its checks.
         */
        @JvmStatic
        fun start(context: Context, serial: String, deviceEventId: Int, settingJson: String?) {
            val intent = Intent(context, CommuteTimeService::class.java)
            intent.putExtra(EXTRA_SERIAL, serial)
            intent.putExtra(EXTRA_DEVICE_EVENT, deviceEventId)
            intent.putExtra(EXTRA_SETTING, settingJson)
            context.startService(intent)
        }
    }
}

/*
 * Routes asynchronous events from the device to a DeviceImplementation according to each event's
 * type. Some events become notifications or requests posted through postDeviceEvent. Heartbeat and
 * service-change events go to processAsyncEvent. Background sync events start file syncs or post
 * sync notifications for each synced file. JSON request events expand into one request per
 * recognized app. Connection-parameter changes and unlisted types are ignored, and the class keeps
 * no state between calls.
 */
package com.solrerio.blesdk.obfuscated

import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.asyncevent.AppNotificationControlEvent
import com.solrerio.blesdk.device.asyncevent.AsyncEvent
import com.solrerio.blesdk.device.asyncevent.BackgroundSyncEvent
import com.solrerio.blesdk.device.asyncevent.JSONRequestEvent
import com.solrerio.blesdk.device.asyncevent.MicroAppAsyncEvent
import com.solrerio.blesdk.device.asyncevent.MusicAsyncEvent
import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.event.DeviceEvent
import com.solrerio.blesdk.device.event.notification.AlarmSyncNotification
import com.solrerio.blesdk.device.event.notification.AppNotificationControlNotification
import com.solrerio.blesdk.device.event.notification.DeviceConfigSyncNotification
import com.solrerio.blesdk.device.event.notification.MusicControlNotification
import com.solrerio.blesdk.device.event.notification.NotificationFilterSyncNotification
import com.solrerio.blesdk.device.event.request.ChanceOfRainComplicationRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeComplicationRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeETAMicroAppRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeTravelMicroAppRequest
import com.solrerio.blesdk.device.event.request.DeviceRequest
import com.solrerio.blesdk.device.event.request.RingMyPhoneMicroAppRequest
import com.solrerio.blesdk.device.event.request.RingPhoneRequest
import com.solrerio.blesdk.device.event.request.WeatherComplicationRequest
import com.solrerio.blesdk.device.event.request.WeatherWatchAppRequest
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.model.enumerate.RingPhoneAction
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId

internal class AsyncEventDispatcher {

    // Turns every requested app of a JSON request event into the matching device request.
    private fun parseJSONRequestEvent(jsonRequestEvent: JSONRequestEvent): Array<DeviceEvent> {
        SdkLogger.d("DeviceEventManager", "parseJSONRequestEvent invoked: ${jsonRequestEvent.toJSONString(2)}")
        // Every request built from this event carries the same event sequence and request id.
        val eventSequence = jsonRequestEvent.eventSequence
        val requestId = jsonRequestEvent.requestId
        val deviceRequests = ArrayList<DeviceEvent>()
        val appNames = jsonRequestEvent.requestedApps.keys()
        while (appNames.hasNext()) {
            val appName = appNames.next()
            // optJSONObject gives null when an app's value is not a JSON object, so such entries
            // are skipped rather than failing the whole event.
            val requestData = jsonRequestEvent.requestedApps.optJSONObject(appName) ?: continue
            // App names are matched exactly, including the dotted keys; any other name maps to
            // null and is dropped below.
            val deviceRequest: DeviceRequest? = when (appName) {
                "ringMyPhone" -> {
                    val actionString: String? = requestData.optString("action")
                    val action = if (actionString != null) RingPhoneAction.fromString(actionString) else null
                    // A ringMyPhone entry yields a request only when its action string maps to a
                    // RingPhoneAction; otherwise that app produces nothing.
                    if (action != null) RingPhoneRequest(eventSequence, requestId, action) else null
                }
                "commuteInfo" -> CommuteTimeComplicationRequest(eventSequence, requestId)
                "chanceOfRainSSE._.config.info" -> ChanceOfRainComplicationRequest(eventSequence, requestId)
                "weatherInfo" -> WeatherComplicationRequest(eventSequence, requestId)
                "weatherApp._.config.locations" -> WeatherWatchAppRequest(eventSequence, requestId)
                else -> null
            }
            if (deviceRequest != null) {
                deviceRequests.add(deviceRequest)
            }
        }
        // The array follows the key iterator's order and is empty when no app was recognized, in
        // which case dispatch posts nothing.
        return deviceRequests.toTypedArray()
    }

    /**
     * Each branch casts the event to the class that matches its eventType, so an event whose type
     * and class disagree throws ClassCastException.
     */
    fun dispatch(deviceImplementation: DeviceImplementation, asyncEvent: AsyncEvent) {
        when (asyncEvent.eventType) {
            AsyncEventType.JSON_FILE_EVENT -> {
                val deviceEvents = parseJSONRequestEvent(asyncEvent as JSONRequestEvent)
                // Requests are posted one by one in the order parseJSONRequestEvent returned them.
                for (deviceEvent in deviceEvents) {
                    deviceImplementation.postDeviceEvent(deviceEvent)
                }
            }
            AsyncEventType.HEARTBEAT_EVENT -> {
                deviceImplementation.processAsyncEvent(asyncEvent)
            }
            AsyncEventType.SERVICE_CHANGE_EVENT -> {
                // The flag is set before processAsyncEvent runs, so it is already true while the
                // event is processed.
                deviceImplementation.setServiceChanged(true)
                deviceImplementation.processAsyncEvent(asyncEvent)
            }
            // Connection-parameter changes are deliberately dropped here.
            AsyncEventType.CONNECTION_PARAM_CHANGE_EVENT -> Unit
            AsyncEventType.APP_NOTIFICATION_EVENT -> {
                val appNotificationControlEvent = asyncEvent as AppNotificationControlEvent
                // The notification carries the event sequence together with the notification uid
                // and action taken from the event.
                deviceImplementation.postDeviceEvent(
                    AppNotificationControlNotification(
                        asyncEvent.eventSequence,
                        appNotificationControlEvent.notificationUid,
                        appNotificationControlEvent.action
                    )
                )
            }
            AsyncEventType.MUSIC_EVENT -> {
                val musicAsyncEvent = asyncEvent as MusicAsyncEvent
                deviceImplementation.postDeviceEvent(
                    MusicControlNotification(asyncEvent.eventSequence, musicAsyncEvent.action)
                )
            }
            AsyncEventType.BACKGROUND_SYNC_EVENT -> {
                // When the SDK is disabled, the event is dropped entirely and is not even passed
                // to processAsyncEvent.
                if (!SdkManager.INSTANCE.isEnabled) {
                    return
                }
                // Once the event has been processed, each synced file is handled by its type.
                deviceImplementation.processAsyncEvent(asyncEvent as BackgroundSyncEvent).onSuccess {
                    // If processing does not succeed, this block never runs and no frame is acted
                    // on.
                    for (frame in asyncEvent.backgroundSyncFrames) {
                        // File types with no branch below, including handles that map to none of
                        // them, fall to else and are ignored.
                        when (FileType.fromFileHandle(frame.fileHandle)) {
                            FileType.HARDWARE_LOG -> {
                                // Only a GET action starts a hardware log sync; any other action
                                // on this file is ignored.
                                if (frame.action == BackgroundSyncAction.GET) {
                                    deviceImplementation.syncHardwareLog(false, true)
                                }
                            }
                            FileType.ALARM -> {
                                // Alarm frames are forwarded for any action, with the action
                                // carried in the notification.
                                deviceImplementation.postDeviceEvent(
                                    AlarmSyncNotification(asyncEvent.eventSequence, frame.action)
                                )
                            }
                            FileType.ACTIVITY_FILE -> {
                                // As with the hardware log, only GET starts an activity file sync.
                                if (frame.action == BackgroundSyncAction.GET) {
                                    deviceImplementation.syncActivityFile()
                                }
                            }
                            FileType.NOTIFICATION_FILTER -> {
                                // Notification filter and device config frames are forwarded for
                                // any action, like alarms.
                                deviceImplementation.postDeviceEvent(
                                    NotificationFilterSyncNotification(asyncEvent.eventSequence, frame.action)
                                )
                            }
                            FileType.DEVICE_CONFIG -> {
                                deviceImplementation.postDeviceEvent(
                                    DeviceConfigSyncNotification(asyncEvent.eventSequence, frame.action)
                                )
                            }
                            FileType.DATA_COLLECTION_FILE -> {
                                // Only GET starts a data collection sync.
                                if (frame.action == BackgroundSyncAction.GET) {
                                    deviceImplementation.syncDataCollectionFile(false, true)
                                }
                            }
                            else -> Unit
                        }
                    }
                }
            }
            AsyncEventType.MICRO_APP_EVENT -> {
                val microAppAsyncEvent = asyncEvent as MicroAppAsyncEvent
                // Events are chosen first by micro app id and then, for commute time, by variant.
                when (microAppAsyncEvent.microAppEvent.microAppId) {
                    MicroAppId.COMMUTE_TIME -> {
                        when (microAppAsyncEvent.microAppEvent.variant) {
                            // Only the ETA and TRAVEL variants of commute time produce a request;
                            // other variants are ignored.
                            MicroAppVariantId.ETA -> deviceImplementation.postDeviceEvent(
                                CommuteTimeETAMicroAppRequest(asyncEvent.eventSequence, microAppAsyncEvent.microAppEvent)
                            )
                            MicroAppVariantId.TRAVEL -> deviceImplementation.postDeviceEvent(
                                CommuteTimeTravelMicroAppRequest(asyncEvent.eventSequence, microAppAsyncEvent.microAppEvent)
                            )
                            else -> Unit
                        }
                    }
                    // Ring phone events become a request whatever their variant.
                    MicroAppId.RING_PHONE -> deviceImplementation.postDeviceEvent(
                        RingMyPhoneMicroAppRequest(asyncEvent.eventSequence, microAppAsyncEvent.microAppEvent)
                    )
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    companion object
}

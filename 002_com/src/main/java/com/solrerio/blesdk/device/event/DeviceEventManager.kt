/*
 * Routes asynchronous events from a connected device to the matching action on that device. Some
 * events are only acknowledged, some start log, activity or data-collection fetches, and others
 * are wrapped into notification or request objects and passed to device.notifyEvent.
 * processDeviceEvent switches on the event type and, for JSON file events, hands off to
 * parseJSONRequestEvent, which turns each key of the requested-apps JSON object into at most one
 * DeviceEvent. Unrecognized event types, keys and enum values are dropped without error, and the
 * class keeps no state of its own.
 */
package com.solrerio.blesdk.device.event

import com.solrerio.blesdk.device.DeviceImplementation
import com.solrerio.blesdk.device.asyncevent.AppNotificationControlEvent
import com.solrerio.blesdk.device.asyncevent.AsyncEvent
import com.solrerio.blesdk.device.asyncevent.BackgroundSyncEvent
import com.solrerio.blesdk.device.asyncevent.JSONRequestEvent
import com.solrerio.blesdk.device.asyncevent.MicroAppAsyncEvent
import com.solrerio.blesdk.device.asyncevent.MusicAsyncEvent
import com.solrerio.blesdk.device.data.backgroundsync.BackgroundSyncAction
import com.solrerio.blesdk.device.data.file.FileType
import com.solrerio.blesdk.device.event.notification.AlarmSyncNotification
import com.solrerio.blesdk.device.event.notification.AppNotificationControlNotification
import com.solrerio.blesdk.device.event.notification.CommuteTimeWatchAppNotification
import com.solrerio.blesdk.device.event.notification.DeviceConfigSyncNotification
import com.solrerio.blesdk.device.event.notification.MusicControlNotification
import com.solrerio.blesdk.device.event.notification.NotificationFilterSyncNotification
import com.solrerio.blesdk.device.event.request.BuddyChallengeStepUpdatedRequest
import com.solrerio.blesdk.device.event.request.ChanceOfRainComplicationRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeETAMicroAppRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeTravelMicroAppRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeWatchAppRequest
import com.solrerio.blesdk.device.event.request.IFTTTWatchAppRequest
import com.solrerio.blesdk.device.event.request.RingMyPhoneMicroAppRequest
import com.solrerio.blesdk.device.event.request.RingPhoneRequest
import com.solrerio.blesdk.device.event.request.WeatherComplicationRequest
import com.solrerio.blesdk.device.event.request.CommuteTimeComplicationRequest
import com.solrerio.blesdk.device.event.request.WeatherWatchAppRequest
import com.solrerio.blesdk.device.logic.request.code.AsyncEventType
import com.solrerio.blesdk.model.enumerate.CommuteTimeWatchAppAction
import com.solrerio.blesdk.model.enumerate.RingPhoneAction
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppId
import com.solrerio.blesdk.model.microapp.enumerate.MicroAppVariantId
import com.solrerio.blesdk.model.watchapp.config.ButtonEvent
import com.solrerio.blesdk.obfuscated.SdkManager
import com.solrerio.blesdk.obfuscated.DebugLogDispatcher
import com.solrerio.blesdk.setting.JSONKey

class DeviceEventManager {

    /**
     * The casts in each branch assume the event's runtime class matches its eventType; a mismatch
     * throws ClassCastException.
     */
    fun processDeviceEvent(device: DeviceImplementation, event: AsyncEvent) {
        when (event.eventType) {
            AsyncEventType.JSON_FILE_EVENT -> {
                // Parsed requests are forwarded in the order parseJSONRequestEvent returns them,
                // and this branch sends no acknowledgement for the JSON event itself.
                for (deviceEvent in parseJSONRequestEvent(event as JSONRequestEvent)) {
                    device.notifyEvent(deviceEvent)
                }
            }
            // A heartbeat needs nothing beyond the acknowledgement.
            AsyncEventType.HEARTBEAT_EVENT -> {
                device.sendAsyncEventAck(event)
            }
            AsyncEventType.APP_NOTIFICATION_EVENT -> {
                // This standalone cast smart-casts event to AppNotificationControlEvent for the
                // rest of the branch, so its fields can be read directly.
                event as AppNotificationControlEvent
                device.notifyEvent(
                        AppNotificationControlNotification(
                                event.eventSequence,
                                event.notificationUid,
                                event.action
                        )
                )
            }
            AsyncEventType.BACKGROUND_SYNC_EVENT -> {
                // When the SDK is disabled, the event is neither acknowledged nor processed, and
                // return leaves the whole method.
                if (!SdkManager.INSTANCE.isEnabled) {
                    return
                }
                // Acknowledge first, then act on every file the device reported as synchronized.
                device.sendAsyncEventAck(event as BackgroundSyncEvent).onSuccess {
                    // Runs only after the acknowledgement succeeds, and frames are handled in the
                    // order the device listed them.
                    for (frame in (event as BackgroundSyncEvent).backgroundSyncFrames) {
                        // A frame whose handle maps to no known FileType is skipped, so one
                        // unknown handle does not stop the remaining frames.
                        val fileType = FileType.fromFileHandle(frame.fileHandle) ?: continue
                        when (fileType) {
                            FileType.HARDWARE_LOG -> {
                                // The hardware log is fetched only for GET, and SET frames for
                                // this file are ignored.
                                if (frame.action == BackgroundSyncAction.GET) {
                                    device.getHardwareLog(skipErase = false, triggerByAsyncEvent = true)
                                }
                            }
                            FileType.ALARM -> {
                                // Alarm sync is reported for both GET and SET, and the frame's
                                // action lets listeners tell which one happened.
                                device.notifyEvent(
                                        AlarmSyncNotification(
                                                event.eventSequence,
                                                frame.action
                                        )
                                )
                            }
                            FileType.ACTIVITY_FILE -> {
                                if (frame.action == BackgroundSyncAction.GET) {
                                    // A background activity sync starts only for GET.
                                    device.syncInBackground()
                                }
                            }
                            FileType.NOTIFICATION_FILTER -> {
                                // Like alarms and device config, notification filter changes go to
                                // listeners for either action.
                                device.notifyEvent(NotificationFilterSyncNotification(
                                        event.eventSequence,
                                        frame.action)
                                )
                            }
                            FileType.DEVICE_CONFIG -> {
                                device.notifyEvent(
                                        DeviceConfigSyncNotification(
                                                event.eventSequence,
                                                frame.action
                                        )
                                )
                            }
                            FileType.DATA_COLLECTION_FILE -> {
                                // The data collection file is fetched only for GET, with the same
                                // flags as the hardware log fetch.
                                if (frame.action == BackgroundSyncAction.GET) {
                                    device.getDataCollectionFile(skipErase = false, triggerByAsyncEvent = true)
                                }
                            }
                            else -> {}
                        }

                    }
                }

            }
            AsyncEventType.MUSIC_EVENT -> {
                // The smart cast makes eventSequence and action readable as MusicAsyncEvent
                // fields.
                event as MusicAsyncEvent
                device.notifyEvent(MusicControlNotification(event.eventSequence, event.action))
            }
            AsyncEventType.MICRO_APP_EVENT -> {
                event as MicroAppAsyncEvent
                // Only COMMUTE_TIME with the ETA or TRAVEL variant and RING_PHONE produce
                // requests; other ids and variants are dropped without an acknowledgement.
                when (event.microAppEvent.microAppId) {
                    MicroAppId.COMMUTE_TIME -> {
                        when (event.microAppEvent.variant) {
                            MicroAppVariantId.ETA -> {
                                device.notifyEvent(CommuteTimeETAMicroAppRequest(event.eventSequence, event.microAppEvent))
                            }
                            MicroAppVariantId.TRAVEL -> {
                                device.notifyEvent(CommuteTimeTravelMicroAppRequest(event.eventSequence, event.microAppEvent))
                            }
                            else -> {}
                        }
                    }
                    MicroAppId.RING_PHONE -> {
                        device.notifyEvent(RingMyPhoneMicroAppRequest(event.eventSequence, event.microAppEvent))
                    }
                    else -> {}
                }
            }
            AsyncEventType.TIME_SYNC_EVENT -> {
                device.sendAsyncEventAck(event)
            }
            // Connection parameter changes are neither acknowledged nor acted on.
            AsyncEventType.CONNECTION_PARAM_CHANGE_EVENT -> {
            }
            AsyncEventType.SERVICE_CHANGE_EVENT -> {
                // HID is enabled before the service change is acknowledged.
                device.setHidEnabled(true)
                device.sendAsyncEventAck(event)
            }
            else -> {

            }
        }
    }

    /**
     * Each key of requestedApps that names a known request type and has a JSON object as its value
     * yields one event. All events share the source event's sequence and request id, and the
     * result order follows the key iterator.
     */
    fun parseJSONRequestEvent(event: JSONRequestEvent): Array<DeviceEvent> {
        // Logs the full request, pretty-printed with an indent of 2, at debug level.
        DebugLogDispatcher.debug("DeviceEventManager", "parseJSONRequestEvent invoked: ${event.toJSONString(2)}")
        val sequence = event.eventSequence
        val id = event.requestId
        val deviceEvents: ArrayList<DeviceEvent> = ArrayList()
        val keys: Iterator<String> = event.requestedApps.keys()
        while(keys.hasNext()) {
            val requestType = keys.next()
            // A key whose value is not a JSON object is skipped, even for request types that read
            // nothing from that object.
            val requestObject = event.requestedApps.optJSONObject(requestType) ?: continue
            val deviceEvent = when (requestType) {
                "weatherApp._.config.locations" -> {
                    // This request and the next three carry only sequence and id; the JSON body is
                    // not read.
                    WeatherWatchAppRequest(sequence, id)
                }
                "weatherInfo" -> {
                    WeatherComplicationRequest(sequence, id)
                }
                "commuteInfo" -> {
                    CommuteTimeComplicationRequest(sequence, id)
                }
                "chanceOfRainSSE._.config.info" -> {
                    ChanceOfRainComplicationRequest(sequence, id)
                }
                "ringMyPhone" -> {
                    // If the action name is not recognized, continue skips this key entirely.
                    RingPhoneRequest(sequence, id, RingPhoneAction.fromLogName(requestObject.optString("action")) ?: continue)
                }
                "iftttApp._.config.buttons" -> {
                    // A missing alias falls back to "Unknown", and an unrecognized button event
                    // name skips the key.
                    IFTTTWatchAppRequest(sequence,
                            id,
                            ButtonEvent.findByLogName(requestObject.optString("button_evt")) ?: continue,
                            requestObject.optString("alias", "Unknown"))
                }
                "commuteApp._.config.commute_info" -> {
                    val destination = requestObject.optString("dest")
                    // An unrecognized action skips the key; a missing "dest" gives optString's
                    // default rather than null.
                    val action = CommuteTimeWatchAppAction.Companion().fromJsonName(requestObject.optString("action")) ?: continue
                    // START becomes a request and STOP a notification. Because this when is an
                    // exhaustive expression, any new action constant needs a branch here to
                    // compile.
                    when (action) {
                        CommuteTimeWatchAppAction.START -> CommuteTimeWatchAppRequest(sequence, id, destination)
                        CommuteTimeWatchAppAction.STOP -> CommuteTimeWatchAppNotification(sequence, destination, action)
                    }
                }
                "buddyChallenge" -> {
                    val challengeId = requestObject.optString(JSONKey.CHALLENGE_ID.logName)
                    // An unknown or missing type gives null, so the let below also yields null and
                    // the key is dropped.
                    val type = BuddyChallengeStepUpdatedRequest.RequestType
                            .findByJsonValue(requestObject.optString(JSONKey.TYPE.logName, ""))
                    // A missing step reads as 0 through optInt.
                    val step = requestObject.optInt(JSONKey.STEP.logName)
                    type?.let { BuddyChallengeStepUpdatedRequest(sequence, id, it, challengeId, step) }
                }
                else -> {
                    null
                }
            }
            // Null results from unknown keys or an unrecognized buddy challenge type are left out
            // of the returned array.
            deviceEvent?.let {
                deviceEvents.add(deviceEvent)
            }
        }
        return deviceEvents.toTypedArray()
    }

    /**
     * An empty companion object with no members.
     */
    companion object
}
